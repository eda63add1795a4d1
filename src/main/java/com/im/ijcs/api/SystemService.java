package com.im.ijcs.api;

/**
 * Service that offers system infos
 */
public interface SystemService {

    /**
     * get the connection parameters for this datasource/schema - maybe cached
     * @return never null - current connection parameters
     */
    DatabaseConnectionParameters getDatabaseConnectionParameters();
}
