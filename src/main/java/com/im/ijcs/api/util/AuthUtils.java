/*
 * Holds shared authentication and role name constants.
 */
package com.im.ijcs.api.util;

public final class AuthUtils {

    private AuthUtils() {}

    public static final String ANON_AUTH = "anon_auth";

    public static final String ADMIN = "admin";

}
