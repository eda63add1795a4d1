package com.im.commons.util;

import java.util.TreeSet;

/**
 * A set of Strings compared ignoring case.
 */
public class CaseInsensitiveSet extends TreeSet<String> {

    public CaseInsensitiveSet() {
        // Adding "mol" after "MOL" changes nothing; the first spelling stays.
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
