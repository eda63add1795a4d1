package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A table whose structures are searched through a cartridge index.
 */
public abstract class JChemCartridgeAbstractTableSetInfo extends AbstractJChemTableSetInfo {

    protected JChemCartridgeAbstractTableSetInfo() {
    }

    /**
     * The first table must be the structure table, as the parent class reads index 0.
     */
    protected JChemCartridgeAbstractTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
