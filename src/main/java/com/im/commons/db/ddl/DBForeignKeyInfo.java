package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * A foreign key between database tables; the server implements it.
 */
public interface DBForeignKeyInfo extends Serializable {
}
