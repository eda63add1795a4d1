package com.im.commons.sharing;

/**
 * Privileges for shared resources
 */
public enum SharingPrivilege {

    /**
     * The ability to copy out a shared resource
     */
    COPY,
    /**
     * The ability to see a shared resource
     */
    READ,
}
