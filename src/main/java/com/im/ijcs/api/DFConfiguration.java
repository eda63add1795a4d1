package com.im.ijcs.api;

/**
 * Utility class for global DF configuration fields
 */
public final class DFConfiguration {

    /**
     * system property to indicate connect backend mode
     */
    public static String CONNECT_BACKEND_MODE_CONF_STRING = "connect.backend.mode";

    /**
     * prevent instantiation
     */
    private DFConfiguration() {
    }

    /**
     * check whether backend mode is activated
     * @return true when connect.backend.mode is defined and true, false otherwise
     */
    public static boolean isConnectBackendMode() {
        // True only when the system property exists and equals "true", ignoring case; any other
        // value or absence gives false.
        return Boolean.getBoolean(CONNECT_BACKEND_MODE_CONF_STRING);
    }
}
