package com.im.commons.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * A map whose String keys are compared ignoring case.
 */
public class CaseInsensitiveMap<V> extends TreeMap<String, V> {

    public CaseInsensitiveMap() {
        // "MOL" and "mol" are one key; a null key throws from the comparator.
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public CaseInsensitiveMap(Map<String, ? extends V> map) {
        this();
        // Keys that differ only in case collapse into one entry holding the value put last.
        putAll(map);
    }
}
