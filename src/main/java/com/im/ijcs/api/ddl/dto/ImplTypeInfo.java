/*
 * Serializable contract for objects that report an implementation type string.
 */
package com.im.ijcs.api.ddl.dto;

import java.io.Serializable;

public interface ImplTypeInfo extends Serializable {

    public String getImplType();
}
