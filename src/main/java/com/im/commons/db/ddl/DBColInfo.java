package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * A column of a database table; the server implements it.
 */
public interface DBColInfo extends Serializable {
}
