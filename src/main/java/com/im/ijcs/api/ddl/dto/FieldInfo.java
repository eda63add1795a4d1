/*
 * Describes one field of a data definition and binds it through JAXB to a "dbfield" XML element
 * holding its database columns, an optional incrementer, an optional calculated template and a
 * table index. The nested static classes are the types of those child elements. Variants are made
 * by copying: the copy constructors and updateCalculatedTemplate build a new FieldInfo with one
 * part swapped and share every other reference with the source. getAsXml hands the object to
 * InfoUtils.marshall for serialisation.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.base.MoreObjects;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * With FIELD access JAXB binds the private fields directly, so the field annotations, not the
 * getters, decide the XML shape; renaming a field that has no explicit element name changes the
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "dbfield")
public final class FieldInfo extends AbstractFieldInfo<FieldInfo> {

    /**
     * Each column is written as a repeated dbcolumn element; the initial empty list covers
     * unmarshalled fields without columns, but constructors replace it with whatever list the
     * caller passes, null included.
     */
    @SuppressWarnings("FieldMayBeFinal")
    @XmlElement(name = "dbcolumn")
    private List<ColumnInfo> dbcolumns = new ArrayList<>();

    @XmlElement
    private IncrementerInfo incrementer;

    @XmlElement
    private CalculatedTemplateInfo calculatedTemplate;

    /**
     * Boxed so a missing table-index element stays null; getTableIndex turns that into 0.
     */
    @XmlElement(name = "table-index")
    private Integer tableIndex;

    /**
     * JAXB needs this no-argument constructor to create instances while unmarshalling.
     */
    public FieldInfo() {
    }

    public FieldInfo(String id, String name, String type, Required required, List<ColumnInfo> dbcolumns,
            IncrementerInfo incr, List<PropInfo> xattrs, String desc, CalculatedTemplateInfo calc, Integer index, String owner) {
        // Sharing is always passed as 0 here; the copy constructor overwrites it afterwards.
        super(id, name, type, required, desc, xattrs, owner, 0);
        this.dbcolumns = dbcolumns;
        incrementer = incr;
        calculatedTemplate = calc;
        tableIndex = index;
    }

    /**
     * Unlike the other full constructor this one takes an explicit sharing value, leaves the
     * incrementer null, and takes index before calc, so argument order matters when switching
     * between them.
     */
    public FieldInfo(String id, String name, String type, Required required, List<ColumnInfo> dbcolumns, List<PropInfo> xattrs, String desc, Integer index, CalculatedTemplateInfo calc, String owner, int sharing) {
        super(id, name, type, required, desc, xattrs, owner, sharing);
        this.dbcolumns = dbcolumns;
        tableIndex = index;
        this.calculatedTemplate = calc;
    }

    /**
     * Shallow copy: the column list and other references are shared with orig, not duplicated;
     * sharing is kept.
     */
    public FieldInfo(FieldInfo orig) {
        this(orig.id, orig.getName(), orig.getImplType(),
                orig.getRequired(), orig.getDbcolumns(),
                orig.getIncrementer(), orig.getXAttributes(), orig.getDescription(),
                orig.getCalculatedTemplate(), orig.getTableIndex(), orig.getOwner());
        // Required because the delegated constructor passed sharing 0; without this line every
        // copy would lose its sharing value.
        this.sharing = orig.getSharing();
    }

    /**
     * Copies orig, then replaces only the calculated template.
     */
    public FieldInfo(FieldInfo orig, CalculatedTemplateInfo calc) {
        this(orig);
        calculatedTemplate = calc;
    }

    /**
     * Copies orig, then replaces only the column list.
     */
    public FieldInfo(FieldInfo orig, List<ColumnInfo> cols) {
        this(orig);
        this.dbcolumns = cols;
    }

    /**
     * Copies orig, then replaces only the incrementer.
     */
    public FieldInfo(FieldInfo orig, IncrementerInfo incr) {
        this(orig);
        this.incrementer = incr;
    }

    /**
     * Leaves the column list empty and the incrementer, template and table index null.
     */
    public FieldInfo(String name, String implType) {
        this.name = name;
        this.type = implType;
    }

    public List<ColumnInfo> getDbcolumns() {
        return dbcolumns;
    }

    public IncrementerInfo getIncrementer() {
        return incrementer;
    }

    public CalculatedTemplateInfo getCalculatedTemplate() {
        return calculatedTemplate;
    }

    /**
     * For example, XML without a table-index element yields 0.
     */
    public int getTableIndex() {
        return tableIndex == null ? 0 : tableIndex;
    }

    /**
     *
     * @return list of the db column names.
     */
    public List<String> getDBColumnNames() {
        // Expects a non-null column list with non-null entries; names come back in column order.
        List<String> ret = new ArrayList<>();
        for (ColumnInfo col : dbcolumns) {
            ret.add(col.getName());
        }
        return ret;
    }

    @Override
    public String getAsXml() {
        return InfoUtils.marshall(this);
    }

    @Override
    public FieldInfo getClone() {
        // The clone shares the column list and nested objects with this instance.
        return new FieldInfo(this);
    }

    public FieldInfo updateCalculatedTemplate(CalculatedTemplateInfo calcTemplateInfo) {
        // Cloning first leaves this instance untouched, but the two still share the same column
        // list.
        FieldInfo f = getClone();
        f.calculatedTemplate = calcTemplateInfo;
        return f;
    }

    @Override
    public String toString() {
        // For example ID f1, name title, type String and one column TITLE give "Field:
        // ID=f1\nName=title\nType=String\nColumn1=TITLE"; columns are numbered from 1 and null
        // entries print as <undefined>.
        final StringBuilder b = new StringBuilder();
        b.append("Field: ID=").append(id).append("\nName=").append(name).append("\nType=").append(type);
        if (dbcolumns != null) {
            int i = 1;
            for (ColumnInfo col : dbcolumns) {
                b.append("\nColumn").append(i).append("=");
                if (col == null) {
                    b.append("<undefined>");
                } else {
                    b.append(col.getName());
                }
                i++;
            }
        }
        return b.toString();
    }

    public final static class ColumnInfo implements Serializable {

        /**
         * Stamped on every column built by the argument constructors; the no-argument constructor
         * leaves version null until unmarshalling sets it.
         */
        public static final Integer LAST_VERSION = 3;

        @XmlAttribute
        private String name;
        @XmlAttribute
        private int jdbcType;
        @XmlAttribute
        private String defaultValue;
        @XmlAttribute
        private Boolean oracleTextIndex;
        @XmlElement(name = "prop")
        private List<PropInfo> props = new ArrayList<>();
        @XmlAttribute
        private Integer version;

        public ColumnInfo() {

        }

        public ColumnInfo(String name, int jdbcType, String defaultValue, Boolean oracleTextIndex, List<PropInfo> props) {
            this(name, jdbcType, defaultValue, oracleTextIndex);
            this.props = props;
        }

        /**
         * props keeps its default empty list in this path.
         */
        public ColumnInfo(String name, int jdbcType, String defaultValue, Boolean oracleTextIndex) {
            this.name = name;
            this.jdbcType = jdbcType;
            this.defaultValue = defaultValue;
            this.oracleTextIndex = oracleTextIndex;
            this.version = LAST_VERSION;
        }

        /**
         * Builds a new column with the new name, copying props into a fresh list so the copy's
         * list can change independently while PropInfo entries stay shared; version is reset to
         * LAST_VERSION rather than copied, and null props become an empty list.
         */
        public ColumnInfo updateColumnName(String newColumnName) {
            ColumnInfo ret;
            if (props == null) {
                ret = new ColumnInfo(name, jdbcType, defaultValue, oracleTextIndex);
            } else {
                List<PropInfo> props = new ArrayList<>();
                props.addAll(this.props);
                ret = new ColumnInfo(name, jdbcType, defaultValue, oracleTextIndex, props);
            }
            ret.name = newColumnName;
            return ret;
        }

        @Override
        public String toString() {
            // Default value, props and version are left out of the text.
            return MoreObjects.toStringHelper(this).add("name", name).add("jdbcType", jdbcType).add("oracleTextIndex", oracleTextIndex).toString();
        }

        public String getName() {
            return name;
        }

        public List<PropInfo> getProps() {
            return props;
        }

        public int getJdbcType() {
            return jdbcType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public Boolean isOracleTextIndex() {
            return oracleTextIndex;
        }

        public Integer getVersion() {
            return version;
        }
    }

    /**
     * Has no constructor or setters; its type and params come from unmarshalling or same-package
     * code.
     */
    public final static class IncrementerInfo implements Serializable {

        @XmlAttribute
        String type;

        @XmlElement(name = "param")
        List<PropInfo> params = new ArrayList<>();

        public List<PropInfo> getParams() {
            return params;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The URL factories fill formatPattern and the calculation factory fills script; all three set
     * the referenced field names.
     */
    public final static class CalculatedTemplateInfo implements Serializable {

        @XmlAttribute
        private String formatPattern;

        @XmlElement(name = "script")
        private Script script;

        public CalculatedTemplateInfo() {

        }

        public static CalculatedTemplateInfo createUrlTemplateInfo(String formatPattern, List<String> fields, List<CalcFieldArgInfo> calcFieldArgInfos) {
            CalculatedTemplateInfo calcInfo = new CalculatedTemplateInfo();
            calcInfo.formatPattern = formatPattern;
            calcInfo.fields = fields;
            calcInfo.calcFieldArgInfos = calcFieldArgInfos;

            return calcInfo;
        }

        /**
         * calcFieldArgInfos keeps its default empty list.
         */
        public static CalculatedTemplateInfo createUrlTemplateInfo(String formatPattern, List<String> fields) {
            CalculatedTemplateInfo calcInfo = new CalculatedTemplateInfo();
            calcInfo.formatPattern = formatPattern;
            calcInfo.fields = fields;

            return calcInfo;
        }

        public static CalculatedTemplateInfo createCalcTemplateInfo(Script script, List<String> fields, List<CalcFieldArgInfo> calcFieldArgInfos) {
            CalculatedTemplateInfo calcInfo = new CalculatedTemplateInfo();
            calcInfo.script = script;
            calcInfo.fields = fields;
            calcInfo.calcFieldArgInfos = calcFieldArgInfos;

            return calcInfo;
        }

        private CalculatedTemplateInfo(String formatPattern, List<String> fields) {
            this.formatPattern = formatPattern;
            this.fields = fields;
            this.calcFieldArgInfos = Collections.emptyList();
        }

        private CalculatedTemplateInfo(String formatPattern, List<String> fields, List<CalcFieldArgInfo> calcFieldArgInfos) {
            this.formatPattern = formatPattern;
            this.fields = fields;
            this.calcFieldArgInfos = calcFieldArgInfos;
        }

        /**
         * Field initialisers run before any constructor body whatever their position, so the
         * factories overwrite these defaults.
         */
        @XmlElement(name = "field")
        private List<String> fields = new ArrayList<>();

        @XmlElement(name = "calc-arg")
        private List<CalcFieldArgInfo> calcFieldArgInfos = new ArrayList<>();

        public List<String> getFields() {
            return fields;
        }

        public List<CalcFieldArgInfo> getCalcFieldArgInfos() {
            return calcFieldArgInfos;
        }

        public String getFormatPattern() {
            return formatPattern;
        }

        public Script getScript() {
            return script;
        }

    }

    public final static class CalcFieldArgInfo implements Serializable {

        public CalcFieldArgInfo() {
        }

        /**
         * calcAttributes is copied, so later changes to the caller's list do not show here; a null
         * list throws NullPointerException.
         */
        public CalcFieldArgInfo(String calcType, String calcVariable, String relationshipId, String testValue, List<String> calcAttributes) {
            this.calcType = calcType;
            this.calcVariableName = calcVariable;
            this.calcAttributes = new ArrayList<>(calcAttributes);
            this.relationshipId = relationshipId;
            this.testValue = testValue;
        }

        private String calcType;
        private String calcVariableName;
        private String relationshipId;
        private String testValue;
        private List<String> calcAttributes;

        public List<String> getCalcAttributes() {
            return calcAttributes;
        }

        public String getCalcVariableName() {
            return calcVariableName;
        }

        public String getCalcType() {
            return calcType;
        }

        /**
         * Stores the given list itself, unlike the constructor, which copies it.
         */
        public void setCalcAttributes(List<String> calcAttributes) {
            this.calcAttributes = calcAttributes;
        }

        public void setCalcVariableName(String calcVariableName) {
            this.calcVariableName = calcVariableName;
        }

        public void setCalcType(String calcType) {
            this.calcType = calcType;
        }

        public String getRelationshipId() {
            return relationshipId;
        }

        public void setRelationshipId(String relationshipId) {
            this.relationshipId = relationshipId;
        }

        public String getTestValue() {
            return testValue;
        }

        public void setTestValue(String testValue) {
            this.testValue = testValue;
        }

    }



    /**
     * Binds a language attribute and a code child element.
     */
    public final static class Script implements Serializable {

        @XmlAttribute
        private String language;

        @XmlElement
        private String code;

        public Script() {

        }

        public Script(String language, String code) {
            this.language = language;
            this.code = code;
        }

        public String getLanguage() {
            return language;
        }

        public String getCode() {
            return code;
        }
    }

}
