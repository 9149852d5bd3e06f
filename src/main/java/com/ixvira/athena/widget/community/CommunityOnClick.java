/*
 * Declares a public class in the community package with no members of its own.
 */
package com.ixvira.athena.widget.community;

public class CommunityOnClick {
}
