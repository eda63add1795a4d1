package com.im.commons.db;

/**
 * Updates rows of a structure table; the server implements it.
 */
public interface JChemTableUpdater {
}
