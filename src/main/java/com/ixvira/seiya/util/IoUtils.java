/*
 * Closes a non-null Closeable and ignores any IOException; other exceptions still propagate.
 */
package com.ixvira.seiya.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
