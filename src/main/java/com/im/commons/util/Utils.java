package com.im.commons.util;

import java.util.UUID;

/**
 * General helpers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Creates a new globally unique id, a random UUID in its string form.
     */
    public static String createGuid() {
        // Random, so two calls give different ids in practice.
        return UUID.randomUUID().toString();
    }
}
