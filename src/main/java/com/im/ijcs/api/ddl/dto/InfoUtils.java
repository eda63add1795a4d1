package com.im.ijcs.api.ddl.dto;

import com.google.common.annotations.VisibleForTesting;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.UnmarshallerHandler;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.glassfish.jaxb.core.marshaller.CharacterEscapeHandler;
import org.glassfish.jaxb.core.marshaller.MinimumEscapeHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;

public class InfoUtils {

    private static final Logger LOG = Logger.getLogger(InfoUtils.class.getName());
    private static final SAXParserFactory FACTORY;
    private static final ThreadLocal<SAXParser> PARSER = new ThreadLocal<SAXParser>() {
        @Override
        protected SAXParser initialValue() {
            try {
                return FACTORY.newSAXParser();
            } catch (ParserConfigurationException | SAXException ex) {
                LOG.log(Level.SEVERE, "SAXParser initialization failed", ex);
                throw new RuntimeException(ex);
            }
        }
    };

    private static final Map<Class, JAXBContext> contexts;

    static {
        FACTORY = SAXParserFactory.newInstance();
        FACTORY.setNamespaceAware(true);
        try {
            FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException | SAXNotRecognizedException | SAXNotSupportedException ex) {
            LOG.log(Level.SEVERE, "SAXParserFactory initialization failed", ex);
        }
        contexts = Collections.synchronizedMap(new WeakHashMap<>());
    }

    public static List<PropInfo> mapToProps(Map<String, String> xattrs) {
        List<PropInfo> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : xattrs.entrySet()) {
            result.add(new PropInfo(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    public static Map<String, String> propsToMap(List<PropInfo> props) {
        Map<String, String> result = new HashMap<>();
        for (PropInfo prop : props) {
            result.put(prop.getName(), prop.getValue());
        }
        return result;
    }

    private static JAXBContext getJAXBContext(Class clazz) {
        JAXBContext context = contexts.get(clazz);
        if (context == null) {
            try {
                // TODO: use 1 JAXBContext with all classes?
                context = JAXBContext.newInstance(clazz);
                contexts.put(clazz, context);
            } catch (JAXBException ex) {
                LOG.log(Level.SEVERE, "Unable to create JAXB context", ex);
            }
        }
        return context;
    }

    private static XMLReader getXMLReader() {
        try {
            SAXParser parser = PARSER.get();
            parser.reset();
            // to prevent External XML Entity (XXE) Processing vulnerability
            parser.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "false");
            return parser.getXMLReader();
        } catch (SAXException ex) {
            throw new RuntimeException("XMLReader initialization failed", ex);
        }
    }

    @VisibleForTesting
    static <T extends Serializable> T unmarshallThrowingParseException(String xmlString, Class<T> clazz) throws SAXParseException {
        try {
            Unmarshaller unmarshaller = getJAXBContext(clazz).createUnmarshaller();
            UnmarshallerHandler jaxbUnmarshallerHandler = unmarshaller.getUnmarshallerHandler();
            XMLFilter r = new IgnoreNamespaceURIFilter();
            r.setParent(getXMLReader());
            r.setContentHandler(jaxbUnmarshallerHandler);
            InputSource inputSource = new InputSource(new StringReader(xmlString));
            r.parse(inputSource);
            T result = (T) jaxbUnmarshallerHandler.getResult();
            return result;
        } catch (SAXParseException ex) {
            throw ex;
        } catch (Exception ex) {
            LOG.log(Level.WARNING, "Cannot unmarshall {0} from XML:\n{1}\nReason: {2}", new Object[]{clazz.getName(), xmlString, ex});
            return null;
        }
    }

    /**
     * UTF8 control characters can be present in textual fields prior to
     * marshalling. These characters are not parseable by standard XML parsers -
     * therefore they are removed before unmarshalling is retried.
     * <p/>
     * Valid XML characters set:
     * http://www.w3.org/TR/2000/REC-xml-20001006#charsets:
     * <p/>
     * Char ::= #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] |
     * [#x10000-#x10FFFF]
     */
    public static final String UNSUPPORTED_XML_CHARS
            = "[^\u0009\r\n" + "\u0020-\uD7FF"
            + "\uE000-\uFFFD" + "\ud800\udc00-\udbff\udfff" + "]";

    public static <T extends Serializable> T unmarshall(String xmlString, Class<T> clazz) {
        try {
            return unmarshallThrowingParseException(xmlString, clazz);
        } catch (SAXParseException ex) {
            // Try to delete unsupported characters using a regular expression
            String fixedUnsupportedChars = xmlString.replaceAll(UNSUPPORTED_XML_CHARS, "");
            try {
                return unmarshallThrowingParseException(fixedUnsupportedChars, clazz);
            } catch (SAXParseException ex_) {
                LOG.log(Level.WARNING, "Cannot unmarshall {0} from XML:\n{1}\nReason: {2}", new Object[]{clazz.getName(), xmlString, ex_});
                return null;
            }
        }
    }

    public static <T extends AbstractEntityInfo> T unmarshallEntityAndFixSchemaName(String xmlString, Class<T> clazz, String schemaName) {
        T entity = unmarshall(xmlString, clazz);
        if (entity instanceof EntityInfo) {
            EntityInfo entityInfo = (EntityInfo) entity;
            if (entityInfo.getSchemaName() == null) {
                entityInfo.setSchemaName(schemaName);
            }
        }
        return entity;
    }

    public static String marshall(Object obj) {
        return marshallImpl(obj, false);
    }

    @VisibleForTesting
    public static String marshallWithCache(Object obj) {
        return marshallImpl(obj, true);
    }

    private static String marshallImpl(Object obj, boolean withTableSet) {
        if (!withTableSet && obj instanceof EntityInfo) {
            EntityInfo entityInfo = (EntityInfo) obj;
            obj = entityInfo.updateTableSet(null);
        }
        try {
            Marshaller marshaller = getJAXBContext(obj.getClass()).createMarshaller();
            if (obj instanceof CDataXml) {
                marshaller.setProperty("org.glassfish.jaxb.characterEscapeHandler", CDataAwareUtfEncodedXmlHandler.INSTANCE);
            }
            StringWriter writer = new StringWriter();
            marshaller.marshal(obj, writer);
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot marshall " + obj + " to XML, reason:\n" + e);
        }
    }

    /**
     * Prevent the marshaller from escaping the CDATA sections
     */
    private static class CDataAwareUtfEncodedXmlHandler implements CharacterEscapeHandler {

        private static final CDataAwareUtfEncodedXmlHandler INSTANCE = new CDataAwareUtfEncodedXmlHandler();

        @Override
        public void escape(char[] ch, int start, int length, boolean isAttVal, Writer out) throws IOException {
            boolean isCData = length >= "<![CDATA[".length() + "]]>".length();
            if (isCData) {
                for (int i = 0, j = start; i < "<![CDATA[".length(); j++, i++) {
                    if ("<![CDATA[".charAt(i) != ch[j]) {
                        isCData = false;
                        break;
                    }
                }
                if (isCData) {
                    for (int i = "]]>".length() - 1, j = start + length - 1; i >= 0; j--, i--) {
                        if ("]]>".charAt(i) != ch[j]) {
                            isCData = false;
                            break;
                        }
                    }

                }
            }
            if (isCData) {
                out.write(ch, start, length);
            } else {
                MinimumEscapeHandler.theInstance.escape(ch, start, length, isAttVal, out);
            }
        }
    }

}
