package com.im.ijcs.api.ddl;

import com.im.commons.db.ddl.DBColInfo;
import com.im.commons.db.ddl.DBConstraintInfo;
import com.im.commons.db.ddl.DBDatabaseInfo;
import com.im.commons.db.ddl.DBForeignKeyInfo;
import com.im.commons.db.ddl.DBIndexInfo;
import com.im.commons.db.ddl.DBItemsCache;
import com.im.commons.db.ddl.DBSequenceInfo;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;
import com.im.commons.db.util.SchemaQualifiedName;
import com.im.commons.progress.DFFeedback;
import com.im.ijcs.api.ddl.dto.SchemaInfo;

import java.util.Collection;
import java.util.List;

/**
 * Facade for reading and changing the database structure through table sets; callers pass a
 * feedback object to most mutating methods so messages reach the calling application.
 */
public interface TableManager {
    /**
     * Store the service that is then delegated for lazy loading.
     *
     * @param service the service; must not be {@code null}
     */
    void initLazyLoading(DDLService service);

    /**
     * Initializes the table set infos.
     *
     * @param tableSetInfos the table set infos, must not be {@code null} or empty
     */
    void initTableSetInfos(SchemaInfo.PerformanceMode jcsDDLPerformanceMode, Collection<? extends TableSetInfo> tableSetInfos,
        Collection<? extends DBTableInfo> additionalStandaloneTables, Collection< String > schemaWhitelist, DFFeedback feedback );

    /**
     * Set the Schema (more or less like a catalogue of the database itself)
     *
     * @param schemata the schemata to accept, must not be {@code null}
     */
    void setDBSchemas(List<String> schemata, DFFeedback feedback);

    /**
     * Gets the database items cache.
     * <p>
     * TODO: remove
     *
     * @return DBItemsCache
     */
    DBItemsCache getDBItemsCache();

    /**
     * Get the names of all available tables.
     *
     * @param schemaPart the name of the schema whose table names are returned, or {@code null} for all schemata
     * @return the names of the known tables, will not be {@code null}
     */
    String[] getTableNames(String schemaPart);

    /**
     * Get the names of all available views (includes semantic types)
     *
     * @param schemaPart the name of the schema whose view names are returned, or {@code null} for all schemata
     * @return the names of the known views, will not be {@code null}
     */
    String[] getViewNames(String schemaPart);

    /**
     * Check if a table exists.
     *
     * @param schemaPart the name of the schema in which to check, or {@code null} for all schemata
     * @param tableName  the name of the table
     * @return if a table exists, or not
     */
    boolean tableExists(String schemaPart, String tableName);

    /**
     * Get the table information.
     *
     * @param schemaPart the name of the schema part; or {@code null} for all schemas
     * @param tableName  the name of the table
     * @return the table information, or {@code null} if no such table exists
     */
    DBTableInfo getTableInfo(String schemaPart, String tableName);

    /**
     * Get the table information.
     *
     * @param schemaPart the name of the schema part; or {@code null} for all schemas
     * @param tableName  the name of the table
     * @return the table information, or {@code null} if no such table exists
     */
    DBTableInfo getTableInfoFull(String schemaPart, String tableName);

    /**
     * Get the table information.
     *
     * @param aSchemaPart the name of the schema part; or {@code null} for all schemas
     * @param aTableName  the name of the table
     * @return the table information, or {@code null} if no such table exists
     */
    DBTableInfo getTableInfoIgnoreCache(String aSchemaPart, String aTableName, DFFeedback aFeedback);

    /**
     * Try to extract the meaning of the table.
     *
     * @param schemaPart      the name of the schema part; or {@code null} for all schemas
     * @param tableName       the name of the table
     * @param foreignKeyTable foreign key table, used to exclude extent columns on HXD tables
     * @return the schema set info, or {@code null} if no such table exists
     */
    TableSetInfo getTableSetInfo(String schemaPart, String tableName, String foreignKeyTable);

    /**
     * Extract the JChemBaseTableSet Info. Handles also the exception case of having a CartridgeTableSet on a JChemBase.
     *
     * @param schemaPart schema
     * @param tableName  name of the table
     * @return TableSetInfo if something was found otherwise null.
     */
    TableSetInfo getTableSetInfoFull(String schemaPart, String tableName, String foreignKeyTable);

    /**
     * Update the name of a column.
     *
     * @param tsi       table set info  (not <code>null</code>)
     * @param column    column index
     * @param col       column info (not <code>null</code>)
     * @param newName   the new name of the column (not <code>null</code>)
     * @param aFeedback feedback instance for giving messages to the calling application, must not be {@code null}
     * @return the updated column info
     */
    DBColInfo updateColumnName(TableSetInfo tsi, int column, DBColInfo col, String newName, DFFeedback aFeedback);

    /**
     * Update the requiredness of a column.
     *
     * @param tsi        table set info  (not <code>null</code>)
     * @param column     column index
     * @param schemaPart schema part
     * @param tableName  table name
     * @param colName    column name
     * @param colType    column type
     * @param required   flag indicating whether the column is required
     * @param aFeedback  feedback instance for giving messages to the calling application, must not be {@code null}
     */
    @Deprecated
    DBColInfo updateColumnRequired(TableSetInfo tsi, int column, String schemaPart, String tableName, String colName, String colType,
            boolean required, DFFeedback aFeedback);

    /**
     * Update the requiredness of a column.
     *
     * @param tsi       tableset info
     * @param column    column number
     * @param col       column info for the column
     * @param required  flag for the requiredness
     * @param aFeedback feedback instance for giving messages to the calling application, must not be {@code null}
     */
    DBColInfo updateColumnRequired(TableSetInfo tsi, int column, DBColInfo col, boolean required, DFFeedback aFeedback);

    /**
     * Update the default value of a column
     *
     * @param tsi        table set info  (not <code>null</code>)
     * @param column     column index
     * @param schemaPart schemaPart   (not <code>null</code>)
     * @param dataType   dataType     (not <code>null</code>)
     * @param tableName  tableName    (not <code>null</code>)
     * @param colName    colName      (not <code>null</code>)
     * @param newDefault the new default value, may be {@code null}
     * @param required   the new required flag
     * @param aFeedback  the feedback for giving messages to the calling application, must not be {@code null}
     */
    @Deprecated
    void updateColumnDefault(TableSetInfo tsi, int column, String schemaPart, @SuppressWarnings("rawtypes") Class dataType, String tableName, String colName, String newDefault, boolean required, DFFeedback aFeedback);

    /**
     * Updates a column's default value.
     *
     * @param tsi        table set info (not <code>null</code>)
     * @param columnIdx  column index
     * @param column     column's info
     * @param newDefault the column's new default value, may be {@code null}
     * @param aFeedback  the feedback for giving messages to the calling application (must not be <code>null</code>)
     */
    DBColInfo updateColumnDefault(TableSetInfo tsi, int columnIdx, DBColInfo column, String newDefault, DFFeedback aFeedback);

    /** Updates a column's definition */
    @Deprecated
    void updateColumnDefinition(TableSetInfo tableSet, int columnIdx, String colName, String newDefinition, DFFeedback aFeedback);

    /** Updates a column's definition */
    DBColInfo updateColumnDefinition(TableSetInfo ts, int columnIdx, DBColInfo column, String newDefinition, DFFeedback aFeedback);

    /**
     * Drop a Column
     *
     * @param aTableSetInfo the tableset from which the column shall get dropped.
     * @param column        the column index.
     * @param methodName    the name of the method for loggin
     * @param aFeedback     the feedback for giving messages to the calling application, must not be {@code null}
     */
    void dropColumn(TableSetInfo aTableSetInfo, int column, String methodName, DFFeedback aFeedback);

    /**
     * Drops the trigger belonging to the given table set; the method name is passed only for
     * logging, as with dropColumn.
     */
    void dropTrigger(TableSetInfo aTableSetInfo, String methodName, DFFeedback aFeedback);

    /**
     * Drops a sequence by schema and name; pairs with addSequence.
     */
    void dropSequence(String aSchemaName, String aSequenceName, DFFeedback aFeedback);

    /**
     * Removes a table, a foreign-key column and tables or takes action for any other tables set.
     */
    void dropTables(TableSetInfo aTableSet, DFFeedback aFeedback);

    /**
     * Create statistics on a table set.
     *
     * @param aTableSetInfo a table set for which the statistics should be created for.
     * @return a String containing information of all tables in this table set seperated by ";"
     */
    String generateTableStatistics(TableSetInfo aTableSetInfo);

    /**
     * Update the table name of a given table set.
     *
     * @param aTableSetInfo the current tableset info, correct
     * @param aNewName      the new table name, not nullable
     * @param aFeedback     instance of the Feedback, must not be {@code null}
     * @return The new tableset (Either if it is a standard-tableset or a JChemBase(Full/Cartridge)-TableSet with the corresponding props,
     * suffixes etc.).
     */
    TableSetInfo updateTableName(TableSetInfo aTableSetInfo, String aNewName, DFFeedback aFeedback);

    /**
     * Adds a column to a table or inserts it.
     *
     * @return the {@see DBColInfo} instance to represent the column
     */
    DBColInfo addColumn(TableSetInfo aTableSetInfo, int column, String aColumnName, String aDataTypeString, String aColumnDefaultValue,
            String aColumnCollation, String aCheckExpression, boolean aRequired, DFFeedback aFeedback);

    /**
     * <p>Retrieves the indexes for a table from the native data dictionary.</p>
     */
    List<DBIndexInfo> getIndexInfos(String schemaPart, String tableName);

    /** Get an index definition from the native data dictionary. */
    DBIndexInfo getIndexInfo(String aSchemaPart, String aIndexName);

    /** Add a new index. */
    DBIndexInfo addIndex(String aSchemaPart, String aTableName, String aIndexName, List<String> aColNames, List<Boolean> aAscending, DFFeedback aFeedback);

    /** Add a new unique constraint. */
    DBConstraintInfo addUniqueConstraint(String aSchemaPart, String aTableName, String aName, List<String> aColNames, DFFeedback aFeedback);

    /** Drop a unique constraint. */
    void dropUniqueConstraint(String aSchemaPart, String aTableName, DBConstraintInfo aConstraintInfo, DFFeedback aFeedback);

    /**
     * Adds a foreign key from the child columns to the parent columns; the two name arrays are
     * matched by position, so they must have the same length. Unlike the other mutators this takes
     * no feedback object.
     */
    public DBForeignKeyInfo addForeignKey(String aSchemaPart,
                                         String aTableName,
                                         String aForeignKeyName,
                                         String aParentSchemaPart,
                                         String aParentTableName,
                                         String[] aColNames,
                                         String[] aParentColNames,
                                         String aDeleteCascade,
                                         String aUpdateCascade);
    
    /** Rebuild an existing index. */
    void rebuildIndex(DBIndexInfo aIndexInfo, DFFeedback aFeedback);

    /** Drop an existing index. */
    void dropIndex(DBIndexInfo aIndexInfo, DFFeedback aFeedback);

    /** Create a sequence object. */
    DBSequenceInfo addSequence(String schemaName, String sequenceName, DFFeedback feedback);

    /**
     * Create a standard table.
     *
     * @param schemaName    the name of the schema, in which the table shall be created
     * @param tableName     the name of the table
     * @param primaryColumn the name of the primary column
     * @param columnType    the nativetype which shall have the primary column
     * @return The resulting TableSetInfo object.
     */
    TableSetInfo createStandardTable(String schemaName, String tableName, String primaryColumn, String columnType, DFFeedback aFeedback);

    /**
     * Create a table with the specified attributes
     *
     * @param schemaName  The Schema in which the table shall be created
     * @param tablename   The name of the table
     * @param attrTypes   A list with the attribute types which shall be stored.
     * @param columnNames names of the columns, need not be the names of attrTypes.
     * @param dfFeeb      Feeback object for giving messages to for example the GUI
     * @return The resulting TableSetInfo object in which the table(s) which built up this custom table are in.
     */
    TableSetInfo createGenericTable(String schemaName, String tablename, List<DBDatabaseInfo.NativeType> attrTypes, List<String> columnNames, DFFeedback dfFeeb);

    /**
     * Create a view with the specified statement which will be executed on the viewname
     *
     * @param schema
     * @param viewname
     * @param statement
     * @param dfFeeb
     * @return The TableSetInfo objectc of the newly created view
     */
    TableSetInfo createView(String schema, String viewname, String statement, DFFeedback dfFeeb);

    /**
     * Create an inline view
     *
     * @param schema       The name of the schema in which the view shall be created
     * @param viewName     The name of the view
     * @param conditions
     * @param baseTableSet the base tableset
     * @param feedback
     * @return
     */
    TableSetInfo createInlineView(String schema, String viewName, String conditions, String baseTableSet, DFFeedback feedback);

    /**
     * Gets the names of all constraints of this database.
     *
     * @return The names in schema.name form.
     */
    SchemaQualifiedName[] getConstraintNames();

    /**
     * Drops a foreign key constraint.
     *
     * @param aDbForeignKeyInfo Constraint definition.
     * @param aFeedback see {@link DFFeedback}
     */
    void dropForeignKeyConstraint(DBForeignKeyInfo aDbForeignKeyInfo, DFFeedback aFeedback);

}
