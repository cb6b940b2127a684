/*
 * Numeric constants computed once at class load. Each value after LN_2 builds on an earlier one:
 * eps = ulp(1.0) = 2^-52 ≈ 2.22e-16, sqrt gives 2^-26 ≈ 1.49e-8, and its sqrt gives 2^-13 ≈
 * 1.22e-4.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class NumericConstants
{
    @NotNull
    public static final NumericConstants INSTANCE;
    @JvmField
    public static final double LN_2;
    @JvmField
    public static final double DOUBLE_EPSILON;
    @JvmField
    public static final double SQRT_EPSILON;
    @JvmField
    public static final double SQRT_SQRT_EPSILON;
    @JvmField
    public static final double INV_SQRT_EPSILON;
    @JvmField
    public static final double INV_SQRT_SQRT_EPSILON;
    
    static {
        INSTANCE = new NumericConstants();
        LN_2 = Math.log(2.0);
        DOUBLE_EPSILON = Math.ulp(1.0);
        // Order matters: read before assignment, DOUBLE_EPSILON is 0.0, so this becomes 0.0.
        SQRT_EPSILON = Math.sqrt(NumericConstants.DOUBLE_EPSILON);
        SQRT_SQRT_EPSILON = Math.sqrt(NumericConstants.SQRT_EPSILON);
        // 1 / 2^-26 = 67108864; likewise the next line gives 8192.
        INV_SQRT_EPSILON = 1 / NumericConstants.SQRT_EPSILON;
        INV_SQRT_SQRT_EPSILON = 1 / NumericConstants.SQRT_SQRT_EPSILON;
    }
}
