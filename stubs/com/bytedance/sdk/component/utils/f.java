/*
 * Stand-in for f, part of an ad SDK that is not rebuilt (its names are obfuscated): c(File)
 * deletes the file.
 */
package com.bytedance.sdk.component.utils;

import java.io.File;

public class f {
    public static void c(File file) {
        file.delete();
    }
}
