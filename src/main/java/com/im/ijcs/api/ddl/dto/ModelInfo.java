/*
 * Bundles a schema info, a database description, a set of metadata table names, a database item
 * cache and a flag telling whether Ijc metadata needs a refresh into one serializable value with
 * read-only accessors.
 */
package com.im.ijcs.api.ddl.dto;

import com.im.commons.db.ddl.DBDatabaseInfo;
import com.im.commons.db.ddl.DBItemsCache;

import java.io.Serializable;
import java.util.Set;

/**
 * Collection of metadata items
 */
public final class ModelInfo implements Serializable {
    private final SchemaInfo schemaInfo;
    private final DBDatabaseInfo dbInfo;
    private final Set<String> metaTableNames;
    private final DBItemsCache dbItemsCache;
    private final boolean ijcMetadataRefreshNeeded;

    /**
     * Stores the given references as they are; the set is neither copied nor wrapped, so later
     * changes by the caller show through getMetaTableNames.
     */
    public ModelInfo(
            SchemaInfo schemaInfo,
            DBDatabaseInfo dbInfo,
            Set<String> metaTableNames,
            DBItemsCache dbItemsCache,
            boolean ijcMetadataRefreshNeeded) {
        this.schemaInfo = schemaInfo;
        this.dbInfo = dbInfo;
        this.metaTableNames = metaTableNames;
        this.dbItemsCache = dbItemsCache;
        this.ijcMetadataRefreshNeeded = ijcMetadataRefreshNeeded;
    }

    public SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public DBDatabaseInfo getDbInfo() {
        return dbInfo;
    }

    public DBItemsCache getDBItemsCache() {
        return dbItemsCache;
    }

    public Set<String> getMetaTableNames() {
        return metaTableNames;
    }

    public boolean isIjcMetadataRefreshNeeded() {
        return ijcMetadataRefreshNeeded;
    }
}
