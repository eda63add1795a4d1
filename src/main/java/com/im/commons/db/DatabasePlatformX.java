package com.im.commons.db;

/**
 * Extended database platform; the server implements it.
 */
public interface DatabasePlatformX extends DatabasePlatform {
}
