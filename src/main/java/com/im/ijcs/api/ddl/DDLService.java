package com.im.ijcs.api.ddl;

import com.im.commons.db.ddl.DBIndexInfo;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.progress.DFFeedback;
import com.im.commons.sharing.DFSharing;
import com.im.commons.sharing.SharingPrivilege;
import com.im.ijcs.api.OperationDefinition;
import com.im.ijcs.api.ddl.dto.ApiKeyInfo;
import com.im.ijcs.api.ddl.dto.ConnectCustomItemInfo;
import com.im.ijcs.api.ddl.dto.ExportTemplateInfo;
import com.im.ijcs.api.ddl.dto.InvocationDescription;
import com.im.ijcs.api.ddl.dto.ListInfo;
import com.im.ijcs.api.ddl.dto.ModelInfo;
import com.im.ijcs.api.ddl.dto.PythonScriptInfo;
import com.im.ijcs.api.ddl.dto.QueryInfo;
import com.im.ijcs.api.ddl.dto.SchemaInfo;
import com.im.ijcs.api.ddl.dto.ScriptInfo;
import com.im.ijcs.api.ddl.dto.StructureIdMappingInfo;
import com.im.ijcs.api.ddl.dto.ViewConfigInfo;
import com.im.ijcs.api.ddl.dto.ViewInfo;
import com.im.ijcs.api.util.DFUser;

import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods are marked transactional here, so implementations proxied by Spring inherit these
 * settings.
 */
public interface DDLService {

    /**
     * name of the extended attribute that indicates that logging is enabled
     */
    String XATTR_SCHEMA_LOGGING = "XATTR_SCHEMA_LOG";

    /**
     * Retrieve the current model from the DDL-Service.
     *
     * @param userDescription the current user
     * @param refresh force reload
     * @param progress progress feedback
     * @return the current model
     */
    @Transactional
    ModelInfo getModel(DFUser userDescription, boolean refresh, DFFeedback progress);

    /**
     * Convenience method
     * @param schemaId the schema ID
     * @param userDescription the current user
     * @param privilege the required privilege
     * @return a lightweight representation of all shared views that match the privilege
     * @see #getFullView(ViewInfo)
     */
    @Transactional
    List<ViewInfo> getViewsForUser(String schemaId, DFUser userDescription, SharingPrivilege privilege);

    /**
     * Convenience method
     * @param userDescription the current user
     * @param privilege the required privilege
     * @return a lightweight representation of all shared views that match the privilege
     * @see #getFullView(ViewInfo)
     */
    @Transactional
    Map<? extends String, List<? extends ViewInfo>> getViewsForUser(DFUser userDescription, SharingPrivilege privilege);

    /**
     * Get views for a specific user - all views are returned if the given user is the owner
     * @param schemaId the schema ID
     * @param userDescription the current user
     * @param privilege the required privilege
     * @return the full views
     * @deprecated
     */
    @Transactional
    @Deprecated
    List<ViewConfigInfo> getFullViewsForUser(String schemaId, DFUser userDescription, SharingPrivilege privilege);

    /**
     * Expands a lightweight view from getViewsForUser into its full configuration.
     */
    @Transactional
    ViewConfigInfo getFullView(ViewInfo lightWeightView);

    /**
     * Expands a list identifier into the full list.
     */
    @Transactional
    ListInfo getFullList(ListInfo listIdentifier);

    /**
     * Returns queries available to the user for the given privilege within the schema.
     */
    @Transactional
    List<QueryInfo> getQueriesForUser(String schemaId, DFUser uid, SharingPrivilege privilege);

    /**
     * Returns scripts available to the user for the given privilege within the schema.
     */
    @Transactional
    List<ScriptInfo> getScriptsForUser(String schemaId, DFUser uid, SharingPrivilege privilege);

    /**
     * Like the other lookups, but also filtered by item name and the caller's group names.
     */
    @Transactional
    List<ListInfo> getListsForUser(String schemaId, String itemName, List<String> user_groups, DFUser uid, SharingPrivilege privilege);

    /**
     * Default for views and queries
     * @param itemId the guid of the item
     * @return the sharing of the item
     */
    @Transactional
    DFSharing getCustomItemSharing(String itemId);

    /**
     * get full table/view/mviews info for the given schema. Limitations can be made in the first argument.
     * @param query full schema name, account pattern (short-uuid*), username or null
     * @return never null
     */
    @Transactional(readOnly = true)
    String[] getAllTableNames(String query);

    /**
     * get full table/view/mviews info for the given schema. Limitations can be made in the first argument.
     * @param query full schema name, account pattern (short-uuid*), username or null
     * @return never null
     */
    @Transactional(readOnly = true)
    String[] getAllViewNames(String query);

    /**
     * get full table/view info for the given table/view name. maybe cached
     * @param tableOrViewshortName required, a name of a table, does not support global id-s
     * @return null if the preconditions are not met (missing nonempty table name
     */
    @Transactional(readOnly = true)
    DBTableInfo getTableInfo(String tableOrViewshortName, String schemaName);

    /**
     * get full table/view info for the given table/view name. Only use this function if you really need all information!
     * @param tableOrViewName required, a name of a table, does not support global id-s
     * @return null if the preconditions are not met (missing nonempty table name
     */
    @Transactional(readOnly = true)
    DBTableInfo getTableInfoFull(String tableOrViewName, String schemaName);

    /**
     * The same as getTableInfo() but not using cache
     * @param tableName
     * @param schemaName
     * @param feedback forward any potentially lengthy message to the user interface
     * @return the found TableInfo object
     */
    @Transactional(readOnly = true)
    DBTableInfo getTableInfoIgnoreCache(String tableName, String schemaName, DFFeedback feedback);

    /**
     * get index info for the given name  - maybe cached
     * @param shortName
     * @return null if non is found with that name
     */
    @Transactional(readOnly = true)
    DBIndexInfo getIndexInfo(String shortName, String schemaName);

    /**
     * list all indices for the given table
     * @param tableName required, a name of an existing table
     * @return null when table info is not found
     */
    @Transactional(readOnly = true)
    List<DBIndexInfo> getIndexInfos(String tableName, String schemaName);

    /**
     * This function takes an operation and modifies the ddl.
     * The operation has to be declared as a method of the ddl-service. The DDL service will perform all necessary
     * locking actions. The locking process takes some time, so even a simple operation may take some time. Since there is a lot of locking needed
     * to perform this operation, the ddl may be locked during this time and some performance penalties may apply.
     *
     * @param ddlChange an object representing the operation to perform
     * @return the modified schema function
     */
    @Transactional(isolation = Isolation.READ_COMMITTED)
    InvocationDescription performOperation(OperationDefinition ddlChange, DFFeedback feedback);

    /**
     * Execute all operations in a single transaction: complete work or reset everything and throw exceptions.
     * GUI might use this version for bigger model changes.
     * @param ddlChanges list of data definition to change
     * @param feedback write any lengthy task messages here
     * @return a description of the changes - never null
     */
    @Transactional(isolation = Isolation.READ_COMMITTED)
    InvocationDescription performOperations(List<OperationDefinition> ddlChanges, DFFeedback feedback);

    /**
     * Performs a modification with the service and has all necessary locking. The given <tt>InvocationDescription</tt> has to
     * contain at least one valid <tt>ModelModificationDescription</tt>, otherwise no change is performed.
     *
     * @param desc the description of the modification to perform
     */
    @Transactional(isolation = Isolation.READ_COMMITTED)
    InvocationDescription performChanges(InvocationDescription desc, DFFeedback feedback);

    // Begin meta data stuff

    /**
     * get information about the connected schema
     * @return never null
     */
    SchemaInfo getSchemaInfo();

    /**
     * this is what is used as changedby in the structure log
     * @return never null - the displayname of the currently logged in user or a useful placeholder
     */
    String getUserName();

    /**
     * whether structure logging is enabled for the current schema
     * (see Tools menu for details)
     * @return true when enabled, false otherwise
     */
    boolean isLoggingEnabled();

    // Begin connect related stuff

    /**
     * find all used structures that match a substructure query
     * @param smiles smiles (type inferrable)
     * @return never null; aliasid is not exported
     */
    @Transactional
    List<StructureIdMappingInfo> getMatchingStructures(String smiles);

    /**
     * store the given structure
     * @param mapped the storage container for an id-structure tuple - never null
     */
    @Transactional
    void addStructure(StructureIdMappingInfo mapped);

    /**
     * find structure by its id - this is not the same as the primary key but the primary key of the table(s) it is used in
     *
     * @param primaryKey primary key of the table this structure originates from
     * @return null when it does not exist
     */
    @Transactional
    StructureIdMappingInfo getStructureById(String primaryKey);

    /**
     * Stores a new connect item; reading it back goes through getConnectCustomItem, which may
     * return null for lack of rights.
     */
    @Transactional
    void addConnectCustomItem(ConnectCustomItemInfo item);

    /**
     *
     * @param itemUuid
     * @param userCtx
     * @return null, if no item exists with the given guid, or the given user lacks rights to read the item
     */
    @Transactional
    ConnectCustomItemInfo getConnectCustomItem(String itemUuid, String userCtx);

    /**
     * Updates an existing connect item.
     */
    @Transactional
    void updateConnectCustomItem(ConnectCustomItemInfo item);

    /**
     * Returns export templates available to the user for the given privilege within the schema.
     */
    @Transactional
    List<ExportTemplateInfo> getExportTemplatesForUser(String schemaId, DFUser userDescription,
            SharingPrivilege privilege);

    /**
     * Returns Python scripts available to the user for the given privilege within the schema.
     */
    @Transactional
    List<PythonScriptInfo> getPythonScriptsForUser(String schemaId, DFUser userDescription,
            SharingPrivilege privilege);

    /**
     * get all currently stored API keys
     * @return never null
     */
    @Transactional
    List<ApiKeyInfo> getApiKeys();

    /**
     * store for later use
     * @param apiKey a not null API key - must have null values for mutable fields
     */
    @Transactional
    void createApiKey(ApiKeyInfo apiKey);

    /**
     * update existing API key including its capability
     * @param apiKeyModifiedInstance a not null API key that changed - must have null values for created date and creator
     */
    @Transactional
    void updateApiKey(ApiKeyInfo apiKeyModifiedInstance);

    /**
     * delete if existing. No action on non-existing id.
     * @param guid an API key id - not null
     */
    @Transactional
    void deleteApiKey(String guid);
}
