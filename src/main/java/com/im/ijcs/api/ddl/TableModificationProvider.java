/*
 * Supplies a TableModification for a given table set and database platform.
 */
package com.im.ijcs.api.ddl;

import com.im.commons.db.DatabasePlatform;
import com.im.commons.db.ddl.tablesets.TableSetInfo;

public interface TableModificationProvider {
    TableModification getTableModification(TableSetInfo tsi, DatabasePlatform platform);
}
