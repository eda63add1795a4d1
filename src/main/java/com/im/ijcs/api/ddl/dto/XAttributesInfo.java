/*
 * Lets a type expose its list of extra property descriptions.
 */
package com.im.ijcs.api.ddl.dto;

import java.util.List;

public interface XAttributesInfo {
    List<PropInfo> getXAttributes();
}
