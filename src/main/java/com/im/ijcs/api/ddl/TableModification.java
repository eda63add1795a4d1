package com.im.ijcs.api.ddl;

import com.im.commons.progress.DFFeedback;

/**
 * Operations on one table set, obtained from a TableModificationProvider for a given platform.
 */
public interface TableModification {
    /** creates table statistics */
    String generateTableStatistics();

    /** alter the name of a table */
    void alterTableName(String newName, DFFeedback feedback);

    /** alter the name of a column */
    void updateColumnName(int columnIdx, String schemaPart, String colName, String newColName, DFFeedback feedback);

    /**
     * drop a table (better: drop the left overs!)
     */
    void dropTableSet(DFFeedback feedback);
}
