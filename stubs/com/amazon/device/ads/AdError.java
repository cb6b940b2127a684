/*
 * Stand-in for Amazon APS's AdError (not served on Maven Central); the stand-in requests never
 * fail.
 */
package com.amazon.device.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
