// Stand-in for the UMeng update SDK's UpdateResponse: the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
}
