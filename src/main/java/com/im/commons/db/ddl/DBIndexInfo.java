package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * An index of a database table; the server implements it.
 */
public interface DBIndexInfo extends Serializable {
}
