/*
 * Persistent, ownable user item tied to a schema and a parent item.
 */
package com.im.ijcs.api.ddl.dto;

public interface UserItemInfo extends ItemPersistentInfo, OwnablePersistentInfo {

    public String getSchemaId();

    

    public String getParentItemId();
}
