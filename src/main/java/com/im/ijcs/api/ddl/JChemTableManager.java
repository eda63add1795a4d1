package com.im.ijcs.api.ddl;

import chemaxon.descriptors.MolecularDescriptor;
import chemaxon.jchem.db.JChemSearch;

import com.im.commons.db.JChemTableUpdater;
import com.im.commons.db.ddl.DBColInfo;
import com.im.commons.db.ddl.DBIndexInfo;
import com.im.commons.db.ddl.tablesets.AbstractJChemTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemBaseTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemCartridgeAbstractTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemPropertyTableSetInfo;
import com.im.commons.db.ddl.tablesets.StandardTableSetInfo;
import com.im.commons.progress.DFFeedback;
import com.im.commons.util.CaseInsensitiveSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * all the jchem table stuff (subset of the table manager
 */
public interface JChemTableManager extends TableManager {

    /**
     * default table name
     */
    @Deprecated
    public static final String DEFAULT_JCHEMPROPERTIES_TABLE_NAME = "JChemProperties";

    /**
     * rebuild the given jchem cartridge index
     * @param indexInfo  must exist
     * @param recalcStats true to recompute statistics after reindex
     * @param feedback a nullable feedback display
     */
    void rebuildCartridgeIndex(DBIndexInfo indexInfo, boolean recalcStats, DFFeedback feedback);

    /**
     * update the given chemical terms column
     * @param baseTable base table - exists
     * @param mtbColInfo a chemical terms column in the given base table
     * @param feedback write performed tasks here
     * @return info object for further reference
     */
    DBColInfo updateChemicalTermsColumn(AbstractJChemTableSetInfo baseTable, DBColInfo mtbColInfo, String indexName,
            DFFeedback feedback);

    /**
     * change whether absolute stereo
     * @param baseTable base table - exists
     * @param absoluteStereo whether absolute stereo
     * @param feedback write performed tasks here
     * @return info object for further reference
     */
    AbstractJChemTableSetInfo updateAbsoluteStereo(AbstractJChemTableSetInfo baseTable, boolean absoluteStereo,
            DFFeedback feedback);

    /**
     * change standardizer
     * @param baseTable base table - exists
     * @param parameters the standardizer settings
     * @param feedback write performed tasks here
     * @return info object for further reference
     */
    AbstractJChemTableSetInfo updateStandardizer(AbstractJChemTableSetInfo baseTable, String parameters,
            DFFeedback feedback);

    /**
     * create an object to perform one async data load into the given table
     * @param schemaName not null
     * @param tableName the table to load into
     * @return an object that can be queried to find out the current state. close it after the data load is finished
     * @throws SQLException
     */
    JChemTableUpdater createJChemTableUpdater(String schemaName, String tableName) throws SQLException;

    /**
     * drop the given table
     * @param schemaName schema name
     * @param propertyTableName table to drop
     * @param feedback write a message when started, done or failed
     */
    void dropJChemPropertyTable(String schemaName, String propertyTableName, DFFeedback feedback);

    /**
     * change table properties of an existing jchem property table
     * @param schemaName not null
     * @param propertyTableName the name of the table to change
     * @param properties the properties to set
     * @param feedback write a message when started, done or failed
     */
    void setJChemPropertyTableProperties(String schemaName, String propertyTableName, Map<String, String> properties,
            DFFeedback feedback);

    /**
     * create an additional properties table
     * @param schemaName not null schema
     * @param tableName not null table name
     * @param options the table properties
     * @param feedback feedback coordinator
     * @return immediately available info object - never null
     */
    JChemPropertyTableSetInfo createJChemPropertyTable(String schemaName, String tableName, Map<String, String> options,
            DFFeedback feedback);

    /**
     * create a chemical terms column with the given parameters
     * @param baseTable base table - exists
     * @param mtbName the displayed column name - not null, unique within the given table set
     * @param feedback write performed tasks here
     * @return info object for further reference
     */
    DBColInfo addChemicalTermsColumn(AbstractJChemTableSetInfo baseTable, String mtbName, String features,
            String filter, String absoluteStereo, String size, DFFeedback feedback);

    /**
     * create an index to enable jchem search on the given table. if successful, the baseTable is updated to
     * include the new index
     * @param baseTable base table - exists
     * @param schemaName when missing use the schema of the base table
     * @param indexName when missing use a default name based on the table name
     * @param initParam anything that is allowed to be passed as initParam
     * @param threads thread count
     * @param feedbackTimeout after how many seconds the feedback operation shall time out
     * @param batchSize batch size
     * @param cache_size cache size
     * @param options anything that is allowed to be placed into "options" string in the "create index" statement
     * @param useStatistics whether to compute statistics
     * @param feedback for progress messages
     * @return a index info object
     */
    JChemCartridgeAbstractTableSetInfo createJChemCartIndex(StandardTableSetInfo baseTable, String schemaName,
            String indexName, String initParam, int threads, int feedbackTimeout, int batchSize, int cache_size,
            String options, boolean useStatistics, boolean dataCompress, boolean partitionEnabled,
            DFFeedback feedback);

    /**
     * get all molecular descriptors currently stored for use in constraint validation
     * @param baseTable base table - exists
     * @return a not null List - can be immutable
     */
    List<MolecularDescriptor> retrieveMolecularDescriptors(AbstractJChemTableSetInfo baseTable);

    /**
     * get currently stored dissimilarity metric constants
     * @param baseTable base table - exists
     * @return the stored dissimilarity metrics
     */
    JChemSearch.DissimilarityMetrics retrieveDissimilarityMetrics(AbstractJChemTableSetInfo baseTable);

    /**
     *
     * @param tableName a full schema table name
     * @return all property-storage table short names that exist for the given data table - for backward compatibility: when none exists, plain property tables point to themselves
     */
    @Deprecated
    CaseInsensitiveSet getTablesAssociatedWithPropertyTable(String tableName);

    /**
     * get the currently set default property table for the given table, or null when non is set
     * @param baseTable a table name, schema can be calculated using schemaName
     * @param jchemColumnName the name of the (jchem) structure column
     * @return table name of the default property table - null if no such info exists
     */
    String getPropertyTableForJChemBaseTable(String baseTable, String jchemColumnName);

    /**
     * get base table info for jchem table queries - if it exists in the database for us to use. Maybe cached.
     * @param tableName
     * @param jcolName
     * @param schemaName
     * @return null when not found
     */
    AbstractJChemTableSetInfo getTableSetInfoForJChemBaseTable(String tableName, String jcolName, String schemaName);

    /**
     * create a new jchem sql base table with the given defaults - including structure index creation
     * @param schemaName
     * @param baseTable
     * @param jcolName
     * @param jchemType
     * @param feedbackTimeout
     * @param batchSize
     * @param threadCount
     * @param standardizer
     * @param feedback
     * @return newly created object including the index and the newly added structure column
     */
    AbstractJChemTableSetInfo createJChemBaseTable(String schemaName, String baseTable, String jcolName, int jchemType,
            int feedbackTimeout, int batchSize, int threadCount, boolean absoluteStereo, boolean duplicateFiltering,
            String standardizer, DFFeedback feedback);

    /**
     * create a cartridge index for a jchem base table
     * @param baseTable table with one structure index
     * @param schemaName indexing schema name
     * @param indexName indexing artifact name
     * @param parameters index parameters
     * @param feedback feedback handler
     * @return additional index information
     */
    JChemCartridgeAbstractTableSetInfo createJChemCartIndex(JChemBaseTableSetInfo baseTable, String schemaName, String indexName, Map<String,String> parameters, DFFeedback feedback);

    /**
     * drop a jchem column from the datatable (includes dropping it from the defaults)
     * @param ds the jchemSearchConfig artifact
     * @param jcolName XMLObject_label of the jchemcolumn to remove
     * @param feedback forward status messages
     */
    void dropChemicalTermsColumn(AbstractJChemTableSetInfo ds, String jcolName, DFFeedback feedback);
}
