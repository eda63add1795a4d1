/*
 * Builds a TableSetInfo from an entity DTO together with the database tables it should cover.
 */
package com.im.ijcs.api.ddl;

import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;
import com.im.ijcs.api.ddl.dto.EntityInfo;

import java.util.List;

public interface TableSetInfoFromDTOProvider {
    TableSetInfo createTsi(EntityInfo entity, List<DBTableInfo> tables);
}
