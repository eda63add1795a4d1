/*
 * Describes a database entity, marshalled as "dbentity", with its table and schema names, table
 * type, value generator, extra table names, cartridge index name, SQL, and a table set. The table
 * set is written under one of five element names chosen by its class. When a table set is present,
 * updateTableSetRelatedInfo overwrites tableName, tableType and otherTableNames, and sql for
 * inline views, from it, so its values win over those passed separately. The update methods clone
 * through getClone and change one field on the clone. A transient caching flag chooses which
 * InfoUtils marshaller getAsXml uses.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.ddl.tablesets.JChemBaseTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemCartridgeJChemBaseTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemCartridgeStandardTableSetInfo;
import com.im.commons.db.ddl.tablesets.JChemPropertyTableSetInfo;
import com.im.commons.db.ddl.tablesets.StandardTableSetInfo;
import com.im.commons.db.ddl.tablesets.TableSetInfo;
import com.im.commons.db.util.SchemaQualifiedName;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "dbentity")
public class EntityInfo extends AbstractEntityInfo<EntityInfo, FieldInfo> {

    @XmlElement(name = "table-name")
    private String tableName;
    @XmlElement(name = "schema-name")
    private String schemaName;
    @XmlElement(name = "table-type")
    private String tableType;
    @XmlElement(name = "value-generator")
    private ValueGeneratorDTO valueGenerator;
    /**
     * Written as an other-table-names wrapper element containing one table-name element per entry.
     */
    @XmlElementWrapper(name = "other-table-names")
    @XmlElement(name = "table-name")
    private List<SchemaQualifiedName> otherTableNames;
    @XmlElement(name = "cart-index-name")
    private String cartIndexName;
    @XmlElement(name = "sql")
    private String sql;
    /**
     * The concrete class picks the element name, for example a StandardTableSetInfo is written as
     * tableset-std, and unmarshalling maps each name back to its class.
     */
    @XmlElements({
      @XmlElement(name = "tableset-std", type = StandardTableSetInfo.class)
      ,
      @XmlElement(name = "tableset-jchempropertytable", type = JChemPropertyTableSetInfo.class)
      ,
      @XmlElement(name = "tableset-jcb", type = JChemBaseTableSetInfo.class)
      ,
      @XmlElement(name = "tableset-cart-jcb", type = JChemCartridgeJChemBaseTableSetInfo.class)
      ,
      @XmlElement(name = "tableset-cart-std", type = JChemCartridgeStandardTableSetInfo.class)
    })
    private TableSetInfo tableSet;
    /**
     * XmlTransient, so it is never written to XML. The copy constructor does not pass it on, so
     * every clone starts with false, and only updateCaching returns an instance with it set.
     */
    @XmlTransient
    private boolean caching = false;

    /**
     * No-argument constructor for JAXB, which then fills the fields directly because access is by
     * field.
     */
    protected EntityInfo() {
    }

    public EntityInfo(String id, String name, String type, String schemaName, String tableName, PrimaryKeyColumnDTO primaryKeyColumn, ValueGeneratorDTO valueGenerator, List<PropInfo> props, String description, String cartIndexName, String tableType, List<SchemaQualifiedName> otherTableNames, String sql, List<FieldInfo> fields, List<ListInfo> lists, TableSetInfo tableSet) {
        super(id, name, type, description, primaryKeyColumn, props, fields, lists);
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.valueGenerator = valueGenerator;
        this.cartIndexName = cartIndexName;
        this.tableType = tableType;
        // A null list becomes an empty list; otherwise an immutable copy is stored, so later
        // changes to the caller's list do not show here. A null element makes the copy throw.
        this.otherTableNames = (otherTableNames == null ? Collections.<SchemaQualifiedName>emptyList() : ImmutableList.copyOf(otherTableNames));
        this.sql = sql;
        this.tableSet = tableSet;
        // A table set overrides the separately passed tableName, tableType, otherTableNames and
        // possibly sql.
        if (tableSet != null) {
            updateTableSetRelatedInfo(tableSet);
        }
    }

    public EntityInfo(EntityInfo o) {
        // Because the constructor reruns the table-set step, a copy of an entity with a table set
        // takes its table name and type from that set again, not from o.
        this(o.id, o.name, o.type, o.schemaName, o.tableName, o.primaryKeyColumn, o.valueGenerator, o.props, o.description, o.cartIndexName, o.tableType, o.otherTableNames, o.sql, o.fields, o.lists, o.tableSet);
    }

    /**
     * The name and type come from the first table info, and otherTableNames from every table name
     * after index 0. For example, three table names give a two-entry list holding indices 1 and 2.
     * sql is replaced only for an inline view; otherwise the previous sql stays. The assert is
     * checked only when assertions are enabled.
     */
    private void updateTableSetRelatedInfo(TableSetInfo tsi) {
        assert tsi.getTableInfos().length >= 1 : "There must always be at least one DBTableInfo";
        DBTableInfo ti = tsi.getTableInfos()[0];
        this.tableName = ti.getName();
        this.tableType = ti.getType().name();
        List<SchemaQualifiedName> tableNames = Lists.<SchemaQualifiedName>newArrayList();
        for (int i = 1; i < tsi.getTableNames().length; i++) {
            tableNames.add(tsi.getTableNames()[i]);
        }
        this.otherTableNames = ImmutableList.copyOf(tableNames);
        if (ti.getType() == DBTableInfo.Type.INLINE_VIEW) {
            this.sql = ti.getSQL();
        }
    }

    @Override
    public String getAsXml() {

        if (caching) {
            // Replace proxy table infos in the table set, if any, before marshalling with the cache.
            if (this.tableSet != null) {
                // The result is stored back into this instance, so the table set stays changed
                // after the call returns.
                this.tableSet = this.tableSet.updateTableInfosRemoveProxies();
            }
            return InfoUtils.marshallWithCache(this);
        } else {
            return InfoUtils.marshall(this);
        }
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final String getSchemaName() {
        return this.schemaName;
    }

    /**
     * The only setter here; it changes this instance, whereas the update methods return copies.
     */
    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public final String getTableType() {
        return this.tableType;
    }

    public final ValueGeneratorDTO getValueGenerator() {
        return this.valueGenerator;
    }

    public final List<SchemaQualifiedName> getOtherTableNames() {
        return this.otherTableNames;
    }

    public final String getCartIndexName() {
        return this.cartIndexName;
    }

    public final String getSql() {
        return this.sql;
    }

    public final TableSetInfo getTableSet() {
        return this.tableSet;
    }

    @Override
    protected EntityInfo getClone() {
        return new EntityInfo(this);
    }

    /**
     * Replaces the cartridge index name and the props on a clone; the props list is stored as
     * given.
     */
    public final EntityInfo updateCartIndesAndProps(String cartIndexName, List<PropInfo> props) {
        EntityInfo nue = getClone();
        nue.cartIndexName = cartIndexName;
        nue.props = props;
        return nue;
    }

    /**
     * Only the field changes; if a table set is present, any later clone reruns the table-set step
     * and takes the name from the table set again.
     */
    public final EntityInfo updateTableName(String tableName) {
        EntityInfo nue = getClone();
        nue.tableName = tableName;
        return nue;
    }

    public final EntityInfo updateValueGenerator(ValueGeneratorDTO newVG) {
        EntityInfo nue = getClone();
        nue.valueGenerator = newVG;
        return nue;
    }

    /**
     * A null table set clears the set but keeps the table name, type, other names and sql the
     * clone already had.
     */
    public final EntityInfo updateTableSet(TableSetInfo tableSet) {
        EntityInfo nue = getClone();
        nue.tableSet = tableSet;
        if (tableSet != null) {
            nue.updateTableSetRelatedInfo(tableSet);
        }
        return nue;
    }

    public final EntityInfo updateCaching(boolean caching) {
        EntityInfo nue = getClone();
        nue.caching = caching;
        return nue;
    }

    @Override
    public String toString() {
        // The table set, fields, lists and caching flag are not printed.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", this.name)
                .add("description", this.description)
                .add("type", this.type)
                .add("schemaName", this.schemaName)
                .add("tableName", this.tableName)
                .add("tableType", this.tableType)
                .add("otherTableNames", this.otherTableNames)
                .add("cartIndexName", this.cartIndexName)
                .add("primaryKeyColumn", this.primaryKeyColumn)
                .add("valueGenerator", this.valueGenerator)
                .add("props", PropInfo.toStringHelper(this.props))
                .add("sql", this.sql)
                .toString();
    }

    /**
     * A value generator: a type string, written as an attribute, plus named parameters written as
     * param elements. The nested constructors build the parameter list from a list, a map or a
     * Properties object.
     */
    public static final class ValueGeneratorDTO implements Serializable {

        public static final String TYPE_ORACLE_SEQUENCE = "OracleSequence";

        public static final String TYPE_NULL = "NullValueGenerator";

        public static final String TYPE_AUTO = "AutoIncrementOrIdentity";

        public static final String TYPE_JCHEMBASE = "JChemBase";

        public static final String TYPE_GUID = "GuidValueGenerator";

        public static final String TYPE_ROWID = "RowIdValueGenerator";

        public static final String PROP_SEQUENCE_NAME = "sequenceName";

        public static final String PROP_MIN_VALUE = "minValue";

        public static final String PROP_MAX_VALUE = "maxValue";

        public static final String PROP_LAST_VALUE = "lastValue";

        public static final String PROP_INCREMENT = "increment";

        @XmlElement(name = "param")
        private List<PropInfo> params = new ArrayList<>();
        @XmlAttribute
        private String type;

        public ValueGeneratorDTO() {
        }

        public ValueGeneratorDTO(List<PropInfo> params, String type) {
            this.params = params;
            this.type = type;
        }

        /**
         * Each map entry becomes one PropInfo in the map's iteration order, so a map with two
         * entries gives a two-element list.
         */
        public ValueGeneratorDTO(Map<String, String> params, String type) {
            this.type = type;
            ArrayList<PropInfo> p = new ArrayList<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                p.add(new PropInfo(e.getKey(), e.getValue()));
            }
            this.params = p;
        }

        /**
         * Every key is cast to String, so a non-String key throws ClassCastException. Only keys
         * stored directly are read, because keySet does not include a Properties object's
         * defaults.
         */
        public ValueGeneratorDTO(Properties props, String type) {
            this.type = type;
            ArrayList<PropInfo> p = new ArrayList<>();
            for (Object keyObj : props.keySet()) {
                String key = (String) keyObj;
                p.add(new PropInfo(key, props.getProperty(key)));
            }
            this.params = p;
        }

        public List<PropInfo> getParams() {
            return this.params;
        }

        public String getType() {
            return this.type;
        }

        /**
         * Returns a new generator with the same type and the given parameters; this one is
         * unchanged.
         */
        public ValueGeneratorDTO updateParams(List<PropInfo> params) {
            return new ValueGeneratorDTO(params, type);
        }

    }
}
