/*
 * Immutable holder of database connection settings: driver, URL, credentials, and optional schema,
 * catalog, schema id and schema name. All of them are set once through chained constructors and
 * read back through plain getters.
 */
package com.im.ijcs.api;

import java.io.Serializable;

/**
 * thread safe, non mutable simple bean class
 */
public class DatabaseConnectionParameters implements Serializable {

    private final String username;
    private final String password;
    private final String url;
    private final String driver;
    private final String schema;
    private final String catalog;
    private final String schemaId;
    private final String schemaName;

    /**
     * Assigns every field without validation, so any argument, including the password, may be null
     * and is returned exactly as given.
     */
    public DatabaseConnectionParameters(String driver, String url, String username, String password, String schema, String catalog,
            String schemaId, String schemaName) {
        this.username = username;
        this.password = password;
        this.url = url;
        this.driver = driver;
        this.schemaId = schemaId;
        this.schemaName = schemaName;
        this.schema = schema;
        this.catalog = catalog;
    }

    public DatabaseConnectionParameters(String driver, String url, String username, String password, String schema, String catalog) {
        // Leaves schemaId and schemaName null. For example, a caller that passes schema "S" and
        // catalog "C" gets those back, while getSchemaId() returns null.
        this(driver, url, username, password, schema, catalog, null, null);
    }

    public DatabaseConnectionParameters(String driver, String url, String username, String password) {
        // Leaves schema, catalog, schemaId and schemaName all null.
        this(driver, url, username, password, null, null, null, null);
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getDriver() {
        return driver;
    }

    public String getUsername() {
        return username;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
