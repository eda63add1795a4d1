package com.im.ijcs.api.ddl.dto;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jcip.annotations.GuardedBy;

/**
 * List info
 */
@XmlRootElement
public final class ListInfo extends AbstractItemXAttributesConfigInfo {

    /**
     * Header property holding the list timestamp in milliseconds, as written by
     * setValuesAndTimestamp.
     */
    public static final String PROP_TIMESTAMP = "timestamp";
    /**
     * xAttribute key under which the Builder records the number of list entries.
     */
    public static final String PROP_LIST_SIZE_KEY = "xAttr-list-size";
    private static final String COMMENT_BEGIN_STRING = "/*";
    private static final String COMMENT_END_STRING = "*/";

    /**
     * Guards lazyValues; it is not final because readObject must replace it.
     */
    private transient Object lazyValuesLock = new Object();

    /**
     * Parsed entries, null until the first getValues call; afterwards every caller gets this same
     * list instance, so changes made to it show in later calls.
     */
    @GuardedBy("lazyValuesLock")
    private List<String> lazyValues;


    /////////////////////////////////////////////////////////////////////////////////////
    // methods
    /////////////////////////////////////////////////////////////////////////////////////

    protected ListInfo() {
        // No-arg constructor, as JAXB needs for unmarshalling, starting from an empty builder.
        super(builder());
    }

    private ListInfo(Builder builder) {
        super(builder);
    }

    /** A transient lock is not restored by Java serialization, so a fresh one is made here. */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        lazyValuesLock = new Object();
    }

    @Override
    public String getGenericType() {
        return "LIST";
    }

    @Override
    public String getConfig() {
        return InfoUtils.marshall(this);
    }

    /**
     * Parses on the first call only; later calls return the cached list even if re-parsing the
     * payload would give something else.
     */
    public List<String> getValues() {
        synchronized (lazyValuesLock) {
            if (lazyValues == null) {
                lazyValues = getValuesWithoutCache();
            }
        }
        return lazyValues;
    }

    /**
     * Re-parses on every call and returns a new list: the text after the header is split on
     * newlines, each line trimmed, and blank lines dropped.
     */
    @SuppressWarnings("WeakerAccess")
    public List<String> getValuesWithoutCache() {
        String values = getValuesAsString(getPayload());
        return convertStringToListValues(values);
    }

    static Map<String, String> getProperties(String config) {
        Map<String, String> props = getConfigPair(config).getProperties();
        if (!props.containsKey(PROP_TIMESTAMP)) {
            props.put(PROP_TIMESTAMP, Long.toString(System.currentTimeMillis()));
        }
        return props;
    }

    /**
     * Throws NumberFormatException when the stored timestamp is not a decimal long; a payload
     * without a timestamp gives the time of this call, which differs from call to call.
     */
    public long getTimestamp() {
        String timestampAsString = getProperties(getPayload()).get(PROP_TIMESTAMP);
        return Long.parseLong(timestampAsString);
    }

    /**
     * Returns the text after the header, the whole text when there is no header, and "" when
     * nothing follows.
     */
    static String getValuesAsString(String data) {
        return getConfigPair(data).getValues();
    }

    private static ConfigPair getConfigPair(String data) {
        Map<String, String> props = new HashMap<>();
        String values;
        //Get the properties
        int commentBegin = data.indexOf(COMMENT_BEGIN_STRING);
        int valuesBegin = 0;
        if (commentBegin != -1) {
            int commentContentBegin = commentBegin + COMMENT_BEGIN_STRING.length();
            int commentContentEnd = data.indexOf(COMMENT_END_STRING, commentContentBegin);
            // A header that opens but never closes is rejected rather than read as values.
            if (commentContentEnd == -1) {
                throw new IllegalStateException("There is missing end delimiter for List data comment: " + data);
            }
            valuesBegin = commentContentEnd + COMMENT_END_STRING.length();
            String commentContent = data.substring(commentContentBegin, commentContentEnd).trim();
            String[] lines = commentContent.split("\n");
            String[] words;
            for (String line : lines) {
                words = line.split("=");
                if (words.length >= 2) {
                    props.put(words[0].trim(), words[1].trim());
                }
            }
        }

        //Get the values
        values = null;
        // A header that ends the text leaves valuesBegin equal to the length, so the values come
        // out as "".
        if (valuesBegin < data.length()) {
            values = data.substring(valuesBegin);
        }
        if (values == null) {
            values = "";
        }


        return new ConfigPair(props, values);
    }

    private static String createData(Map<String, String> props, List<?> values) {
        StringBuilder sb = new StringBuilder();
        sb.append(COMMENT_BEGIN_STRING).append('\n');
        for (Map.Entry<String, String> entry : props.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        sb.append(COMMENT_END_STRING).append('\n');
        sb.append(convertListValuesToString(values));
        return sb.toString();
    }

    /**
     * Splitting on "\n" alone also handles CRLF text, since trim removes the trailing "\r";
     * entries lose leading and trailing spaces and empty entries vanish.
     */
    private static List<String> convertStringToListValues(String txt) {
        List<String> list = new ArrayList<>();
        String[] vals = txt.split("\n");
        for (String s : vals) {
            String t = s.trim();
            if (t.length() > 0) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Nulls are skipped and each value is written with toString; a value containing a newline is
     * read back as several entries.
     */
    private static String convertListValuesToString(List<?> values) {
        StringBuilder sb = new StringBuilder();
        for (Object o : values) {
            if (o != null) {
                sb.append(o.toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Result of getConfigPair: the parsed header properties and the raw text that follows the
     * header.
     */
    private static class ConfigPair {
        private final Map<String, String> properties;
        private final String values;

        public ConfigPair(Map<String, String> properties, String values) {
            this.properties = properties;
            this.values = values;
        }

        public Map<String, String> getProperties() {
            return properties;
        }

        public String getValues() {
            return values;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////
    // Builder
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Builder updateBuilder() {
        return new Builder(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder extends AbstractBuilder<ListInfo> {

        private Builder(ListInfo item) {
            super(item);
        }

        private Builder() {
            super();
        }

        @Override
        public ListInfo build() {
            return new ListInfo(this);
        }

        /**
         * Keeps every existing header property, overwrites the timestamp, rewrites the whole
         * payload and sets the size from newValues. A null payload counts as empty, so the header
         * then holds only the timestamp.
         */
        public Builder setValuesAndTimestamp(List<?> newValues, long timestamp) {
            Map<String, String> props = ListInfo.getProperties(Strings.nullToEmpty(payload));
            props.put(ListInfo.PROP_TIMESTAMP, Long.toString(timestamp));
            payload = createData(props, newValues);
            return setSize(newValues.size());
        }

        /**
         * Replaces the first size xAttribute with a new one appended at the end of props, so that
         * entry moves last on each call.
         */
        @Override
        public Builder setSize(int size) {
            super.setSize(size);
            PropInfo sizeProp = PropInfo.findByKey(props, PROP_LIST_SIZE_KEY);
            if (sizeProp != null) {
                props.remove(sizeProp);
            }
            props.add(new PropInfo(PROP_LIST_SIZE_KEY, String.valueOf(size)));
            return this;
        }

        /**
         * An empty config clears the payload and all xAttributes. Otherwise the XML must parse as
         * a ListInfo, or IllegalArgumentException is thrown; payload and xAttributes are then
         * taken as parsed and the size is not recomputed, so the size xAttribute stays as the XML
         * carried it.
         */
        @Override
        public Builder setConfig(String config) {
            if (config == null || config.isEmpty()) {
                this.payload = "";
                this.props = Lists.newArrayList();
            } else {
                ListInfo info = InfoUtils.unmarshall(config, ListInfo.class);
                if (info == null) {
                    throw new IllegalArgumentException("Config is not a list in XML form");
                }
                this.payload = info.getPayload();
                this.props = info.getXAttributes();
            }
            return this;
        }

        @Override
        public Builder setPayload(String payload) {
            this.payload = payload;
            if ((payload == null) || payload.isEmpty()) {
                setSize(0);
            } else {
                String val = getValuesAsString(payload);
                setSize(convertStringToListValues(val).size());
            }
            return this;
        }
    }

}
