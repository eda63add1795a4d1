package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;

/**
 * A plain table or view, with no structure parts.
 */
public class StandardTableSetInfo extends TableSetInfo {

    /**
     * For JAXB; the tables stay null until unmarshalling fills them.
     */
    protected StandardTableSetInfo() {
    }

    public StandardTableSetInfo(DBTableInfo... tableInfos) {
        super(tableInfos);
    }
}
