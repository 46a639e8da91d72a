/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.torvenix.pellanix.util;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection collection){
        return collection == null ?  true: collection.isEmpty();
    }
}
