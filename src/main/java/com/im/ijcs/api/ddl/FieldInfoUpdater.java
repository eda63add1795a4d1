/*
 * Single-method callback that receives a source field info and a target entity info.
 */
package com.im.ijcs.api.ddl;

import com.im.ijcs.api.ddl.dto.AbstractEntityInfo;
import com.im.ijcs.api.ddl.dto.AbstractFieldInfo;

public interface FieldInfoUpdater {

    void updateFieldInfo(AbstractFieldInfo srcFieldInfo, AbstractEntityInfo targetFieldInfo);
}
