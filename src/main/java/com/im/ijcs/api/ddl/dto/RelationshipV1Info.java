/*
 * Holds a relationship in the older v1 layout. JAXB maps it to the same "relationship" root
 * element as RelationshipInfo, but it has no implementation type string and no extended
 * attributes. It reuses RelationshipInfo's RelationshipType and JoinTableDTO types, and
 * RelationshipInfo has a constructor that reads its getters to build the current form.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "relationship")
public final class RelationshipV1Info implements ItemPersistentInfo {

    /**
     * Stated v1 type string; getImplType returns the relationship kind's name, not this constant.
     */
    public static final String IMPL_TYPE = "IJC_Default_Implementation_v1_DBStandardRelationship";

    public RelationshipV1Info() {
    }

    /**
     * Every value, including the join table, is stored as given.
     */
    public RelationshipV1Info(String name, String id, RelationshipInfo.RelationshipType relationshipType,
            String srcEntityId, String srcFieldId, String dstEntityId, String dstFieldId, String fkSchemaName,
            String fkName, RelationshipInfo.JoinTableDTO joinTable, String description) {
        this.name = name;
        this.id = id;
        this.relationshipType = relationshipType;
        this.srcEntityId = srcEntityId;
        this.srcFieldId = srcFieldId;
        this.dstEntityId = dstEntityId;
        this.dstFieldId = dstFieldId;
        this.fkSchemaName = fkSchemaName;
        this.fkName = fkName;
        this.joinTable = joinTable;
        this.description = description;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Unlike RelationshipInfo.toString, the Type line here shows the relationship kind.
        b.append("ID=").append(id)
                .append("\nName=").append(name)
                .append("\nType=").append(relationshipType)
                .append("\nSource entity ID=").append(srcEntityId)
                .append("\nDestination entity ID=").append(dstEntityId);
        return b.toString();
    }
    @XmlAttribute
    private String xmlns = "http://informaticsmatters.com/xml/ijc";
    @XmlAttribute
    private String name;
    @XmlAttribute
    private String id;
    /**
     * In this layout the element named type holds the relationship kind as an enum constant name,
     * while RelationshipInfo uses that element for its implementation string.
     */
    @XmlElement(name = "type")
    private RelationshipInfo.RelationshipType relationshipType;
    @XmlElement(name = "src-entity-id")
    private String srcEntityId;
    @XmlElement(name = "src-field-id")
    private String srcFieldId;
    @XmlElement(name = "dst-entity-id")
    private String dstEntityId;
    @XmlElement(name = "dst-field-id")
    private String dstFieldId;
    @XmlElement(name = "fk-schema-name")
    private String fkSchemaName;
    @XmlElement(name = "fk-name")
    private String fkName;
    @XmlElement(name = "join-table")
    private RelationshipInfo.JoinTableDTO joinTable;
    @XmlElement
    private String description;

    @Override
    public String getDescription() {
        return description;
    }

    public String getDstEntityId() {
        return dstEntityId;
    }

    public String getDstFieldId() {
        return dstFieldId;
    }

    public String getFkSchemaName() {
        return fkSchemaName;
    }

    public String getFkName() {
        return fkName;
    }

    @Override
    public String getId() {
        return id;
    }

    public RelationshipInfo.JoinTableDTO getJoinTable() {
        return joinTable;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getSrcEntityId() {
        return srcEntityId;
    }

    public String getSrcFieldId() {
        return srcFieldId;
    }

    /**
     * Returns the constant's name, for example MANY_TO_MANY, which RelationshipInfo passes to
     * RelationshipType.valueOf when converting; throws NullPointerException when no kind is set.
     */
    @Override
    public String getImplType() {
        return relationshipType.name();
    }

    @Override
    public String getGenericType() {
        return "RELATIONSHIP";
    }

    public String getAsXml() {
        return InfoUtils.marshall(this);
    }
}
