// Stand-in for the host's string helpers: parsing that answers 0 or false instead of throwing.
package com.yy.mobile.util;

public class StringUtils {
    public static long safeParseLong(String value) {
        try {
            return Long.parseLong(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int safeParseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean safeParseBoolean(String value) {
        return value != null && Boolean.parseBoolean(value.trim());
    }
}
