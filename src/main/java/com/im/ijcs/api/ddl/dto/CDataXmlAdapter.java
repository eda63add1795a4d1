package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes text as a CDATA section, which the escape handler of {@link InfoUtils} passes through
 * unescaped; the parser gives the text back plain.
 */
final class CDataXmlAdapter extends XmlAdapter<String, String> {

    @Override
    public String unmarshal(String v) {
        // The parser has already stripped the CDATA markers, so the text is returned as read.
        return v;
    }

    @Override
    public String marshal(String v) {
        // The markers survive only because the escape handler leaves them unescaped.
        return "<![CDATA[" + v + "]]>";
    }
}
