/*
 * Holds the library version as a public, non-final static string.
 */
package com.dalretec.gbd;

public class Version {
	public static String VERSION = "1.4";
}
