/*
 * Stand-in for c, part of an ad SDK that is not rebuilt (its names are obfuscated): a call, which
 * d only names.
 */
package com.bytedance.sdk.component.e.b;

public interface c {
}
