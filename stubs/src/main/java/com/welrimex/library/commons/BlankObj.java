// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.commons;

/**
 * Null-tolerant conversions.
 */
public class BlankObj {

    /**
     * null gives null, a number its int value, anything else its text parsed.
     */
    public static Integer toInteger(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.valueOf(String.valueOf(value).trim());
    }

    /**
     * null gives null, a number its double value, anything else its text parsed.
     */
    public static Double toDouble(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.valueOf(String.valueOf(value).trim());
    }

    /**
     * null gives "".
     */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
