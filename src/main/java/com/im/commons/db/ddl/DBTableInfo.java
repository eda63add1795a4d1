/*
 * Describes one table or inline view by schema, name and type, plus the SQL that an inline view
 * carries. JAXB reads and writes the fields directly: schema, name and type as attributes, the SQL
 * as an element. Table sets hold arrays of these and build schema-qualified names from the schema
 * and name.
 */
package com.im.commons.db.ddl;

import com.im.commons.db.util.SchemaQualifiedName;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

/**
 * A database table or view; an inline view also carries its SQL.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DBTableInfo implements Serializable {

    /**
     * INLINE_VIEW is the kind that uses sql; callers pass null for a TABLE.
     */
    public enum Type {
        TABLE, INLINE_VIEW
    }

    /**
     * May be null; schemaPlusTable then gives the name alone.
     */
    @XmlAttribute
    private String schema;
    @XmlAttribute
    private String name;
    @XmlAttribute
    private Type type;
    @XmlElement
    private String sql;

    /**
     * Needed by JAXB.
     */
    protected DBTableInfo() {
    }

    /**
     * Nothing is checked, and nulls are stored as given.
     */
    public DBTableInfo(String schema, String name, Type type, String sql) {
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.sql = sql;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public String getSQL() {
        return sql;
    }

    /**
     * The name qualified by the schema, e.g. "S.MOL".
     */
    public String schemaPlusTable() {
        // Delegates to SchemaQualifiedName so the text matches the names table sets build: S.MOL,
        // or MOL alone when the schema is null.
        return new SchemaQualifiedName(schema, name).toString();
    }
}
