package com.im.ijcs.api.ddl;

import com.im.commons.db.DatabasePlatform;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;
import com.im.commons.util.CaseInsensitiveMap;

import java.util.Collections;
import java.util.Map;

/**
 * Strategy that recognises a kind of table set from the tables found in the database.
 */
public interface TableSetInfoProvider {

    /**
     * No-op by default; implementations that need the platform override this before use.
     */
    default void init(DatabasePlatform platform) {
    }

    /**
     * Searches a primary table in {@code context} named like {@code t}, or returns {@code null}.
     */
    DBTableInfo findPrimaryTable(DBTableInfo t, Context context);

    /**
     * Tries to create a TableSetInfo instance for {@code primary} and {@code others}, or returns
     * {@code null}.
     *
     * @param primary
     *            primary table
     * @param others
     *            other tables, likes index or property tables; may be empty
     * @return table set info or {@code null} if implementors are unable or not willed
     */
    TableSetInfo createTableSetInfo(DBTableInfo primary,
            Map<String, DBTableInfo> others);

    /**
     * A context data structure with some utility methods.
     */
    public static final class Context {
        /**
         * Always case-insensitive and read-only, so lookups ignore the case the database reports
         * names in.
         */
        private final Map<String, DBTableInfo> tables;
        private final Map<String, TableSetInfo> involvedTables;

        public static Context create(Map<String, DBTableInfo> tables,
                Map<String, TableSetInfo> involvedTables) {

            // A null involvedTables map becomes an empty map, so getInvolvedTables never returns
            // null.
            return new Context(unmodifiableCaseInsensitive(tables),
                    unmodifiableCaseInsensitive(
                            involvedTables == null ? Collections.emptyMap()
                                    : involvedTables));
        }

        /**
         * Reuses a map that is already case-insensitive, otherwise copies it; either way the
         * result is wrapped read-only.
         */
        private static <V> Map<String, V> unmodifiableCaseInsensitive(
                Map<String, V> tables) {
            return Collections.unmodifiableMap(
                    tables instanceof CaseInsensitiveMap ? tables
                            : new CaseInsensitiveMap<>(tables));
        }

        /**
         * Strips the suffix length from the schema-qualified name, e.g. "S.MOL_PS" with suffix
         * "_PS" gives "S.MOL". The suffix is not checked, so a longer suffix than the name throws.
         */
        public static String calcBaseTableName(DBTableInfo table,
                String suffix) {
            return table.schemaPlusTable().substring(0,
                    table.schemaPlusTable().length() - suffix.length());
        }

        private Context(Map<String, DBTableInfo> tables,
                Map<String, TableSetInfo> involvedTables) {
            this.tables = tables;
            this.involvedTables = involvedTables;
        }

        /**
         * Gets the table matching {@code name}, or returns {@code null}.
         *
         * @param name
         *            name without schema
         */
        public DBTableInfo get(String name) {
            // Lookup ignores case because of the map built in create.
            return tables.get(name);
        }

        public Map<String, TableSetInfo> getInvolvedTables() {
            return involvedTables;
        }
    }
}
