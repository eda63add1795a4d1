/*
 * Checks that script content survives XML marshalling unchanged inside a CDATA section, and that
 * its MIME type survives too; also checks how MIME types map to display labels.
 */
package com.im.ijcs.api.ddl.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScriptXmlTest {

    /**
     * Marshals a Groovy script and unmarshals the text again, so callers see only what the XML
     * form keeps.
     */
    private static ScriptXml roundTrip(String content) {
        return InfoUtils.unmarshall(InfoUtils.marshall(new ScriptXml(ScriptXml.GROOVY_MIME_TYPE, content)), ScriptXml.class);
    }

    @Test
    void contentIsKeptVerbatimThroughCData() {
        // Angle brackets, ampersands and an entity-like sequence would be escaped or decoded if
        // the content were not wrapped in CDATA.
        String content = "if (a < b && c > 0) { println '&amp;' }";
        assertTrue(InfoUtils.marshall(new ScriptXml("text/x", content)).contains("<![CDATA[" + content + "]]>"));
        assertEquals(content, roundTrip(content).getContent());
        assertEquals(ScriptXml.GROOVY_MIME_TYPE, roundTrip(content).getMimeType());
        // Empty content comes back as an empty string.
        assertEquals("", roundTrip("").getContent());
    }

    @Test
    void mimeTypeLabels() {
        assertEquals("Groovy", ScriptXml.mimeTypeToString(ScriptXml.GROOVY_MIME_TYPE));
        assertEquals("Unknown", ScriptXml.mimeTypeToString("text/x-python"));
    }
}
