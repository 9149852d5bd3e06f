/*
 * Declares one action, execute, that callers run with no arguments and no result.
 */
package com.ixvira.athena.widget.community;

interface CommunityCallback {
	public void execute();
}
