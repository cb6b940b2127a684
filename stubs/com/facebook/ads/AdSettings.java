/*
 * Stand-in for Audience Network's AdSettings (served only as an AAR, whose 5.8.0 lacks
 * setDataProcessingOptions): keeps the options it is given.
 */
package com.facebook.ads;

public class AdSettings {
    public static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
