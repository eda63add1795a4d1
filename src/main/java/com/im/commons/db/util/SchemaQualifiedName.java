package com.im.commons.db.util;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;
import java.util.Objects;

/**
 * A database object name together with its schema; the schema may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public final class SchemaQualifiedName implements Serializable {

    @XmlAttribute
    private String schema;
    @XmlAttribute
    private String name;

    /**
     * Needed by JAXB.
     */
    private SchemaQualifiedName() {
    }

    public SchemaQualifiedName(String schema, String name) {
        this.schema = schema;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // Also false for null, since instanceof never matches null.
        if (!(obj instanceof SchemaQualifiedName)) {
            return false;
        }
        SchemaQualifiedName other = (SchemaQualifiedName) obj;
        // Comparison is case-sensitive: ("S", "MOL") and ("S", "mol") differ. Either part may be
        // null.
        return Objects.equals(schema, other.schema) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two parts equals compares, so equal names hash alike.
        return Objects.hash(schema, name);
    }

    /**
     * "SCHEMA.NAME", or the name alone when there is no schema.
     */
    @Override
    public String toString() {
        // ("S", "MOL") gives "S.MOL"; a null name prints as "null".
        return schema == null ? name : schema + "." + name;
    }
}
