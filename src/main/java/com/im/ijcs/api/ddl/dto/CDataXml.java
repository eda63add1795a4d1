/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.im.ijcs.api.ddl.dto;

public interface CDataXml {
}
