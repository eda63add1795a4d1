/*
 * Checks that backend mode is read from the connect.backend.mode system property each time it is
 * asked for.
 */
package com.im.ijcs.api;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DFConfigurationTest {

    @AfterEach
    void clear() {
        // Clearing after each test keeps the mode from carrying over to other tests.
        System.clearProperty(DFConfiguration.CONNECT_BACKEND_MODE_CONF_STRING);
    }

    @Test
    void backendModeFollowsTheSystemProperty() {
        assertFalse(DFConfiguration.isConnectBackendMode());
        System.setProperty("connect.backend.mode", "TRUE");
        assertTrue(DFConfiguration.isConnectBackendMode());
        // TRUE counted as true, but yes does not.
        System.setProperty("connect.backend.mode", "yes");
        assertFalse(DFConfiguration.isConnectBackendMode());
    }
}
