package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * The property table that structure tables keep their settings in.
 */
public class JChemPropertyTableSetInfo extends TableSetInfo {

    /**
     * For JAXB; the tables stay null until unmarshalling fills them.
     */
    protected JChemPropertyTableSetInfo() {
    }

    public JChemPropertyTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
