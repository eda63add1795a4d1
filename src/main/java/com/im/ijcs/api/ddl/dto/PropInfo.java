/*
 * Models one named string property and offers static helpers over lists of them: lookup by name,
 * add or update, remove, and text rendering. The list helpers return a new list and leave the
 * argument unchanged, and where names repeat only the first match is used.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Property info
 */
public final class PropInfo implements Serializable {

    @XmlElement
    private String name;
    @XmlElement
    private String value;


    /**
     * No-arg constructor for JAXB, which fills name and value from the elements.
     */
    public PropInfo() {
    }

    public PropInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * returns property with the given key, if more then one prop with given key exist, first is returned
     */
    public static PropInfo findByKey(Collection<PropInfo> collection, String name) {
        // Linear scan; each element must have a non-null name, or equals throws
        // NullPointerException.
        for (PropInfo propInfo : collection) {
            if (propInfo.getName().equals(name)) {
                return propInfo;
            }
        }
        return null;
    }

    /**
     * adds or updates the property
     *
     * @return new list of props
     */
    public static List<PropInfo> addOrUpdateProperty(List<PropInfo> props, String name, String value) {
        // An updated entry is removed and appended, so it moves to the end: [a=1, b=2] with a=3
        // gives [b=2, a=3], while a=1 returns an unchanged copy. An existing entry with a null
        // value makes equals throw.
        List<PropInfo> result = new ArrayList<>(props);
        PropInfo propInfo = findByKey(result, name);
        if (propInfo != null) {
            if (propInfo.getValue().equals(value)) {
                return result; // no change
            }
            result.remove(propInfo);
        }
        result.add(new PropInfo(name, value));
        return result;
    }

    /**
     * removes the first property with given name
     *
     * @return new list of props
     */
    public static List<PropInfo> removeProperty(List<PropInfo> props, String name) {
        List<PropInfo> result = new ArrayList<>(props);
        PropInfo propInfo = findByKey(result, name);
        if (propInfo != null) {
            result.remove(propInfo);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PropInfo: ");
        appendToString(b);
        return b.toString();
    }

    private void appendToString(StringBuilder b) {
        b.append(name).append('=').append(value);
    }

    public static void writeProperties(StringBuilder b, Collection<PropInfo> props, String sep) {
        // The separator goes only between entries: [a=1, b=2] with ", " appends "a=1, b=2", and an
        // empty collection appends nothing.
        boolean first = true;
        for (PropInfo p : props) {
            if (!first) {
                b.append(sep);
            } else {
                first = false;
            }
            p.appendToString(b);
        }
    }

    public static List<? extends String> toStringHelper(List<? extends PropInfo> list) {
        // Guava's Lists.transform returns a lazy view, so each element is formatted when accessed
        // and later changes to the list show in the result.
        return list == null ? Collections.<String>emptyList() : Lists.transform(list, new Function<PropInfo, String>() {
            @Override
            public String apply(PropInfo f) {
                return PropInfo.toStringHelper(f);
            }
        });
    }

    public static String toStringHelper(PropInfo info) {
        // Name n and value v give 'n' = 'v'; a null field is written as null.
        return info == null ? "" : "'" + info.name + "' = '" + info.value + "'";
    }
}
