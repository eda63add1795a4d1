/*
 * Adds identity, naming and description accessors to the implementation-type contract.
 */
package com.im.ijcs.api.ddl.dto;

public interface ItemPersistentInfo extends ImplTypeInfo {

    String getId();

    String getGenericType();

    String getName();

    String getDescription();
}
