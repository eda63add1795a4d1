/*
 * Pairs a script's MIME type with its text for JAXB, writing the text through CDataXmlAdapter. The
 * private no-argument constructor is there for JAXB.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

import org.openide.util.NbBundle;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "script")
public final class ScriptXml implements CDataXml, Serializable {

    public static final String GROOVY_MIME_TYPE = "text/ijc-groovy";
    @XmlElement
    private String mimeType;
    @XmlJavaTypeAdapter(CDataXmlAdapter.class)
    private String content;

    private ScriptXml() {
    }

    public ScriptXml(String mimeType, String content) {
        this.mimeType = mimeType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Only an exact match of GROOVY_MIME_TYPE yields "Groovy"; any other value, null included,
     * yields the localized LBL_UnknownMimeType message.
     */
    public static String mimeTypeToString(String mimeType) {
        String ret = null;
        if (GROOVY_MIME_TYPE.equals(mimeType)) {
            ret = "Groovy";
        } else {
            ret = NbBundle.getMessage(ScriptXml.class, "LBL_UnknownMimeType");
        }
        return ret;
    }

}
