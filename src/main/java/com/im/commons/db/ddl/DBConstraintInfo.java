package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * A constraint of a database table; the server implements it.
 */
public interface DBConstraintInfo extends Serializable {
}
