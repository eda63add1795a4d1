package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * Cache of the database items read by the server; the server implements it.
 */
public interface DBItemsCache extends Serializable {
}
