/*
 * Stand-in for Adjust's LogLevel (served only as an AAR): the levels named.
 */
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only WARN is defined here; Adjust also has VERBOSE through SUPPRESS.
     */
    WARN
}
