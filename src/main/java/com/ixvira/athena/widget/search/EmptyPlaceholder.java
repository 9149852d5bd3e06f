/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixvira.athena.widget.search;

class EmptyPlaceholder
{
}
