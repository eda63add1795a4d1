/*
 * Writes schema description objects to XML with getAsXml or InfoUtils.marshall and reads them back
 * with InfoUtils.unmarshall. The tests check what survives the round trip and what is left out.
 * Entities drop their table set unless caching is on, and schemas drop their entities. Copies made
 * by update methods leave the original unchanged. A hand-written version one relationship is also
 * read and converted.
 */
package com.im.ijcs.api.ddl.dto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.im.commons.Pair;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.StandardTableSetInfo;
import com.im.commons.db.util.SchemaQualifiedName;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class SchemaXmlTest {

    /**
     * Both tables are in schema S; COMPOUNDS comes first, so it is the main table and NOTES
     * becomes the other table name.
     */
    private static final StandardTableSetInfo TABLES = new StandardTableSetInfo(
            new DBTableInfo("S", "COMPOUNDS", DBTableInfo.Type.TABLE, null),
            new DBTableInfo("S", "NOTES", DBTableInfo.Type.TABLE, null));

    /**
     * An entity on TABLES with primary key column CPD_ID for field f-id and one extra attribute
     * color=red; the other optional parts are null.
     */
    private static EntityInfo entity() {
        return new EntityInfo("e1", "Compounds", "DB_STD", null, null,
                new AbstractEntityInfo.PrimaryKeyColumnDTO("f-id", "CPD_ID", "INTEGER", null), null,
                Arrays.asList(new PropInfo("color", "red")), "all compounds", null, null, null, null, null, null, TABLES);
    }

    @Test
    void entityIsWrittenWithoutItsTableSetAndReadBack() {
        // Caching is off, so the XML has no tableset-std element.
        String xml = entity().getAsXml();
        // The schema name is supplied to the reader, since no table set comes back to take it
        // from.
        EntityInfo back = InfoUtils.unmarshallEntityAndFixSchemaName(xml, EntityInfo.class, "S");

        assertTrue(!xml.contains("tableset-std"), xml);
        assertNull(back.getTableSet());
        assertEquals("S", back.getSchemaName());
        // Table name, type and the other table names still come back without the set, so the XML
        // carries them apart from it.
        assertEquals("COMPOUNDS", back.getTableName());
        assertEquals("TABLE", back.getTableType());
        assertEquals(Arrays.asList(new SchemaQualifiedName("S", "NOTES")), back.getOtherTableNames());
        assertEquals("CPD_ID", back.getPrimaryKeyColumn().getName());
        assertEquals("f-id", back.getIDFieldID());
        assertEquals("red", PropInfo.findByKey(back.getXAttributes(), "color").getValue());
    }

    @Test
    void cachingEntityKeepsItsTableSet() {
        // With caching on, the whole table set is written and read back as the same subclass with
        // both tables.
        EntityInfo back = InfoUtils.unmarshall(entity().updateCaching(true).getAsXml(), EntityInfo.class);

        StandardTableSetInfo tableSet = assertInstanceOf(StandardTableSetInfo.class, back.getTableSet());
        assertArrayEquals(TABLES.getTableNames(), tableSet.getTableNames());
        assertEquals(DBTableInfo.Type.TABLE, tableSet.getTableInfos()[1].getType());
        assertEquals(Arrays.asList(new SchemaQualifiedName("S", "NOTES")), back.getOtherTableNames());
        // Without a table set, the entity still writes and reads its table name.
        EntityInfo plain = entity().updateTableSet(null).updateCaching(true);
        assertEquals("COMPOUNDS", InfoUtils.unmarshall(plain.getAsXml(), EntityInfo.class).getTableName());
    }

    @Test
    void inlineViewEntityTakesItsSql() {
        // An inline view keeps its SQL in DBTableInfo, and the entity gives it through getSql
        // after the round trip.
        EntityInfo view = entity().updateTableSet(new StandardTableSetInfo(
                new DBTableInfo("S", "V", DBTableInfo.Type.INLINE_VIEW, "select 1 from dual")));

        assertEquals("select 1 from dual", InfoUtils.unmarshall(view.getAsXml(), EntityInfo.class).getSql());
        assertEquals("INLINE_VIEW", view.getTableType());
        // A set of one table has no other table names.
        assertTrue(view.getOtherTableNames().isEmpty());
        // A plain table has no SQL.
        assertNull(entity().getSql());
    }

    @Test
    void fieldWithColumnsAndTemplateRoundTripsAndClonesKeepSharing() {
        // A template with script code, two field ids and one argument that binds the variable a.
        FieldInfo.CalculatedTemplateInfo calc = FieldInfo.CalculatedTemplateInfo.createCalcTemplateInfo(
                new FieldInfo.Script("groovy", "a + b"), Arrays.asList("f1", "f2"),
                Arrays.asList(new FieldInfo.CalcFieldArgInfo("FIELD", "a", "r1", "1", Arrays.asList("x"))));
        // Required AUTO, one NUMERIC column SUM_A; the checks below expect table index 1 and
        // sharing 2 from these arguments.
        FieldInfo field = new FieldInfo("f3", "Sum", "CALC", AbstractFieldInfo.Required.AUTO,
                Arrays.asList(new FieldInfo.ColumnInfo("SUM_A", Types.NUMERIC, "0", false)),
                Collections.emptyList(), "a plus b", 1, calc, "alice", 2);

        FieldInfo back = InfoUtils.unmarshall(field.getAsXml(), FieldInfo.class);

        assertEquals(Arrays.asList("SUM_A"), back.getDBColumnNames());
        // A column read back reports ColumnInfo.LAST_VERSION.
        assertEquals(FieldInfo.ColumnInfo.LAST_VERSION, back.getDbcolumns().get(0).getVersion());
        assertEquals("a + b", back.getCalculatedTemplate().getScript().getCode());
        assertEquals(Arrays.asList("f1", "f2"), back.getCalculatedTemplate().getFields());
        assertEquals("a", back.getCalculatedTemplate().getCalcFieldArgInfos().get(0).getCalcVariableName());
        assertEquals(1, back.getTableIndex());
        assertEquals(AbstractFieldInfo.Required.AUTO, back.getRequired());
        // getClone and updateName keep the sharing value; updateName returns a copy, so the
        // original still has the name Sum.
        assertEquals(2, field.getClone().getSharing());
        assertEquals(2, field.updateName("Total").getSharing());
        assertEquals("Sum", field.getName());
    }

    @Test
    void relationshipRoundTripsAndItsJoinSchemaChangesOnlyTheCopy() {
        // Source column CPD_ID, destination column TAG_ID, join table CPD_TAG and its two foreign
        // key names, all in schema S.
        RelationshipInfo.JoinTableDTO join = new RelationshipInfo.JoinTableDTO(Arrays.asList("CPD_ID"),
                Arrays.asList("TAG_ID"), "S", "CPD_TAG", "S", "FK_SRC", "S", "FK_DST");
        RelationshipInfo rel = new RelationshipInfo(RelationshipInfo.IMPL_TYPE, "tags", "r1",
                RelationshipInfo.RelationshipType.MANY_TO_MANY, "e1", "f1", "e2", "f2", null, null, join, "", new ArrayList<>());

        RelationshipInfo back = InfoUtils.unmarshall(rel.getAsXml(), RelationshipInfo.class);
        // Gives a copy with the join table moved to schema T; the original keeps S, and the table
        // name is unchanged.
        RelationshipInfo moved = rel.updateJoinSchemaName("T");

        assertEquals(RelationshipInfo.RelationshipType.MANY_TO_MANY, back.getRelationshipType());
        assertEquals("CPD_TAG", back.getJoinTable().getName());
        assertEquals(Arrays.asList("TAG_ID"), back.getJoinTable().getDstColumns());
        assertEquals("FK_DST", back.getJoinTable().getDstFkName());
        assertEquals("T", moved.getJoinTable().getSchemaName());
        assertEquals("S", rel.getJoinTable().getSchemaName());
        assertEquals("CPD_TAG", moved.getJoinTable().getName());
    }

    @Test
    void versionOneRelationshipIsConverted() {
        // Hand-written version one XML in the default namespace, with the type as a plain element
        // and an fk-name.
        String xml = "<relationship xmlns=\"http://informaticsmatters.com/xml/ijc\" name=\"owner\" id=\"r2\">"
                + "<type>MANY_TO_ONE</type><src-entity-id>e1</src-entity-id><dst-entity-id>e2</dst-entity-id>"
                + "<fk-name>FK_OWNER</fk-name></relationship>";

        // The converting constructor turns the version one object into a RelationshipInfo whose
        // impl type stays the version one type.
        RelationshipInfo rel = new RelationshipInfo(InfoUtils.unmarshall(xml, RelationshipV1Info.class));

        assertEquals(RelationshipV1Info.IMPL_TYPE, rel.getImplType());
        assertEquals(RelationshipInfo.RelationshipType.MANY_TO_ONE, rel.getRelationshipType());
        assertEquals("owner", rel.getName());
        assertEquals("FK_OWNER", rel.getFkName());
        // Version one has no extra attributes, so the list comes back empty, not null.
        assertTrue(rel.getXAttributes().isEmpty());
    }

    @Test
    void schemaWithEntitiesIsWrittenWithoutThem() {
        // The inner SchemaInfo gets its database schema list first; the outer constructor adds one
        // entity, empty lists, and restrictions built from null.
        SchemaInfo schema = new SchemaInfo(new SchemaInfo("s1", "Chem", "IJC", "schema").updateDbSchemas(Arrays.asList("S")),
                Arrays.asList(entity()), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                new VisibilityRestrictionsInfo(null));

        String xml = schema.getAsXml();
        SchemaInfo back = InfoUtils.unmarshall(xml, SchemaInfo.class);

        // Entities are not written into the schema XML, so none come back.
        assertTrue(!xml.contains("dbentity"), xml);
        assertEquals("Chem", back.getName());
        assertEquals(Arrays.asList("S"), back.getDbSchemasNames());
        assertTrue(back.getEntities().isEmpty());
        // The restrictions do not come back either.
        assertNull(back.getVisibilityRestrictions());
    }

    @Test
    void dataTreeKeepsNestedVerticesAndSortKeepsFieldOrder() {
        // The grandchild under r2 sits below r1, so the test checks nesting two levels deep.
        DataTreeInfo.ChildVertexDTO grandChild = new DataTreeInfo.ChildVertexDTO("r2", new ArrayList<>());
        DataTreeInfo tree = new DataTreeInfo("dt1", "Tree", "DT", "e1",
                Arrays.asList(new DataTreeInfo.ChildVertexDTO("r1", Arrays.asList(grandChild))), "");
        DataTreeInfo treeBack = InfoUtils.unmarshall(tree.getAsXml(), DataTreeInfo.class);

        DataTreeSortInfo sort = new DataTreeSortInfo();
        // The flags are in the order z, a, m rather than alphabetical, so the check below shows
        // that insertion order is kept.
        List<Pair<String, Boolean>> flags = Arrays.asList(new Pair<>("z", true), new Pair<>("a", false), new Pair<>("m", true));
        sort.addSortInfo(new SortInfo("e1", flags));
        DataTreeSortInfo sortBack = InfoUtils.unmarshall(InfoUtils.marshall(sort), DataTreeSortInfo.class);

        assertEquals("e1", treeBack.getEntityId());
        assertEquals("r2", treeBack.getChildVertices().get(0).getChildVertices().get(0).getRelationshipId());
        // The sort info read back equals the one written.
        assertEquals(sort, sortBack);
        assertEquals(Arrays.asList("z", "a", "m"), new ArrayList<>(sortBack.getSortInfos().get(0).getFieldFlags().keySet()));
        // A false flag is kept as a value, not dropped.
        assertEquals(false, sortBack.getSortInfos().get(0).getFieldFlags().get("a"));
    }
}
