/*
 * Checks TableSetInfoProvider.Context. It looks tables up by name ignoring case, and its
 * involved-tables map starts empty and cannot be changed. It also derives a base table name by
 * cutting a suffix off a table name.
 */
package com.im.ijcs.api.ddl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.im.commons.db.ddl.DBTableInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TableSetInfoProviderTest {

    @Test
    void contextLooksUpTablesIgnoringCase() {
        DBTableInfo mol = new DBTableInfo("S", "MOL", DBTableInfo.Type.TABLE, null);
        Map<String, DBTableInfo> tables = new HashMap<>();
        tables.put("MOL", mol);

        TableSetInfoProvider.Context context = TableSetInfoProvider.Context.create(tables, null);

        // The table is stored as MOL and found as mol.
        assertSame(mol, context.get("mol"));
        // An unknown name gives null rather than an error.
        assertNull(context.get("MOL_UL"));
        assertTrue(context.getInvolvedTables().isEmpty());
        // The map handed out cannot be changed.
        assertThrows(UnsupportedOperationException.class, () -> context.getInvolvedTables().put("x", null));
    }

    @Test
    void baseTableNameDropsTheSuffix() {
        DBTableInfo properties = new DBTableInfo("S", "MOL_PS", DBTableInfo.Type.TABLE, null);
        // MOL_PS minus the three characters of _PS leaves MOL, qualified by schema S.
        assertEquals("S.MOL", TableSetInfoProvider.Context.calcBaseTableName(properties, "_PS"));
        // The suffix is longer than the name, and the test expects the substring index error.
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> TableSetInfoProvider.Context.calcBaseTableName(properties, "_TOO_LONG_SUFFIX"));
    }
}
