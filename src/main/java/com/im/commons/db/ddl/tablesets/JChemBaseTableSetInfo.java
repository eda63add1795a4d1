package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A structure table with its helper tables.
 */
public class JChemBaseTableSetInfo extends AbstractJChemTableSetInfo {

    /**
     * For JAXB; the tables stay null until unmarshalling fills them.
     */
    protected JChemBaseTableSetInfo() {
    }

    public JChemBaseTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
