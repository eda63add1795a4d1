package com.im.ijcs.api.ddl.dto;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Passes elements on without their namespace URI: the stored XML declares the ijc default
 * namespace, while the bindings have none.
 */
final class IgnoreNamespaceURIFilter extends XMLFilterImpl {

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // An empty URI lets elements in the ijc default namespace match bindings that have none;
        // names and attributes pass unchanged.
        super.startElement("", localName, qName, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags must lose the URI the same way as start tags, or the elements would not pair
        // up.
        super.endElement("", localName, qName);
    }
}
