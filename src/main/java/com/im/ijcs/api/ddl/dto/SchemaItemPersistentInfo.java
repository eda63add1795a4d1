/*
 * Joins the item and extended-attribute contracts and adds an XML rendering.
 */
package com.im.ijcs.api.ddl.dto;

public interface SchemaItemPersistentInfo extends ItemPersistentInfo, XAttributesInfo {

    public String getAsXml();
}
