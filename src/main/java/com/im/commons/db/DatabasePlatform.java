package com.im.commons.db;

/**
 * The database platform the server is connected to; the server implements it.
 */
public interface DatabasePlatform {
}
