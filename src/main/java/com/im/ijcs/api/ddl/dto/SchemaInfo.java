/*
 * Describes a schema. The id, name, implementation type, description, database schema names and
 * extended attribute properties go to a "dbschema" XML element, while the entities, relationships,
 * data trees, scripts and visibility restrictions are held only in memory. The copy constructor
 * shares every list with the original. The update methods copy and then replace one field, and the
 * six-argument constructor copies and then swaps in fresh child lists. findEntity looks an entity
 * up by id in the in-memory list.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "dbschema")
public final class SchemaInfo implements SchemaItemPersistentInfo {

    public enum PerformanceMode {
        EAGER, LAZY_LOADING, CACHING
    }
    public static final String XATTR_SCHEMA_INIT_MODE = "XATTR_SCHEMA_INIT_MODE";
    public static final String XATTR_SCHEMA_PREV_INIT_MODE = "XATTR_SCHEMA_PREV_INIT_MODE";
    public static final String XATTR_SCHEMA_NULL_ORDERING = "XATTR_SCHEMA_NULL_ORDERING";
    /**
     * Held in memory only, kept out of the XML.
     */
    @XmlTransient
    private List<AbstractEntityInfo> entities = new ArrayList<>();
    @XmlTransient
    private List<RelationshipInfo> relationships = new ArrayList<>();
    @XmlTransient
    private List<DataTreeInfo> dataTrees = new ArrayList<>();
    @XmlTransient
    private VisibilityRestrictionsInfo visibilityRestrictions;

    public SchemaInfo() {
    }

    public SchemaInfo(String id, String name, String type, String description) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
    }

    /**
     * Takes copies of the four child lists, so later changes to the arguments do not reach this
     * schema; the database schema names and extended attributes stay shared with orig. None of the
     * list arguments may be null.
     */
    public SchemaInfo(SchemaInfo orig, List<AbstractEntityInfo> entities, List<RelationshipInfo> relationships,
            List<DataTreeInfo> dataTrees, List<ScriptInfo> scripts,
            VisibilityRestrictionsInfo visibilityRestrictions) {
        this(orig);
        this.entities = new ArrayList<>(entities);
        this.relationships = new ArrayList<>(relationships);
        this.dataTrees = new ArrayList<>(dataTrees);
        this.scripts = new ArrayList<>(scripts);
        this.visibilityRestrictions = visibilityRestrictions;
    }

    /**
     * Shallow copy: every list and the visibility restrictions object are the same instances as in
     * orig, so adding an entity to one schema's list also shows in the other's.
     */
    public SchemaInfo(SchemaInfo orig) {
        this(orig.id, orig.name, orig.type, orig.description);
        this.dataTrees = orig.dataTrees;
        this.dbSchemasNames = orig.dbSchemasNames;
        this.entities = orig.entities;
        this.relationships = orig.relationships;
        this.scripts = orig.scripts;
        this.xAttrProps = orig.xAttrProps;
        this.visibilityRestrictions = orig.visibilityRestrictions;
    }
    /**
     * Like the other child lists, scripts stay out of the XML.
     */
    @XmlTransient
    private List<ScriptInfo> scripts = new ArrayList<>();
    @XmlAttribute
    private String xmlns = "http://informaticsmatters.com/xml/ijc";
    @XmlAttribute
    private String id;
    @XmlElement
    private String name;
    @XmlElement
    private String type;
    @XmlElement
    private String description;
    /**
     * Each name is written as a repeated dbschema-name element.
     */
    @XmlElement(name = "dbschema-name")
    private List<String> dbSchemasNames = new ArrayList<>();
    @XmlElement(name = "xattr-prop")
    private List<PropInfo> xAttrProps = new ArrayList<>();

    /**
     * Only the name differs from this schema; all lists stay shared.
     */
    public SchemaInfo updateName(String newName) {
        SchemaInfo clone = new SchemaInfo(this);
        clone.name = newName;
        return clone;
    }

    /**
     * Linear scan that returns the first entity whose id equals entityId. It returns null when the
     * list is null or nothing matches, and a null entityId never matches. An entity with a null id
     * throws NullPointerException when it is reached.
     */
    public AbstractEntityInfo findEntity(String entityId) {
        AbstractEntityInfo ret = null;
        if (entities != null) {
            for (AbstractEntityInfo entity : entities) {
                if (entity.getId().equals(entityId)) {
                    ret = entity;
                    break;
                }
            }
        }
        return ret;
    }

    public SchemaInfo updateDbSchemas(List<String> dbSchemasNames) {
        SchemaInfo clone = new SchemaInfo(this);
        // The copy stores the given list itself, not a copy of it.
        clone.dbSchemasNames = dbSchemasNames;
        return clone;
    }

    public SchemaInfo updateXAttributes(List<PropInfo> props) {
        SchemaInfo nue = new SchemaInfo(this);
        // As with updateDbSchemas, the given list is stored as is.
        nue.xAttrProps = props;
        return nue;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Schema: ID=").append(id).append("\nName=").append(name);
        // Database schema names and extended attributes are added only when non-null and
        // non-empty; the latter go through PropInfo.writeProperties with a single space as its
        // last argument.
        if (dbSchemasNames != null && !dbSchemasNames.isEmpty()) {
            b.append("\ndbSchemaNames=").append(dbSchemasNames);
        }
        if (xAttrProps != null && !xAttrProps.isEmpty()) {
            b.append("\nXAttrs: ");
            PropInfo.writeProperties(b, xAttrProps, " ");
        }
        return b.toString();
    }

    public List<DataTreeInfo> getDataTrees() {
        return dataTrees;
    }

    public List<AbstractEntityInfo> getEntities() {
        return entities;
    }

    public List<RelationshipInfo> getRelationships() {
        return relationships;
    }

    public List<ScriptInfo> getScripts() {
        return scripts;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<PropInfo> getXAttributes() {
        return xAttrProps;
    }

    public List<String> getDbSchemasNames() {
        return dbSchemasNames;
    }

    @Override
    public String getImplType() {
        return type;
    }

    @Override
    public String getGenericType() {
        // Fixed category; the implementation type comes from type.
        return "SCHEMA";
    }

    @Override
    public String getAsXml() {
        return InfoUtils.marshall(this);
    }

    public VisibilityRestrictionsInfo getVisibilityRestrictions() {
        return visibilityRestrictions;
    }
}
