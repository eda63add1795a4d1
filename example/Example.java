/*
 * Runs the library from a caller's side in four independent steps, each printing what it got back.
 * It builds a two-table set and turns three schema changes on it into operation definitions. It
 * writes a field info to XML and parses it back, and rebuilds a list info from another list's
 * config. Finally it asks CryptoUtils to encrypt the password entry of a Properties set and then
 * to decrypt it.
 */
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.StandardTableSetInfo;
import com.im.ijcs.api.OperationDefinition;
import com.im.ijcs.api.OperationDefinitionFactory;
import com.im.ijcs.api.ddl.dto.AbstractFieldInfo;
import com.im.ijcs.api.ddl.dto.FieldInfo;
import com.im.ijcs.api.ddl.dto.InfoUtils;
import com.im.ijcs.api.ddl.dto.ListInfo;
import com.im.ijcs.api.util.CryptoUtils;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * A caller of the library: describes schema changes, stores a field and a list as XML and reads
 * them back, and keeps a password encrypted in a property set.
 */
public class Example {

    public static void main(String[] args) {
        // The first table is the main one; index 1 in the rename below picks COMPOUNDS_NOTES.
        StandardTableSetInfo compounds = new StandardTableSetInfo(
                new DBTableInfo("CHEM", "COMPOUNDS", DBTableInfo.Type.TABLE, null),
                new DBTableInfo("CHEM", "COMPOUNDS_NOTES", DBTableInfo.Type.TABLE, null));
        // The definitions are built and then only printed below.
        List<OperationDefinition> changes = Arrays.asList(
                OperationDefinitionFactory.updateTableName("schema-1", compounds, 1, "NOTES"),
                OperationDefinitionFactory.addColumn(compounds, 0, "SUPPLIER", String.class, "VARCHAR(100)", null, null, false),
                OperationDefinitionFactory.dropTableSet(compounds));
        for (OperationDefinition change : changes) {
            // The schemaName property is read from each definition's property values; both tables
            // are in schema CHEM, so every line shows CHEM whichever table a change targets.
            System.out.println(change.getOperationName() + " " + change.getID()
                    + " schemaName=" + change.getPropertyValues().getPropertyValue("schemaName").getValue());
        }

        // The field maps to the one VARCHAR column SUPPLIER, so the copy read back should list
        // just that column name.
        FieldInfo field = new FieldInfo("field-1", "Supplier", "TEXT", AbstractFieldInfo.Required.FALSE,
                Arrays.asList(new FieldInfo.ColumnInfo("SUPPLIER", Types.VARCHAR, null, false)),
                null, null, "who sells it", null, 0, "alice");
        // Round trip: getAsXml writes the field and InfoUtils.unmarshall parses the text into a
        // new FieldInfo.
        FieldInfo fieldBack = InfoUtils.unmarshall(field.getAsXml(), FieldInfo.class);
        System.out.println("field: " + fieldBack.getName() + " columns=" + fieldBack.getDBColumnNames());

        ListInfo list = ListInfo.builder().setValuesAndTimestamp(Arrays.asList("CPD-1", "CPD-2", "CPD-3"), 1700000000000L).build();
        // The second list is built from the first one's config alone, so the printed values and
        // timestamp show what the config carries.
        ListInfo listBack = ListInfo.builder().setConfig(list.getConfig()).build();
        System.out.println("list: " + listBack.getValues() + " timestamp=" + listBack.getTimestamp());

        Properties props = new Properties();
        props.setProperty("user", "chemist");
        props.setProperty("password", "s3cret");
        // The list names the entries to encrypt, here only password.
        CryptoUtils.encryptProperties(props, Arrays.asList("password"));
        System.out.println("stored password: " + props.getProperty("password"));
        // No key list is passed here, so the entries to decrypt have to be found from the
        // properties themselves.
        CryptoUtils.decryptProperties(props);
        System.out.println("password read back: " + props.getProperty("password"));
    }
}
