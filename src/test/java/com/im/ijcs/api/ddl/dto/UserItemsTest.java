/*
 * Exercises the DTO item builders, where each item's config string carries its payload plus extra
 * attributes and building from that config alone must restore them. Tests cover list values with
 * their timestamp and size, copying by Java serialization, updateBuilder leaving its source
 * unchanged, plain-text configs becoming the payload, and the common fields of views and scripts.
 */
package com.im.ijcs.api.ddl.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.ImmutableList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class UserItemsTest {

    /**
     * Reads the list-size attribute from the item's extra attributes as text, such as "4".
     */
    private static String size(XAttributesInfo item) {
        return PropInfo.findByKey(item.getXAttributes(), ListInfo.PROP_LIST_SIZE_KEY).getValue();
    }

    /** A copy made by Java serialization, as when an item is sent between server and client. */
    private static ListInfo copy(ListInfo list) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        }
        // The cast holds because exactly one ListInfo was written to these bytes.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (ListInfo) in.readObject();
        }
    }

    @Test
    void listValuesTimestampAndSizeSurviveItsConfig() throws Exception {
        // The payload opens with a comment block of key=value lines, and the values include a
        // null.
        ListInfo list = ListInfo.builder().setPayload("/*\nsource=import\n*/\nA\n\n B \n")
                .setValuesAndTimestamp(Arrays.asList("CPD-1", null, "CPD-2", "CPD-3"), 1234L).build();

        // Only the config string is passed, so every check on back below shows what that string
        // encodes.
        ListInfo back = ListInfo.builder().setConfig(list.getConfig()).build();

        // The null value is dropped: four values go in and three come back.
        assertEquals(Arrays.asList("CPD-1", "CPD-2", "CPD-3"), back.getValues());
        assertEquals(1234L, back.getTimestamp());
        // The size attribute still counts all four values given, null included, and getSize on the
        // original agrees.
        assertEquals("4", size(back));
        // getProperties reads the key=value lines of the payload's leading comment block.
        assertEquals("import", ListInfo.getProperties(back.getPayload()).get("source"));
        assertEquals(4, list.getSize());
        // The list holds one extra attribute, and removing a key it lacks leaves that one in
        // place.
        assertEquals(1, PropInfo.removeProperty(list.getXAttributes(), "none").size());
        // The values also outlive a Java-serialized copy.
        assertEquals(Arrays.asList("CPD-1", "CPD-2", "CPD-3"), copy(back).getValues());
    }

    @Test
    void listBuilderLeavesTheOriginalListAlone() {
        // The old list carries a size of 1 and no values.
        ListInfo old = ListInfo.builder().setXAttributes(ImmutableList.of(new PropInfo(ListInfo.PROP_LIST_SIZE_KEY, "1"))).build();

        // updateBuilder starts from the old list but must write its new size and values only into
        // the new one.
        ListInfo nue = old.updateBuilder().setValuesAndTimestamp(Arrays.asList("A", "B"), 1L).build();

        assertEquals("1", size(old));
        assertEquals("2", size(nue));
        assertEquals(Arrays.asList("A", "B"), nue.getValues());
    }

    @Test
    void queryConfigThatIsNotXmlBecomesThePayload() {
        // Plain text that is not XML becomes the payload as it stands.
        QueryInfo query = QueryInfo.builder().setConfig("MOLWEIGHT > 300").build();
        // An XML config built from a payload and one attribute, read back into a fresh builder.
        QueryInfo xmlBack = QueryInfo.builder().setConfig(QueryInfo.builder().setPayload("<q/>")
                .setXAttributes(Arrays.asList(new PropInfo("k", "v"))).build().getConfig()).build();

        assertEquals("MOLWEIGHT > 300", query.getPayload());
        assertEquals("<q/>", xmlBack.getPayload());
        assertEquals("v", PropInfo.findByKey(xmlBack.getXAttributes(), "k").getValue());
    }

    @Test
    void exportTemplateAndPythonScriptConfigsRoundTrip() {
        // The "format" key already exists, so its value is replaced by "sdf" rather than added a
        // second time, which the single-attribute check below confirms.
        List<PropInfo> props = PropInfo.addOrUpdateProperty(Arrays.asList(new PropInfo("format", "csv")), "format", "sdf");
        ExportTemplateInfo template = ExportTemplateInfo.builder().setPayload("cols=a,b").setXAttributes(props).build();
        // The payload holds a '<', which the config must carry without breaking its XML form.
        PythonScriptInfo script = PythonScriptInfo.builder().setPayload("print('a < b')").build();

        ExportTemplateInfo templateBack = ExportTemplateInfo.builder().setConfig(template.getConfig()).build();
        PythonScriptInfo scriptBack = PythonScriptInfo.builder().setConfig(script.getConfig()).build();

        assertEquals("cols=a,b", templateBack.getPayload());
        assertEquals("sdf", PropInfo.findByKey(templateBack.getXAttributes(), "format").getValue());
        assertEquals(1, templateBack.getXAttributes().size());
        assertEquals("print('a < b')", scriptBack.getPayload());
        // For both types, a config that is not XML is taken as the payload.
        assertEquals("print(1)", PythonScriptInfo.builder().setConfig("print(1)").build().getPayload());
        assertEquals("cols=c", ExportTemplateInfo.builder().setConfig("cols=c").build().getPayload());
    }

    @Test
    void viewAndScriptBuildersCarryTheCommonFields() {
        ViewInfo view = ViewInfo.builder().setId("v1").setName("Grid").setSchemaId("s1").setParentId("dt1")
                .setSharing(2).setOwner("alice").build();

        // fromViewInfo copies name, sharing and parent from the view, the parent id becoming the
        // parent item id.
        ViewConfigInfo config = ViewConfigInfo.fromViewInfo(view).setConfig("<view/>").build();
        ScriptInfo script = ScriptInfo.builder().setConfig("x").setSize(3).build();
        // Renaming through updateBuilder keeps the config and size of the source script.
        ScriptInfo renamed = script.updateBuilder().setName("renamed").build();

        assertEquals("Grid", config.getName());
        assertEquals("dt1", config.getParentItemId());
        assertEquals(2, config.getSharing());
        assertEquals("<view/>", config.getConfig());
        assertEquals("x", renamed.getConfig());
        assertEquals(3, renamed.getSize());
    }
}
