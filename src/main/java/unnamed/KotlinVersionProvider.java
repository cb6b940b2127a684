/*
 * Gives the Kotlin version 1.5.31. get builds a new KotlinVersion on each call, and INSTANCE is
 * created at class load.
 */
package unnamed;

import kotlin.KotlinVersion;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class KotlinVersionProvider
{
    @NotNull
    public static final KotlinVersionProvider INSTANCE;
    
    @JvmStatic
    @NotNull
    public static final KotlinVersion get() {
        return new KotlinVersion(1, 5, 31);
    }
    
    static {
        INSTANCE = new KotlinVersionProvider();
    }
}
