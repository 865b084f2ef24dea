/*
 * Loads the named native library through System.loadLibrary when loadlib is called.
 */
package com.calvotor.chroniclenutil;

public class chronicleNUtils {
	static void loadlib()
	{
		System.loadLibrary("ChronicleNUtils");
	}
}
