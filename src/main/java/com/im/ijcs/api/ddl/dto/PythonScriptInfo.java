/*
 * Holds a Python script as its payload along with xAttributes and reports the generic type
 * PYTHON_SCRIPT. Its Builder reads either the XML that getConfig writes or the plain script text.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public final class PythonScriptInfo extends AbstractItemXAttributesConfigInfo implements UserItemConfigInfo {

    /**
     * Public no-arg constructor, as JAXB needs, starting from an empty builder.
     */
    public PythonScriptInfo() {
        super(builder());
    }

    public PythonScriptInfo(Builder builder) {
        super(builder);
    }

    @Override
    public String getGenericType() {
        return "PYTHON_SCRIPT";
    }

    @Override
    public Builder updateBuilder() {
        return new Builder(this);
    }

    @Override
    public String getConfig() {
        return InfoUtils.marshall(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder extends AbstractBuilder<PythonScriptInfo> {

        private Builder(PythonScriptInfo item) {
            super(item);
        }

        private Builder() {
            super();
        }

        @Override
        public Builder setConfig(String config) {
            // An empty or null config clears only the payload; the xAttributes are kept, unlike
            // ListInfo, which also resets them.
            if (config == null || config.isEmpty()) {
                this.payload = "";
            } else {
                // As in QueryInfo, a config that is not XML is the script itself and the
                // attributes are kept.
                PythonScriptInfo info = InfoUtils.unmarshall(config, PythonScriptInfo.class);
                if (info != null) {
                    this.payload = info.getPayload();
                    this.props = info.getXAttributes();
                } else {
                    this.payload = config;
                }
            }
            return this;
        }

        @Override
        public PythonScriptInfo build() {
            return new PythonScriptInfo(this);
        }
    }

    @Override
    public String toString() {
        // Only the payload is shown; xAttributes are left out.
        return "PythonScriptInfo{" +
                getPayload() +
                '}';
    }
}
