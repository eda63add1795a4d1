package com.im.commons.db.ddl;

import java.io.Serializable;

/**
 * A database sequence; the server implements it.
 */
public interface DBSequenceInfo extends Serializable {
}
