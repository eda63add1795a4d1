package com.im.commons;

import java.io.Serializable;

/**
 * Two values kept together, read through the public fields.
 */
public final class Pair<A, B> implements Serializable {

    /**
     * The references are final; the objects they point to may still change.
     */
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
