package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A structure table set with a cartridge index.
 */
public class JChemCartridgeJChemBaseTableSetInfo extends JChemCartridgeAbstractTableSetInfo {

    /**
     * For JAXB; the tables stay null until unmarshalling fills them.
     */
    protected JChemCartridgeJChemBaseTableSetInfo() {
    }

    public JChemCartridgeJChemBaseTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
