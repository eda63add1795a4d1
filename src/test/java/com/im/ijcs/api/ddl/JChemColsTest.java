/*
 * Checks the JChemCols helpers. They strip the cd_ prefix from column names in either case, match
 * a column ignoring case, and give display names for columns and for structure table types. The
 * code helper turns a TableType into its legacy number.
 */
package com.im.ijcs.api.ddl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chemaxon.jchem.db.TableType;

import org.junit.jupiter.api.Test;

class JChemColsTest {

    /**
     * Finds the legacy code by trying 0, 1, 2 and so on until fromLegacyCode gives the wanted
     * type; the loop has no upper bound.
     */
    private static int code(TableType type) {
        for (int i = 0; ; i++) {
            if (TableType.fromLegacyCode(i) == type) {
                return i;
            }
        }
    }

    @Test
    void prefixedColumnsAreRecognisedAndStripped() {
        assertEquals("formula", JChemCols.removeJChemPrefix("cd_formula"));
        assertEquals("MOLWEIGHT", JChemCols.removeJChemPrefix("CD_MOLWEIGHT"));
        // Only a leading prefix is removed; _CD at the end of the name stays.
        assertEquals("SUPPLIER_CD", JChemCols.removeJChemPrefix("SUPPLIER_CD"));
        assertFalse(JChemCols.isJChemColumn("ID"));
        assertTrue(JChemCols.CD_ID.match("Cd_Id"));
        // null simply does not match.
        assertFalse(JChemCols.CD_ID.match(null));
        // lowerCase gives the column name in lower case.
        assertEquals("cd_sortable_formula", JChemCols.CD_SORTABLE_FORMULA.lowerCase());
    }

    @Test
    void displayNamesComeFromTheBundle() {
        assertEquals("Formula", JChemCols.CD_FORMULA.getDisplayName());
        assertEquals("Mol Weight", JChemCols.CD_MOLWEIGHT.getDisplayName());
        // The structure column is named after the table type: reactions give Reaction and any
        // structures give Structure.
        assertEquals("Reaction", JChemCols.getStructureColumnDisplayName(code(TableType.REACTIONS)));
        assertEquals("Structure", JChemCols.getStructureColumnDisplayName(code(TableType.ANY_STRUCTURES)));
        assertEquals("Query Structures", JChemCols.getTableDisplayName(code(TableType.QUERY_STRUCTURES)));
        assertEquals("Any Structures", JChemCols.getTableDisplayName(code(TableType.ANY_STRUCTURES)));
        assertEquals("Markush Structure", JChemCols.getStructureColumnDisplayName(code(TableType.MARKUSH_LIBRARIES)));
    }
}
