package com.im.ijcs.api.ddl;

import com.google.common.base.Preconditions;
import com.im.commons.base.ThreadContext;
import com.im.commons.db.DatabasePlatformX;
import com.im.commons.db.ddl.DBItemsCache;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.JChemCartridgeJChemBaseTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemCartridgeStandardTableSetInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;

import java.util.Map;
import java.util.Set;

/**
 * Gives table-set building code access to the cache, platform and JChemBase/cartridge naming rules
 * without a direct reference to the table manager.
 */
public interface TableManagerAccessor {
    /**
     * Looks up the accessor bound to the current thread context, so it only works on threads where
     * the property was set beforehand.
     */
    static TableManagerAccessor get() {
        TableManagerAccessor tma = (TableManagerAccessor) ThreadContext.getCurrent().getProperty(
                TableManagerAccessor.class);
        // Fails fast with a NullPointerException instead of letting callers proceed with no
        // accessor.
        return Preconditions.checkNotNull(tma, "TableManagerAccessor is not set set.");
    }

    /**
     * Shared cache of database items used while building table set infos.
     */
    DBItemsCache getDBItemsCache();

    /**
     * Platform of the connected database.
     */
    DatabasePlatformX getDatabasePlatform();

    /**
     * Maps a JChemBase table name to the name of its property table.
     */
    String getPropertyTableForJChemBaseTable(String jcbTableName);

    /**
     * Decides if <code>jcbTable</code> is a property table of a JChemBaseTableSet and not a tableset itself.
     * It checks also if <code>jcbTable</code> name is in the list of possible properties of jchembase tables
     *
     * @param jcbTable - the table to be examined
     * @param propNames set of possible property table names.
     * @return <code>true</code> if is a property table of a JChemBaseTable.
     */
    boolean isJChemPropertyTable(DBTableInfo jcbTable, Set<String> propNames);

    /**
     * Initializes a TableSetInfo instance based on the property table of an JChemBase instance.
     *
     * @param propertyTable                     the table with the actual data
     * @param foreignKeyTable    the table with the foreigns key, if different (may be {@code null})
     * @return the initialized table set info instance, never {@code null}
     */
    TableSetInfo initTableSetInfoForPropertyTable(DBTableInfo propertyTable,
            DBTableInfo foreignKeyTable);

    /**
     * Checks if the tableName is a pure jchembase table
     *
     * @param tableName - name of the possible jchembase-table
     * @return <code>true</code> if a tableName points to a pure jchembase table.
     */
    boolean isPureJChemBaseTable(String tableName);

    /**
     * Returns the name of the property table that belongs to the given index.
     *
     * @param aIndexName IN - the name of the index
     * @return String The name of the property table
     */
    String propertyTableForIndex(String aIndexName);

    /**
     * Returns the name of the structure column assigned to the index.
     *
     * @param aIndexName IN - the name of the index whose structure column must return
     * @return String The name of the structure column
     */
    String structureColumnForIndex(String aIndexName);

    /**
     * Maps an index name to the name of its index table.
     */
    String indexTableForIndex(String indexName);

    /**
     * Index table data as a name-to-name map.
     */
    Map<String, String> getIndexTableData();

    /**
     * Reverse of indexTableForIndex: maps an index table name back to its index.
     */
    String indexForIndexTable(String itName);

    /**
     * Returns the name of the index that is assigned to table.
     *
     * @param tableName IN - the name of the table whose index must be return
     * @return the name of the index.
     */
    String indexNameForCartridgeTable(String tableName);

    /**
     * Construct the table set info for a JChemBaseTableSet.
     *
     * @return the tableset info instance that was constructed
     */
    JChemCartridgeJChemBaseTableSetInfo buildTableSetInfoForCartJCBTable(
            DBTableInfo dbCartridgeTable, DBTableInfo dbForeignKeyTable,
            DBTableInfo propertyTable, String indexName, String indexTableName);

    /**
     * @param dbCartridgeTable - cartridge table
     * @param dbForeignKeyTable - table where from are taken the foregin keys
     * @param propertyTable- property table
     * @param schemaPart - the schema part
     * @param tableName
     */
    JChemCartridgeStandardTableSetInfo buildTableSetInfoForCartStdTable(
            DBTableInfo dbCartridgeTable, DBTableInfo dbForeignKeyTable,
            DBTableInfo propertyTable, DBTableInfo indexTable, String indexName,
            String schemaPart, String tableName);

    /**
     * This build the table set info for a JChembase table as if it was a table not a tableset.
     *
     * @param jcbDBTableInfo - it should be have name ending with introduced property suffixes (like _ps)
     * @return TableSetInfo instance for a jchembase table seen as a table not a set, so ignoring property tables
     */
    public TableSetInfo buildTableSetInfoForJChemBaseTable(DBTableInfo jcbDBTableInfo,
            DBTableInfo jcbPropertyTable, DBTableInfo cartDBTableInfo, String indexName);

    /**
     * Builds the table set info for a plain table that has no JChemBase or cartridge parts.
     */
    TableSetInfo buildTableSetInfoForStandardTable(DBTableInfo dbTableInfo);
}
