/*
 * Checks the property values that OperationDefinitionFactory puts into operation definitions.
 * Table changes take schemaName from the table they target, and structure changes from the
 * structure table. Table sets and item lists are stored by reference, while a list size is
 * recorded when the definition is built. Each check reads a property through the value helper.
 */
package com.im.ijcs.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.im.commons.Pair;
import com.im.commons.db.ddl.DBDatabaseInfo;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.JChemBaseTableSetInfo;
import com.im.commons.db.ddl.tablesets.StandardTableSetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class OperationDefinitionFactoryTest {

    /**
     * The two tables sit in different schemas, so each test can tell which table a schemaName came
     * from.
     */
    private static final StandardTableSetInfo TWO_SCHEMAS = new StandardTableSetInfo(
            new DBTableInfo("MAIN", "COMPOUNDS", DBTableInfo.Type.TABLE, null),
            new DBTableInfo("EXTRA", "NOTES", DBTableInfo.Type.TABLE, null));

    /**
     * Returns the raw value stored under the key, which may be a string, a number, a table set or
     * a list.
     */
    private static Object value(OperationDefinition def, String key) {
        return def.getPropertyValues().getPropertyValue(key).getValue();
    }

    @Test
    void tableOperationsTakeTheSchemaOfTheChosenTable() {
        OperationDefinition rename = OperationDefinitionFactory.updateTableName("s1", TWO_SCHEMAS, 1, "MEMO");
        OperationDefinition drop = OperationDefinitionFactory.dropTableSet(TWO_SCHEMAS);

        assertEquals("update-table-name-operation", rename.getOperationName());
        // Index 1 picks NOTES, so the schema is EXTRA, not the main table's MAIN.
        assertEquals("EXTRA", value(rename, "schemaName"));
        // The table set itself is stored, not a copy of it.
        assertSame(TWO_SCHEMAS, value(rename, "tableSetInfo"));
        assertEquals("MEMO", value(rename, "newName"));
        // Dropping the whole set takes the schema of the first, main table.
        assertEquals("MAIN", value(drop, "schemaName"));
        // Each definition gets its own ID.
        assertNotEquals(rename.getID(), drop.getID());
        // With only two tables, index 2 is out of range, and the test expects the array bounds
        // error itself.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> OperationDefinitionFactory.updateTableName("s1", TWO_SCHEMAS, 2, "X"));
    }

    @Test
    void chemistryOperationsTakeTheSchemaOfTheStructureTable() {
        // The structure table MOLS comes first, so its schema CHEM must win over the second
        // table's OTHER.
        JChemBaseTableSetInfo structures = new JChemBaseTableSetInfo(
                new DBTableInfo("CHEM", "MOLS", DBTableInfo.Type.TABLE, null),
                new DBTableInfo("OTHER", "MOLS_UL", DBTableInfo.Type.TABLE, null));

        OperationDefinition def = OperationDefinitionFactory.addChemicalTermsColumn(structures, "LOGP", Double.class,
                new DBDatabaseInfo.NativeType("NUMBER"), "NUMBER(10,2)", "logP()");

        assertEquals("CHEM", value(def, "schemaName"));
        // The native type is stored as its text, and the column class by its full name.
        assertEquals("NUMBER", value(def, "nativeType"));
        assertEquals("java.lang.Double", value(def, "columnClass"));
        assertEquals("CHEM", value(OperationDefinitionFactory.updateStandardizer("s1", structures, "aromatize"), "schemaName"));
    }

    @Test
    void metadataOperationsCarryTheirItems() {
        // A mutable list, so the test can change it after the definition is built.
        ArrayList<String> values = new ArrayList<>(Arrays.asList("a", "b", "c"));
        OperationDefinition addList = OperationDefinitionFactory.addList("s1", "e1", "l1", "List", "LIST", "", values, "me");
        values.add("d");
        List<Pair<String, Integer>> order = Arrays.asList(new Pair<>("v1", 1), new Pair<>("v2", 0));
        OperationDefinition reorder = OperationDefinitionFactory.updateItemsOrder("s1", "dt1", order);

        // The size is still 3 after d was added, so it was taken when addList ran.
        assertEquals(3, value(addList, "size"));
        assertEquals("e1", value(addList, "parentId"));
        // The order list is kept by reference.
        assertSame(order, value(reorder, "newIndexes"));
        assertEquals("metadata-update-items-order-operation", reorder.getOperationName());
    }
}
