/*
 * Exposes an item's owner and its sharing value, given as an int.
 */
package com.im.ijcs.api.ddl.dto;

public interface OwnablePersistentInfo {
    String getOwner();
    int getSharing();
}
