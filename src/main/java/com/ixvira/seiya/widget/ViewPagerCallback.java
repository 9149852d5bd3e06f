/*
 * Declares no members, so implementing it adds no methods.
 */
package com.ixvira.seiya.widget;

interface ViewPagerCallback {
  
}
