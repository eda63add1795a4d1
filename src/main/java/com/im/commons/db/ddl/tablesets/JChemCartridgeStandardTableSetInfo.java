package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A plain table with a cartridge index on its structure column.
 */
public class JChemCartridgeStandardTableSetInfo extends JChemCartridgeAbstractTableSetInfo {

    /**
     * For JAXB; the tables stay null until unmarshalling fills them.
     */
    protected JChemCartridgeStandardTableSetInfo() {
    }

    public JChemCartridgeStandardTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
