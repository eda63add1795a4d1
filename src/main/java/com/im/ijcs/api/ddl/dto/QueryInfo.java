/*
 * Holds a query text as its payload with xAttributes under the generic type QUERY. The builder
 * accepts either the XML written by getConfig or raw query text, and build creates a new QueryInfo
 * from the builder's state.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * QueryInfo info
 */
@XmlRootElement
public final class QueryInfo extends AbstractItemXAttributesConfigInfo implements UserItemConfigInfo {

    /**
     * Private no-arg constructor for JAXB, starting from an empty builder.
     */
    private QueryInfo() {
        super(builder());
    }

    protected QueryInfo(Builder builder) {
        super(builder);
    }

    @Override
    public String getGenericType() {
        return "QUERY";
    }

    @Override
    public String getConfig() {
        return InfoUtils.marshall(this);
    }

    @Override
    public Builder updateBuilder() {
        return new Builder(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not final and with protected constructors, so it can be extended, unlike the builders of
     * ListInfo and PythonScriptInfo.
     */
    public static class Builder extends AbstractBuilder<QueryInfo> {

        private Builder(QueryInfo item) {
            super(item);
        }

        @Override
        public Builder setConfig(String config) {
            // An empty or null config clears the payload but keeps the xAttributes already in the
            // builder.
            if (config == null || config.isEmpty()) {
                this.payload = "";
            } else {
                QueryInfo newPayload = InfoUtils.unmarshall(config, QueryInfo.class);
                if (newPayload != null) {
                    this.payload = newPayload.getPayload();
                    this.props = newPayload.getXAttributes();
                } else {
                    // not in XML form, the config is used as the payload itself
                    this.payload = config;
                }
            }
            return this;
        }

        protected Builder() {
            super();
        }

        @Override
        public QueryInfo build() {
            return new QueryInfo(this);
        }


    }
}
