package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A table set holding chemical structures; its first table is the structure table.
 */
public abstract class AbstractJChemTableSetInfo extends TableSetInfo {

    protected AbstractJChemTableSetInfo() {
    }

    protected AbstractJChemTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }

    /**
     * The table that holds the structures.
     */
    public DBTableInfo getJChemTableInfo() {
        // Throws on an empty set, and on a set whose array was never filled.
        return getTableInfos()[0];
    }
}
