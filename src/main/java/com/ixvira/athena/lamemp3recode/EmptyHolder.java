/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvira.athena.lamemp3recode;

class EmptyHolder {
}
