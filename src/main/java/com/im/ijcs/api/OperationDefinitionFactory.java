/*
 * Builds OperationDefinition objects that describe schema-metadata and database changes without
 * carrying them out. Each static method creates a definition tagged with a fixed operation-type
 * string, records its arguments as named property values, and returns it. No method keeps state or
 * checks its input, so the caller decides the order in which definitions are applied. Several
 * definitions point at other definitions through string ids such as tableCreationOperationId.
 * Items are placed under a parentId that is the schema id, a data tree id or an entity id,
 * depending on the kind of item. A few methods derive a value at build time, such as a schema name
 * read from a table set or the size of a list.
 */
package com.im.ijcs.api;

import com.im.commons.Pair;
import com.im.commons.db.ddl.DBColInfo;
import com.im.commons.db.ddl.DBConstraintInfo;
import com.im.commons.db.ddl.DBDatabaseInfo;
import com.im.commons.db.ddl.DBForeignKeyInfo;
import com.im.commons.db.ddl.DBIndexInfo;
import com.im.commons.db.ddl.tablesets.AbstractJChemTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemPropertyTableSetInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;
import com.im.commons.progress.DFFeedback;
import com.im.commons.sharing.DFSharing;
import com.im.ijcs.api.ddl.dto.AbstractEntityInfo;
import com.im.ijcs.api.ddl.dto.AbstractFieldInfo;
import com.im.ijcs.api.ddl.dto.DataTreeInfo;
import com.im.ijcs.api.ddl.dto.EntityInfo;
import com.im.ijcs.api.ddl.dto.ExportTemplateInfo;
import com.im.ijcs.api.ddl.dto.FieldInfo;
import com.im.ijcs.api.ddl.dto.ListInfo;
import com.im.ijcs.api.ddl.dto.PythonScriptInfo;
import com.im.ijcs.api.ddl.dto.QueryInfo;
import com.im.ijcs.api.ddl.dto.RelationshipInfo;
import com.im.ijcs.api.ddl.dto.SchemaInfo;
import com.im.ijcs.api.ddl.dto.ScriptInfo;
import com.im.ijcs.api.ddl.dto.ViewConfigInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Static-only factory. The type string passed to each OperationDefinition constructor is what
 * separates one operation from another. Several methods share the same type, for example
 * "add-entity-operation" and "add-field-operation", but pass different property keys. For those,
 * the set of keys present, not the type, tells the variants apart.
 */
public final class OperationDefinitionFactory {

    /**
     * Private and empty so the class cannot be instantiated; every entry point is static.
     */
    private OperationDefinitionFactory() {
    }

    /**
     * Passes schemaId under both schemaId and parentId, which places the new table set directly
     * under the schema item. dbSchemaName is the database schema and goes under the separate key
     * schemaName. extraColumns is passed as one string and is not parsed or split here.
     */
    public static OperationDefinition addTableSetStd(String schemaId, String dbSchemaName, String tableName, String primaryKeyColumnName, String extraColumns) {
        OperationDefinition def = new OperationDefinition("add-table-std-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("primaryKeyColumnName", primaryKeyColumnName);
        def.addPropertyValue("extraColumns", extraColumns);

        return def;
    }

    /**
     * columnDefs and columnNames are recorded as two independent lists. Nothing here compares
     * their lengths or pairs their entries, so any matching by position must be arranged by the
     * caller.
     */
    public static OperationDefinition addTableSetGeneric(String schemaId, String dbSchemaName, String tableName, List<DBDatabaseInfo.NativeType> columnDefs, List<String> columnNames) {
        OperationDefinition def = new OperationDefinition("add-table-generic-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("columnDefs", columnDefs);
        def.addPropertyValue("columnNames", columnNames);

        return def;
    }

    /**
     * The properties map is recorded as given under the key properties; no entries are read or
     * checked here.
     */
    public static OperationDefinition addTableSetJChemProperty(String schemaId, String dbSchemaName, String tableName, Map<String, String> properties) {
        OperationDefinition def = new OperationDefinition("add-table-jchemproperty-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("properties", properties);

        return def;
    }

    /**
     * The view's SQL is recorded as plain text under sql, without parsing. primaryKeyColumnName
     * names the column to use as the key of the view's table set.
     */
    public static OperationDefinition addTableSetInlineViewStd(String schemaId, String dbSchemaName, String tableName, String sql, String primaryKeyColumnName) {
        OperationDefinition def = new OperationDefinition("add-inline-view-std-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("sql", sql);
        def.addPropertyValue("primaryKeyColumnName", primaryKeyColumnName);

        return def;
    }

    /**
     * Uses the same keys as addTableSetInlineViewStd except primaryKeyColumnName, which this
     * update does not carry. An update therefore records only the new SQL text for the named
     * table.
     */
    public static OperationDefinition updateTableSetInlineViewStd(String schemaId, String dbSchemaName, String tableName, String sql) {
        OperationDefinition def = new OperationDefinition("update-inline-view-std-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("sql", sql);

        return def;
    }

    /**
     * Unlike the table-set builders, sets neither schemaId nor parentId. The table to index is
     * identified only through tableCreationOperationId, and schemaName is added last. params is
     * recorded as given.
     */
    public static OperationDefinition addJCCIndexToJCBTable(String dbSchemaName, String indexName, String column, String tableCreationOperationId, Map<String, String> params) {
        OperationDefinition def = new OperationDefinition("add-jcc-index-to-jcb-table-operation");
        def.addPropertyValue("indexName", indexName);
        def.addPropertyValue("column", column);
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);
        def.addPropertyValue("params", params);

        def.addPropertyValue("schemaName", dbSchemaName);

        return def;
    }

    /**
     * The int and boolean settings are autoboxed when passed to addPropertyValue. Besides the
     * table settings, this variant carries duplicateFiltering, which addTableSetJCB does not
     * record. It also carries the index name, the indexed column and the id of the table-creation
     * operation to link to.
     */
    public static OperationDefinition addJCCIndexToStdTable(String dbSchemaName, String tableName, String propertyTableName, int tableType, int numberOfInts, int numberOfOnes, int numberOfEdges, boolean absoluteStereo, boolean duplicateFiltering, boolean tautomerDuplicateChecking, String standardizerConfig, String indexName, String column, String tableCreationOperationId) {
        OperationDefinition def = new OperationDefinition("add-jcc-index-to-std-table-operation");
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("propertyTableName", propertyTableName);
        def.addPropertyValue("tableType", tableType);
        def.addPropertyValue("numberOfInts", numberOfInts);
        def.addPropertyValue("numberOfOnes", numberOfOnes);
        def.addPropertyValue("numberOfEdges", numberOfEdges);
        def.addPropertyValue("absoluteStereo", absoluteStereo);
        def.addPropertyValue("duplicateFiltering", duplicateFiltering);
        def.addPropertyValue("tautomerDuplicateChecking", tautomerDuplicateChecking);
        def.addPropertyValue("standardizerConfig", standardizerConfig);
        def.addPropertyValue("indexName", indexName);
        def.addPropertyValue("column", column);
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);

        return def;
    }

    /**
     * Records the Consumer object itself under createJCCIndexFunction, so the definition carries
     * code to be run later with a DFFeedback. Nothing is invoked while building it.
     */
    public static OperationDefinition addChoralIndexToStdTable(String tableCreationOperationId, Consumer<DFFeedback> createJCCIndexFunction) {
        OperationDefinition def = new OperationDefinition("add-choral-index-to-std-table-operation");
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);
        def.addPropertyValue("createJCCIndexFunction", createJCCIndexFunction);

        return def;
    }

    /**
     * Same shape as addChoralIndexToStdTable, but the callback goes under the key
     * createJPCIndexFunction and the type string differs.
     */
    public static OperationDefinition addJPCIndexToStdTable(String tableCreationOperationId, Consumer<DFFeedback> createJPCIndexFunction) {
        OperationDefinition def = new OperationDefinition("add-jpc-index-to-std-table-operation");
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);
        def.addPropertyValue("createJPCIndexFunction", createJPCIndexFunction);

        return def;
    }

    /**
     * The property table is named by its own schema and table pair, propertyTableSchemaName and
     * propertyTableName. This lets it sit in a different database schema from tableName. No index
     * name or table-creation operation id is recorded for this type.
     */
    public static OperationDefinition addTableSetJCB(String schemaId, String dbSchemaName, String tableName, String propertyTableSchemaName, String propertyTableName, int tableType, int numberOfInts, int numberOfOnes, int numberOfEdges, boolean absoluteStereo, boolean tautomerDuplicateChecking, String standardizerConfig) {
        OperationDefinition def = new OperationDefinition("add-table-jcb-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("tableName", tableName);
        def.addPropertyValue("propertyTableSchemaName", propertyTableSchemaName);
        def.addPropertyValue("propertyTableName", propertyTableName);
        def.addPropertyValue("tableType", tableType);
        def.addPropertyValue("numberOfInts", numberOfInts);
        def.addPropertyValue("numberOfOnes", numberOfOnes);
        def.addPropertyValue("numberOfEdges", numberOfEdges);
        def.addPropertyValue("absoluteStereo", absoluteStereo);
        def.addPropertyValue("tautomerDuplicateChecking", tautomerDuplicateChecking);
        def.addPropertyValue("standardizerConfig", standardizerConfig);

        return def;
    }

    /**
     * schemaName is read at build time from the table at tableIndex, so it reflects that table's
     * schema when the call is made. For example, tableIndex 1 takes the schema of the second
     * TableInfo in the array. A null tableSetInfo, or an index outside the array, throws before
     * any definition is returned.
     */
    public static OperationDefinition updateTableName(String schemaId, TableSetInfo tableSetInfo, int tableIndex, String newName) {
        OperationDefinition def = new OperationDefinition("update-table-name-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("newName", newName);
        return def;
    }

    /**
     * schemaName comes from the JChem table info rather than from an indexed TableInfo, so no
     * table index is needed. The full table set is recorded along with the new standardizer text.
     */
    public static OperationDefinition updateStandardizer(String schemaId, AbstractJChemTableSetInfo tableSetInfo, String standardizer) {
        OperationDefinition def = new OperationDefinition("update-standardizer-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("schemaName", tableSetInfo.getJChemTableInfo().getSchema());
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("standardizer", standardizer);
        return def;
    }

    /**
     * Same shape as updateStandardizer. schemaName comes from the JChem table, and the boolean is
     * autoboxed under absoluteStereo.
     */
    public static OperationDefinition updateAbsoluteStereo(String schemaId, AbstractJChemTableSetInfo tableSetInfo, boolean absoluteStereo) {
        OperationDefinition def = new OperationDefinition("update-absolute-stereo-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("schemaName", tableSetInfo.getJChemTableInfo().getSchema());
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("absoluteStereo", absoluteStereo);
        return def;
    }

    /**
     * rootEntityId goes under entityId. The tree's id, name, type and description use the generic
     * keys itemId, itemName, implType and itemDescription, which the other add builders share.
     * childVertices is recorded as the given list.
     */
    public static OperationDefinition addDataTree(String schemaId, String rootEntityId, String dataTreeId, String dataTreeName, String dataTreeType, String dataTreeDescription, List<DataTreeInfo.ChildVertexDTO> childVertices) {
        OperationDefinition def = new OperationDefinition("add-data-tree-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("entityId", rootEntityId);

        def.addPropertyValue("itemId", dataTreeId);
        def.addPropertyValue("itemName", dataTreeName);
        def.addPropertyValue("implType", dataTreeType);
        def.addPropertyValue("itemDescription", dataTreeDescription);
        def.addPropertyValue("childVertices", childVertices);

        return def;
    }

    /**
     * Passes the whole old and new DTOs under oldItem and newItem. No difference between them is
     * computed here.
     */
    public static OperationDefinition updateDataTree(String schemaId, DataTreeInfo old, DataTreeInfo nue) {
        OperationDefinition def = new OperationDefinition("update-data-tree-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * A delete passes only the existing DTO under oldItem; the schema is both schemaId and
     * parentId.
     */
    public static OperationDefinition deleteDataTree(String schemaId, DataTreeInfo old) {
        OperationDefinition def = new OperationDefinition("delete-data-tree-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Same shape as deleteDataTree, with a RelationshipInfo as oldItem.
     */
    public static OperationDefinition deleteRelationship(String schemaId, RelationshipInfo old) {
        OperationDefinition def = new OperationDefinition("delete-relationship-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Records both versions of the relationship under oldItem and newItem, with the schema as
     * parent.
     */
    public static OperationDefinition updateRelationship(String schemaId, RelationshipInfo old, RelationshipInfo nue) {
        OperationDefinition def = new OperationDefinition("update-relationship-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * parentId is the data tree id, not the schema id, so the view is placed under a data tree.
     * viewConfiguration goes under the key configuration, and owner is recorded as given.
     */
    public static OperationDefinition addView(String schemaId, String dataTreeId, String viewId, String viewName, String viewType, String viewDescription, String viewConfiguration, String owner) {
        OperationDefinition def = new OperationDefinition("add-view-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("itemId", viewId);
        def.addPropertyValue("itemName", viewName);
        def.addPropertyValue("implType", viewType);
        def.addPropertyValue("itemDescription", viewDescription);
        def.addPropertyValue("configuration", viewConfiguration);
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * Like addView, this uses the data tree as parentId. It records the old and new ViewConfigInfo
     * unchanged.
     */
    public static OperationDefinition updateView(String schemaId, String dataTreeId, ViewConfigInfo old, ViewConfigInfo nue) {
        OperationDefinition def = new OperationDefinition("update-view-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Removes a view from under the given data tree, passing only the old ViewConfigInfo.
     */
    public static OperationDefinition deleteView(String schemaId, String dataTreeId, ViewConfigInfo old) {
        OperationDefinition def = new OperationDefinition("delete-view-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Same key layout as addView, except that the query text goes under queryExpression instead of
     * configuration.
     */
    public static OperationDefinition addQuery(String schemaId, String dataTreeId, String queryId, String queryName, String queryType, String queryDescription, String queryExpression, String owner) {
        OperationDefinition def = new OperationDefinition("add-query-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("itemId", queryId);
        def.addPropertyValue("itemName", queryName);
        def.addPropertyValue("implType", queryType);
        def.addPropertyValue("itemDescription", queryDescription);
        def.addPropertyValue("queryExpression", queryExpression);
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * Records both QueryInfo versions, with the data tree as parentId.
     */
    public static OperationDefinition updateQuery(String schemaId, String dataTreeId, QueryInfo old, QueryInfo nue) {
        OperationDefinition def = new OperationDefinition("update-query-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Passes the QueryInfo to remove under oldItem, with the data tree as parentId.
     */
    public static OperationDefinition deleteQuery(String schemaId, String dataTreeId, QueryInfo old) {
        OperationDefinition def = new OperationDefinition("delete-query-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Uses the shared item keys. The template content goes under exportTemplateData, and the
     * template is parented to the data tree.
     */
    public static OperationDefinition addExportTemplate(String schemaId, String dataTreeId, String exportTemplateID, String exportTemplateName, String exportTemplateType, String description, String exportTemplateData, String owner) {
        OperationDefinition def = new OperationDefinition("add-export-template-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("itemId", exportTemplateID);
        def.addPropertyValue("itemName", exportTemplateName);
        def.addPropertyValue("implType", exportTemplateType);
        def.addPropertyValue("itemDescription", description);
        def.addPropertyValue("exportTemplateData", exportTemplateData);
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * The name is the last parameter yet is stored under itemName. This parameter order differs
     * from addExportTemplate and addQuery, so positional arguments must be matched with care. The
     * script body goes under pythonScriptData.
     */
    public static OperationDefinition addPythonScript(String schemaId, String dataTreeId, String pythonScriptId, String pythonScriptType, String description, String pythonScriptData, String owner, String name) {

        OperationDefinition def = new OperationDefinition("add-python-script-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("itemId", pythonScriptId);
        def.addPropertyValue("itemName", name);
        def.addPropertyValue("implType", pythonScriptType);
        def.addPropertyValue("itemDescription", description);
        def.addPropertyValue("pythonScriptData", pythonScriptData);
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * Records old and new PythonScriptInfo under oldItem and newItem, parented to the data tree.
     */
    public static OperationDefinition updatePythonScript(String schemaId, String dataTreeId, PythonScriptInfo old, PythonScriptInfo nue) {
        OperationDefinition def = new OperationDefinition("update-python-script-operation");

        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Records old and new ExportTemplateInfo, parented to the data tree.
     */
    public static OperationDefinition updateExportTemplate(String schemaId, String dataTreeId, ExportTemplateInfo old, ExportTemplateInfo nue) {
        OperationDefinition def = new OperationDefinition("update-export-template-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Passes only the ExportTemplateInfo to remove, with the data tree as parentId.
     */
    public static OperationDefinition deleteExportTemplate(String schemaId, String dataTreeId, ExportTemplateInfo old) {
        OperationDefinition def = new OperationDefinition("delete-export-template-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Passes only the PythonScriptInfo to remove, with the data tree as parentId.
     */
    public static OperationDefinition deletePythonScript(String schemaId, String dataTreeId, PythonScriptInfo old) {
        OperationDefinition def = new OperationDefinition("delete-python-script-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", dataTreeId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Unlike the view and query builders, parentId comes straight from the caller, so a script can
     * be placed under any parent item. The script text is recorded under scriptXml.
     */
    public static OperationDefinition addScript(String schemaId, String parentId, String scriptId, String scriptName, String scriptType, String scriptDescription, String scriptXml, String owner) {
        OperationDefinition def = new OperationDefinition("add-script-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);

        def.addPropertyValue("itemId", scriptId);
        def.addPropertyValue("itemName", scriptName);
        def.addPropertyValue("implType", scriptType);
        def.addPropertyValue("itemDescription", scriptDescription);
        def.addPropertyValue("scriptXml", scriptXml);
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * Records old and new ScriptInfo under the caller-given parentId.
     */
    public static OperationDefinition updateScript(String schemaId, String parentId, ScriptInfo old, ScriptInfo nue) {
        OperationDefinition def = new OperationDefinition("update-script-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Passes only the ScriptInfo to remove, under the caller-given parentId.
     */
    public static OperationDefinition deleteScript(String schemaId, String parentId, ScriptInfo old) {
        OperationDefinition def = new OperationDefinition("delete-script-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * The values list and a separately computed size are both recorded.
     */
    public static OperationDefinition addList(String schemaId, String parentId, String listId, String listName, String implType, String listDescription, ArrayList<String> values, String owner) {
        OperationDefinition def = new OperationDefinition("add-list-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);

        def.addPropertyValue("itemId", listId);
        def.addPropertyValue("itemName", listName);
        def.addPropertyValue("implType", implType);
        def.addPropertyValue("itemDescription", listDescription);
        def.addPropertyValue("values", values);
        // size is taken from values once, at build time; for example, a list of three entries
        // records 3. A null values list throws NullPointerException here, and later changes to the
        // list do not change the recorded size.
        def.addPropertyValue("size", values.size());
        def.addPropertyValue("owner", owner);

        return def;
    }

    /**
     * Here the parent is given as entityId, while addList takes a generic parentId.
     */
    public static OperationDefinition updateList(String schemaId, String entityId, ListInfo old, ListInfo nue) {
        OperationDefinition def = new OperationDefinition("update-list-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);
        // size is read from the new ListInfo rather than counted, so a null nue throws
        // NullPointerException at this step.
        def.addPropertyValue("size", nue.getSize());

        return def;
    }

    /**
     * Passes only the ListInfo to remove, with entityId as the parent.
     */
    public static OperationDefinition deleteList(String schemaId, String entityId, ListInfo old) {
        OperationDefinition def = new OperationDefinition("delete-list-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("oldItem", old);

        return def;
    }

    /**
     * Records no parentId, only the schema id with its old and new SchemaInfo.
     */
    public static OperationDefinition updateSchema(String schemaId, SchemaInfo old, SchemaInfo nue) {
        OperationDefinition def = new OperationDefinition("update-schema-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }


    /**
     * Links the new entity to a table and a sequence by the ids of their creation operations, not
     * by table objects. promoteEntity builds the same operation type but passes tableSetInfo and
     * valueGenerator instead of those two ids.
     */
    public static OperationDefinition addEntity(String schemaId,
                                             String entityId, String tableCreationOperationId,
                                             String sequenceCreationOperationId, String pkColumnName,
                                             String idFieldId, String implType,
                                             String entityName, String entityDescription,
                                             Map<String, String> props) {
        OperationDefinition def = new OperationDefinition("add-entity-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("itemId", entityId);

        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);
        def.addPropertyValue("sequenceCreationOperationId", sequenceCreationOperationId);

        def.addPropertyValue("primaryKeyColumnName", pkColumnName);
        def.addPropertyValue("idFieldId", idFieldId);

        def.addPropertyValue("implType", implType);

        def.addPropertyValue("itemName", entityName);

        def.addPropertyValue("itemDescription", entityDescription);

        def.addPropertyValue("props", props);

        return def;
    }

    /**
     * Shares the type string "add-entity-operation" with addEntity. It is told apart by its
     * tableSetInfo, valueGenerator and schemaName keys and by the absence of any
     * creation-operation ids. entityType is stored under implType, the same key addEntity uses.
     */
    public static OperationDefinition promoteEntity(String schemaId,
                                                String entityId, TableSetInfo tableSetInfo, EntityInfo.ValueGeneratorDTO valueGenerator,
                                                String pkColumnName,
                                                String idFieldId, String entityType,
                                                String entityName, String entityDescription,
                                                Map<String, String> props) {
        OperationDefinition def = new OperationDefinition("add-entity-operation");
        def.addPropertyValue("schemaId", schemaId);
        // schemaName is taken from the first TableInfo (index 0). An empty table array throws
        // ArrayIndexOutOfBoundsException before the definition is returned.
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[0].getSchema());
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("itemId", entityId);

        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("valueGenerator", valueGenerator);

        def.addPropertyValue("primaryKeyColumnName", pkColumnName);
        def.addPropertyValue("idFieldId", idFieldId);

        def.addPropertyValue("implType", entityType);

        def.addPropertyValue("itemName", entityName);

        def.addPropertyValue("itemDescription", entityDescription);

        def.addPropertyValue("props", props);

        return def;
    }

    /**
     * The entity is passed whole under oldItem, with the schema as its parent.
     */
    public static OperationDefinition deleteEntity(String schemaId, AbstractEntityInfo aei) {
        OperationDefinition def = new OperationDefinition("delete-entity-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);

        def.addPropertyValue("oldItem", aei);

        return def;
    }

    /**
     * The sequence name goes under sequenceName. dropSequence records its name under the different
     * key name.
     */
    public static OperationDefinition addSequence(String dbSchemaName, String seqName) {
        OperationDefinition def = new OperationDefinition("add-sequence-operation");
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("sequenceName", seqName);
        return def;
    }

    /**
     * The field is parented to its entity, and tableIndex selects which table of the entity's
     * table set it belongs to. xAttributes is stored under extraAttributes.
     * columnCreationOperationId ties the field to a column-creation operation by id.
     */
    public static OperationDefinition addField(String schemaId,
                                            String entityId, String fieldId, String columnCreationOperationId,
                                            String fieldName, String implType,
                                            int tableIndex, AbstractFieldInfo.Required required,
                                            Map<String, String> xAttributes) {
        OperationDefinition def = new OperationDefinition("add-field-operation");

        def.addPropertyValue("schemaId", schemaId);

        def.addPropertyValue("itemName", fieldName);

        def.addPropertyValue("implType", implType);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("itemId", fieldId);
        def.addPropertyValue("tableIndex", tableIndex);

        def.addPropertyValue("required", required);
        def.addPropertyValue("extraAttributes", xAttributes);

        def.addPropertyValue("columnCreationOperationId", columnCreationOperationId);

        return def;
    }

    /**
     * Shares the type "add-field-operation" but records no column-creation id. It carries a format
     * pattern and the ids of the fields the pattern draws on instead.
     */
    public static OperationDefinition addDynamicUrlField(String schemaId,
                                               String entityId, String fieldId,
                                               String fieldName, String fieldType,
                                               int tableIndex, AbstractFieldInfo.Required required,
                                               Map<String, String> xAttributes,
                                               String calcTemplateFormatPattern,
                                               List<String> calcTemplateFieldIds) {
        OperationDefinition def = new OperationDefinition("add-field-operation");

        def.addPropertyValue("schemaId", schemaId);

        def.addPropertyValue("itemName", fieldName);

        def.addPropertyValue("implType", fieldType);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("itemId", fieldId);
        def.addPropertyValue("tableIndex", tableIndex);

        def.addPropertyValue("required", required);
        def.addPropertyValue("extraAttributes", xAttributes);

        def.addPropertyValue("calcTemplateFormatPattern", calcTemplateFormatPattern);
        def.addPropertyValue("calcTemplateFieldIds", calcTemplateFieldIds);

        return def;
    }


    /**
     * Another "add-field-operation" variant. It carries a FieldInfo.Script, the ids of the fields
     * it takes as input, and their argument descriptions.
     */
    public static OperationDefinition addCalculatedField(String schemaId,
                                               String entityId, String fieldId,
                                               String fieldName, String fieldType,
                                               int tableIndex, AbstractFieldInfo.Required required,
                                               Map<String, String> xAttributes,
                                               FieldInfo.Script script,
                                               List<String> calcTemplateFieldIds,
                                               List<FieldInfo.CalcFieldArgInfo> calcTemplateFieldArgs, String owner) {
        OperationDefinition def = new OperationDefinition("add-field-operation");

        def.addPropertyValue("schemaId", schemaId);

        def.addPropertyValue("itemName", fieldName);

        def.addPropertyValue("implType", fieldType);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("itemId", fieldId);
        def.addPropertyValue("tableIndex", tableIndex);

        def.addPropertyValue("required", required);
        def.addPropertyValue("extraAttributes", xAttributes);

        def.addPropertyValue("script",script);
        def.addPropertyValue("calcTemplateFieldIds", calcTemplateFieldIds);
        // The argument list is stored under calcTemplateArgs, not under a key matching the
        // parameter name.
        def.addPropertyValue("calcTemplateArgs", calcTemplateFieldArgs);
        def.addPropertyValue("owner", owner);

        return def;

    }

    /**
     * Another "add-field-operation" variant. It describes the field's columns through three lists:
     * names, JDBC type codes and default values. Nothing here checks that these lists have the
     * same length. It also links to both a column-creation and a table-creation operation by id.
     */
    public static OperationDefinition promoteField(String schemaId,
                                            String entityId, String fieldId,
                                            List<String> colNames, List<Integer> colJdbcTypes,
                                            List<String> colDefaultValues,
                                            String columnCreationOperationId, String tableCreationOperationId,
                                            String fieldName, String fieldType,
                                            int tableIndex, AbstractFieldInfo.Required required,
                                            List<Boolean> oTexts,
                                            Map<String, String> xAttributes) {
        OperationDefinition def = new OperationDefinition("add-field-operation");

        def.addPropertyValue("schemaId", schemaId);

        def.addPropertyValue("itemName", fieldName);

        def.addPropertyValue("implType", fieldType);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("itemId", fieldId);
        def.addPropertyValue("tableIndex", tableIndex);

        def.addPropertyValue("required", required);
        // The oTexts list is stored under the key oracleTexts.
        def.addPropertyValue("oracleTexts", oTexts);
        def.addPropertyValue("extraAttributes", xAttributes);

        def.addPropertyValue("columnNames", colNames);
        def.addPropertyValue("columnJdbcTypes", colJdbcTypes);
        def.addPropertyValue("defaultValues", colDefaultValues);

        def.addPropertyValue("columnCreationOperationId", columnCreationOperationId);
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);

        return def;
    }

    /**
     * Passes the field to delete under oldItem, with its entity as the parent.
     */
    public static OperationDefinition deleteField(String schemaId, String entityId, AbstractFieldInfo field) {
        OperationDefinition def = new OperationDefinition("delete-field-operation");

        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("oldItem", field);

        return def;
    }

    /**
     * Records old and new field versions only. The overload below adds the ids of related column
     * operations.
     */
    public static OperationDefinition updateField(String schemaId, String entityId, AbstractFieldInfo old, AbstractFieldInfo nue) {
        OperationDefinition def = new OperationDefinition("update-field-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", entityId);

        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Same as the four-argument updateField, plus the columnOperationIds array recorded as given.
     */
    public static OperationDefinition updateField(String schemaId, String entityId, AbstractFieldInfo old, AbstractFieldInfo nue, String[] columnOperationIds) {
        OperationDefinition def = new OperationDefinition("update-field-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", entityId);
        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);
        def.addPropertyValue("columnOperationIds", columnOperationIds);
        return def;
    }

    /**
     * Records old and new entity versions, with the schema as parent.
     */
    public static OperationDefinition updateEntity(String schemaId, AbstractEntityInfo old, AbstractEntityInfo nue) {
        OperationDefinition def = new OperationDefinition("update-entity-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);

        return def;
    }

    /**
     * Same as the three-argument updateEntity, plus a tableCreationOperationId that links to a
     * table-creation operation.
     */
    public static OperationDefinition updateEntity(String schemaId, AbstractEntityInfo old, AbstractEntityInfo nue, String tableCreationOperationId) {
        OperationDefinition def = new OperationDefinition("update-entity-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);
        def.addPropertyValue("oldItem", old);
        def.addPropertyValue("newItem", nue);
        def.addPropertyValue("tableCreationOperationId", tableCreationOperationId);

        return def;
    }

    /**
     * schemaName is read from the table at tableIndex, as in the other column builders.
     */
    public static OperationDefinition addColumn(TableSetInfo tableSetInfo, int tableIndex, String colName, Class colClass, String nativeType, String colDefinition, Object colDefault, boolean isNotNull) {
        OperationDefinition def = new OperationDefinition("add-column-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnName", colName);
        // Only the class name string is stored, for example "java.lang.String" for String.class. A
        // null colClass throws NullPointerException here.
        def.addPropertyValue("columnClass", colClass.getName());
        def.addPropertyValue("nativeType", nativeType);
        def.addPropertyValue("columnDefinition", colDefinition);
        // The default is stored as the given Object, while updateColumnDefault takes it as a
        // String.
        def.addPropertyValue("defaultValue", colDefault);
        def.addPropertyValue("isNotNull", isNotNull);

        return def;
    }

    /**
     * Takes no table index: schemaName comes from the JChem table info, and the Chemical Terms
     * expression is recorded under chemicalTermsExpression.
     */
    public static OperationDefinition addChemicalTermsColumn(AbstractJChemTableSetInfo tableSetInfo, String colName, Class colClass, DBDatabaseInfo.NativeType nativeType, String colDefinition, String chemTermsDefinition) {
        OperationDefinition def = new OperationDefinition("add-chemicalterms-column-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getJChemTableInfo().getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("columnName", colName);
        def.addPropertyValue("columnDefinition", colDefinition);
        def.addPropertyValue("chemicalTermsExpression", chemTermsDefinition);
        def.addPropertyValue("columnClass", colClass.getName());
        // The NativeType is reduced to the value returned by getNativeType() before it is stored,
        // so the definition does not hold the NativeType object.
        def.addPropertyValue("nativeType", nativeType.getNativeType());

        return def;
    }


    /**
     * Identifies the column by its DBColInfo and records the new NOT NULL flag, autoboxed.
     */
    public static OperationDefinition updateColumnNotNull(TableSetInfo tableSetInfo, int tableIndex, DBColInfo columnInfo, boolean isNotNull) {
        OperationDefinition def = new OperationDefinition("update-column-notnull-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", columnInfo);
        def.addPropertyValue("isNotNull", isNotNull);

        return def;

    }

    /**
     * The new default is recorded as a String under defaultValue, next to the column's DBColInfo.
     */
    public static OperationDefinition updateColumnDefault(TableSetInfo tableSetInfo, int tableIndex, DBColInfo col, String defaultValue) {
        OperationDefinition def = new OperationDefinition("update-column-default-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", col);
        def.addPropertyValue("defaultValue", defaultValue);

        return def;

    }

    /**
     * Records the column's current DBColInfo together with the name to give it.
     */
    public static OperationDefinition updateColumnName(TableSetInfo tableSetInfo, int tableIndex, DBColInfo col, String newName) {
        OperationDefinition def = new OperationDefinition("update-column-name-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", col);
        def.addPropertyValue("newName", newName);

        return def;
    }

    /**
     * The new definition text is stored under definition. addColumn uses the key columnDefinition
     * for the same kind of value.
     */
    public static OperationDefinition updateColumnDefinition(TableSetInfo tableSetInfo, int tableIndex, DBColInfo col, String definition) {
        OperationDefinition def = new OperationDefinition("update-column-definition-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", col);
        def.addPropertyValue("definition", definition);

        return def;
    }


    /**
     * schemaName comes from the JChem table info whatever tableIndex is, while tableIndex is still
     * recorded. The new expression goes under expression.
     */
    public static OperationDefinition updateChemicalTermsDefinition(AbstractJChemTableSetInfo tableSetInfo, int tableIndex, DBColInfo col, String newCTExpression) {
        OperationDefinition def = new OperationDefinition("update-chemical-terms-expression-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getJChemTableInfo().getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", col);
        def.addPropertyValue("expression", newCTExpression);

        return def;
    }

    /**
     * Relationships are parented to the schema. Besides the two entity and field ends, the
     * definition records an optional join-table description and the foreign key's schema and name.
     * It also carries the ids of the operations creating the join table and the foreign keys,
     * which lets it refer to those operations.
     */
    public static OperationDefinition addRelationship(String schemaId, String relationshipId, String name,
            				String description, String implType, RelationshipInfo.RelationshipType relationshipType, 
                            String srcEntityId, String srcFieldId, String destEntityId, String destFieldId, 
                            String foreignKeySchemaName, String foreignKeyName, 
                            RelationshipInfo.JoinTableDTO joinTableDTO, String joinTableCreationOperationId, 
                            List<? extends String> foreignKeyCreationOperationIds) {
    	
        OperationDefinition def = new OperationDefinition("add-relationship-operation");
        
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", schemaId);
        
        def.addPropertyValue("itemId", relationshipId);
        
        def.addPropertyValue("itemName", name);
        def.addPropertyValue("itemDescription", description);
        def.addPropertyValue("relationshipType", relationshipType);
        def.addPropertyValue("implType", implType);
        
        def.addPropertyValue("srcEntityId", srcEntityId);
        def.addPropertyValue("srcFieldId", srcFieldId);
        def.addPropertyValue("destEntityId", destEntityId);
        def.addPropertyValue("destFieldId", destFieldId);
        
        def.addPropertyValue("joinTableDTO", joinTableDTO);
        
        def.addPropertyValue("foreignKeySchemaName", foreignKeySchemaName);
        def.addPropertyValue("foreignKeyName", foreignKeyName);
        
        def.addPropertyValue("joinTableCreationOperationId", joinTableCreationOperationId);
        def.addPropertyValue("foreignKeyCreationOperationIds", foreignKeyCreationOperationIds);

        return def;
    }

    /**
     * Uses no schema-item ids. The key is described purely in database terms: parent and dependent
     * table, column arrays, and the delete and update rule strings, all recorded as given.
     */
    public static OperationDefinition addForeignKey(String name, String parentSchema, String parentTable, 
            String dependentSchema, String dependentTable, 
            String[] parentColumns, String[] dependentColumns, 
            String onDeleteRule, String onUpdateRule) {
    	
        OperationDefinition def = new OperationDefinition("add-foreign-key-operation");

        def.addPropertyValue("name", name);
        
        def.addPropertyValue("parentSchema", parentSchema);
        def.addPropertyValue("parentTable", parentTable);
        def.addPropertyValue("dependentSchema", dependentSchema);
        def.addPropertyValue("dependentTable", dependentTable);
        
        def.addPropertyValue("parentColumns", parentColumns);
        def.addPropertyValue("dependentColumns", dependentColumns);
        
        def.addPropertyValue("onDeleteRule", onDeleteRule);
        def.addPropertyValue("onUpdateRule", onUpdateRule);

        return def;
    }

    /**
     * columnNames and order are recorded as two lists. Nothing here checks that they have equal
     * lengths. Both the schema-qualified names and the plain dbSchemaName are recorded.
     */
    public static OperationDefinition addIndex(String schemaPlusIndexName, String indexType, String dbSchemaName, String schemaPlusTableName, List<String> columnNames, List<Boolean> order) {
        OperationDefinition def = new OperationDefinition("add-index-operation");
        def.addPropertyValue("schemaPlusIndexName", schemaPlusIndexName);
        def.addPropertyValue("indexType", indexType);
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("schemaPlusTableName", schemaPlusTableName);
        def.addPropertyValue("columnNames", columnNames);
        def.addPropertyValue("order", order);
        return def;
    }

    /**
     * The index to drop is described solely by its DBIndexInfo.
     */
    public static OperationDefinition dropIndex(DBIndexInfo index) {
        OperationDefinition def = new OperationDefinition("drop-index-operation");
        def.addPropertyValue("indexInfo", index);
        return def;
    }

    /**
     * The constraint's columns are recorded as the given list; the table is stored under table,
     * not tableName.
     */
    public static OperationDefinition addUniqueConstraint(String dbSchemaName, String table, String constraintName, List<String> columnNames) {
        OperationDefinition def = new OperationDefinition("add-unique-constraint-operation");
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("table", table);
        def.addPropertyValue("constraintName", constraintName);
        def.addPropertyValue("columnNames", columnNames);
        return def;
    }

    /**
     * Identifies the constraint by its DBConstraintInfo together with the schema and table names.
     */
    public static OperationDefinition dropUniqueConstraint(String dbSchemaName, String tableName, DBConstraintInfo constraint) {
        OperationDefinition def = new OperationDefinition("drop-unique-constraint-operation");
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("table", tableName);
        def.addPropertyValue("constraint", constraint);
        return def;
    }

    /**
     * The foreign key to drop is described solely by its DBForeignKeyInfo.
     */
    public static OperationDefinition dropForeignKey(DBForeignKeyInfo foreignKey) {
        OperationDefinition def = new OperationDefinition("drop-foreign-key-operation");
        def.addPropertyValue("foreignKeyInfo", foreignKey);
        return def;
    }

    /**
     * Same single-key shape as dropIndex, with a different type string.
     */
    public static OperationDefinition rebuildIndex(DBIndexInfo index) {
        OperationDefinition def = new OperationDefinition("rebuild-index-operation");
        def.addPropertyValue("indexInfo", index);
        return def;
    }

    /**
     * Adds the recalculate flag to the plain rebuild's indexInfo key, under its own type string.
     */
    public static OperationDefinition rebuildCartridgeIndex(DBIndexInfo index, boolean recalculate) {
        OperationDefinition def = new OperationDefinition("rebuild-index-cartridge-operation");
        def.addPropertyValue("indexInfo", index);
        def.addPropertyValue("recalculate", recalculate);
        return def;
    }

    /**
     * The sequence name goes under name, unlike addSequence's sequenceName. haltOnError is
     * recorded as a boxed boolean.
     */
    public static OperationDefinition dropSequence(String dbSchemaName, String seqName, boolean haltOnError) {
        OperationDefinition def = new OperationDefinition("drop-sequence-operation");
        def.addPropertyValue("schemaName", dbSchemaName);
        def.addPropertyValue("name", seqName);
        def.addPropertyValue("haltOnError", haltOnError);
        return def;
    }

    /**
     * schemaName is taken from the first TableInfo only, so every table in the set is assumed to
     * share that schema. An empty table array throws before the definition is returned.
     */
    public static OperationDefinition dropTableSet(TableSetInfo tableSetInfo) {
        OperationDefinition def = new OperationDefinition("drop-tables-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[0].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        return def;
    }


    /**
     * Same shape as dropTableSet, but it takes a JChemPropertyTableSetInfo and uses its own type
     * string.
     */
    public static OperationDefinition dropJChemPropertyTable(JChemPropertyTableSetInfo tableSetInfo) {
        OperationDefinition def = new OperationDefinition("drop-table-jchemproperty-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[0].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        return def;
    }

    /**
     * schemaName comes from the table at tableIndex, and the column is identified by its
     * DBColInfo.
     */
    public static OperationDefinition dropColumn(TableSetInfo tableSetInfo, int tableIndex, DBColInfo columnInfo) {
        OperationDefinition def = new OperationDefinition("drop-column-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[tableIndex].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("tableIndex", tableIndex);
        def.addPropertyValue("columnInfo", columnInfo);
        return def;
    }

    /**
     * Takes no table index; schemaName comes from the JChem table info.
     */
    public static OperationDefinition dropChemTermsColumn(AbstractJChemTableSetInfo tableSetInfo, DBColInfo columnInfo) {
        OperationDefinition def = new OperationDefinition("drop-chemical-terms-column-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getJChemTableInfo().getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("columnInfo", columnInfo);
        return def;
    }

    /**
     * schemaName comes from the first TableInfo, and the trigger is named by triggerName.
     */
    public static OperationDefinition dropTrigger(TableSetInfo tableSetInfo, String triggerName) {
        OperationDefinition def = new OperationDefinition("drop-trigger-operation");
        def.addPropertyValue("schemaName", tableSetInfo.getTableInfos()[0].getSchema());
        def.addPropertyValue("tableSetInfo", tableSetInfo);
        def.addPropertyValue("triggerName", triggerName);
        return def;
    }

    /**
     * A generic metadata insert: the item's XML text is recorded next to its generic and
     * implementation types, under an explicit parent.
     */
    public static OperationDefinition addDFItemXMLMetaData(String schemaId, String parentId, String itemId, String genericType, String implType, String xml) {
        OperationDefinition def = new OperationDefinition("metadata-add-schema-item-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);
        def.addPropertyValue("itemId", itemId);
        def.addPropertyValue("genericType", genericType);
        def.addPropertyValue("implType", implType);
        def.addPropertyValue("xml", xml);
        return def;
    }

    /**
     * Identifies the metadata item only by schema, parent and item ids.
     */
    public static OperationDefinition deleteDFItemXMLMetaData(String schemaId, String parentId, String itemId) {
        OperationDefinition def = new OperationDefinition("metadata-delete-schema-item-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);
        def.addPropertyValue("itemId", itemId);
        return def;
    }
    
    /**
     * Each Pair in newIndexes is recorded unchanged; this method neither sorts the list nor checks
     * it for duplicates.
     */
    public static OperationDefinition updateItemsOrder(String schemaId, String parentId, List<Pair<String, Integer>> newIndexes) {
        OperationDefinition def = new OperationDefinition("metadata-update-items-order-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("parentId", parentId);
        def.addPropertyValue("newIndexes", newIndexes);
        return def;
    }

    /**
     * The only builder that records no properties at all; the type string alone describes the
     * operation.
     */
    public static OperationDefinition dropMetaDataTables() {
        OperationDefinition def = new OperationDefinition("metadata-drop-tables-operation");
        return def;
    }

    /**
     * Records no parentId. The item is addressed by schema and item id, and the DFSharing is
     * passed as given.
     */
    public static OperationDefinition setSharing(String schemaId, String itemId, DFSharing newSharing) {
        OperationDefinition def = new OperationDefinition("set-sharing-operation");
        def.addPropertyValue("schemaId", schemaId);
        def.addPropertyValue("itemId", itemId);
        def.addPropertyValue("newSharing", newSharing);

        return def;
    }

    /**
     * The edge is described by three ids: data tree, entity and relationship. removeEdge uses the
     * same keys.
     */
    public static OperationDefinition addEdge(String dataTreeId, String entityId, String relationshipId) {
        OperationDefinition def = new OperationDefinition("add-edge-operation");
        def.addPropertyValue("dataTreeId", dataTreeId);
        def.addPropertyValue("entityId", entityId);
        def.addPropertyValue("relationshipId", relationshipId);

        return def;
    }

    /**
     * Mirrors addEdge with the same three keys and a different type string.
     */
    public static OperationDefinition removeEdge(String dataTreeId, String entityId, String relationshipId) {
        OperationDefinition def = new OperationDefinition("remove-edge-operation");
        def.addPropertyValue("dataTreeId", dataTreeId);
        def.addPropertyValue("entityId", entityId);
        def.addPropertyValue("relationshipId", relationshipId);

        return def;
    }

    /**
     * Records only the entity and field ids, with no schemaId or parentId.
     */
    public static OperationDefinition updateFieldPickList(String entityId, String fieldId) {

        OperationDefinition def = new OperationDefinition("update-field-picklist-operation");
        def.addPropertyValue("entityId", entityId);
        def.addPropertyValue("fieldId", fieldId);

        return def;
    }

}
