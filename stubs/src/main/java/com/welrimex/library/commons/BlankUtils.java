// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.commons;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Random;

/**
 * Random values, money format and rounding.
 */
public class BlankUtils {

    private static final Random random = new Random();

    /**
     * Uniform int between a and b, both included, in either order.
     */
    public static int getRandomValue(int a, int b) {
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Normal around the middle of a and b (about 95% within them), clamped to them.
     */
    public static int getRandomValueGauss(int a, int b) {
        int min = Math.min(a, b);
        int max = Math.max(a, b);
        double value = (min + max) / 2.0 + random.nextGaussian() * (max - min) / 4.0;
        return (int) Math.max(min, Math.min(max, Math.round(value)));
    }

    /**
     * 12500000 gives "$12.50M"; null counts as 0.
     */
    public static String formatToDollarM(Integer value) {
        return String.format(Locale.US, "$%.2fM", (value == null ? 0 : value) / 1000000.0);
    }

    /**
     * Rounded half up to the given decimals; NaN and infinities stay as they are.
     */
    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounded to a whole number; null gives null.
     */
    public static Integer round(Double value) {
        return value == null ? null : Integer.valueOf((int) Math.round(value));
    }
}
