/*
 * Null-safe emptiness checks: null and zero length or size both count as empty.
 */
package com.eldatix.clean.util;

import java.util.List;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
