/*
 * Null-tolerant helpers: a null collection counts as empty, and the clear methods do nothing on
 * null.
 */
package com.elnetro.app.util;

import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public static boolean isListEmpty(List<?> list) {
        return list == null ? true : list.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null ? true : map.isEmpty();
    }
    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    public static void clearMap(Map<?, ?> map) {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Behaves exactly like clearList: it empties a non-null list in place and ignores null.
     */
    public static void resetList(List<?> li) {
        if (li != null) {
            li.clear();
        }
    }
}
