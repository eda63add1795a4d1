/*
 * User item that also has a config string and a size.
 */
package com.im.ijcs.api.ddl.dto;

public interface UserItemConfigInfo extends UserItemInfo {

    public String getConfig();

    public int getSize();
}
