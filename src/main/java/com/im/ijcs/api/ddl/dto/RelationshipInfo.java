/*
 * Holds one relationship between two schema entities, which JAXB reads from and writes to a
 * "relationship" XML element. An instance comes from the full constructor, from the older
 * RelationshipV1Info form, or from the copy constructor. Each update method copies the current
 * instance through the copy constructor, replaces one field and returns the copy, so the receiver
 * keeps its values. A join table, when present, is a nested JoinTableDTO with its own column lists
 * and foreign key names. getAsXml hands the instance to InfoUtils.marshall for serialization.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "relationship")
public final class RelationshipInfo implements SchemaItemPersistentInfo {

    /**
     * Type string for relationships built in the current form; the v1 conversion constructor
     * stores the v1 string instead, and getImplType returns whichever string was stored.
     */
    public static final String IMPL_TYPE = "IJC_Default_Implementation_v2_DBStandardRelationship";

    public static enum RelationshipType {
        ONE_TO_ONE, ONE_TO_MANY, MANY_TO_ONE, MANY_TO_MANY
    }

    /**
     * Describes a join table: its name and schema, the column names on the source and destination
     * sides, and the schema and name of each side's foreign key. The public no-argument
     * constructor lets JAXB build it, and the getters return the stored lists themselves, not
     * copies.
     */
    public static final class JoinTableDTO implements Serializable {

        public JoinTableDTO() {
        }

        /**
         * Both column lists are kept as given rather than copied, so they stay shared with the
         * caller.
         */
        public JoinTableDTO(List<String> srcColumns, List<String> dstColumns, String schemaName, String name,
                String sourceSchema, String sourceFkName, String destSchemaName, String destFkName) {
            this.srcColumns = srcColumns;
            this.dstColumns = dstColumns;
            this.schemaName = schemaName;
            this.name = name;
            srcFkSchemaName = sourceSchema;
            srcFkName = sourceFkName;
            dstFkSchemaName = destSchemaName;
            dstFkName = destFkName;
        }
        /**
         * Each column is written as a repeated src-column or dst-column element; both lists start
         * out empty instead of null.
         */
        @XmlElement(name = "src-column")
        private List<String> srcColumns = new ArrayList<>();
        @XmlElement(name = "dst-column")
        private List<String> dstColumns = new ArrayList<>();

        @XmlAttribute
        private String name;
        @XmlAttribute(name = "schema-name")
        private String schemaName;

        @XmlAttribute(name = "src-fk-schema-name")
        private String srcFkSchemaName;
        @XmlAttribute(name = "src-fk-name")
        private String srcFkName;
        @XmlAttribute(name = "dst-fk-schema-name")
        private String dstFkSchemaName;
        @XmlAttribute(name = "dst-fk-name")
        private String dstFkName;

        public List<String> getDstColumns() {
            return dstColumns;
        }

        public String getDstFkSchemaName() {
            return dstFkSchemaName;
        }

        public String getDstFkName() {
            return dstFkName;
        }

        public String getName() {
            return name;
        }

        public List<String> getSrcColumns() {
            return srcColumns;
        }

        public String getSrcFkSchemaName() {
            return srcFkSchemaName;
        }

        public String getSrcFkName() {
            return srcFkName;
        }

        public String getSchemaName() {
            return schemaName;
        }
    }

    public RelationshipInfo() {
    }

    /**
     * props is copied into a new list, so it must not be null; the join table and every other
     * value are stored as given.
     */
    public RelationshipInfo(String type, String name, String id, RelationshipType relationshipType, String srcEntityId,
            String srcFieldId, String dstEntityId, String dstFieldId, String fkSchemaName, String fkName,
            JoinTableDTO joinTable, String description, List<PropInfo> props) {
        this.type = type;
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
        xAttributes = new ArrayList<>(props);
    }

    /**
     * v1 must carry a relationship type, because its getImplType calls name() on it; valueOf turns
     * that name back into the same constant, for example ONE_TO_MANY. The stored type becomes the
     * v1 implementation string, the extended attributes start empty, and the join table object is
     * shared with v1.
     */
    public RelationshipInfo(RelationshipV1Info v1) {
        this("IJC_Default_Implementation_v1_DBStandardRelationship", v1.getName(), v1.getId(),
                RelationshipInfo.RelationshipType.valueOf(v1.getImplType()), v1.getSrcEntityId(), v1.getSrcFieldId(),
                v1.getDstEntityId(), v1.getDstFieldId(), v1.getFkSchemaName(), v1.getFkName(), v1.getJoinTable(),
                v1.getDescription(), Collections.emptyList());
    }

    /**
     * Copies the extended attribute list into a new one, but the join table object is shared with
     * info.
     */
    public RelationshipInfo(RelationshipInfo info) {
        this(info.type, info.name, info.id, info.relationshipType, info.srcEntityId, info.srcFieldId, info.dstEntityId,
                info.dstFieldId, info.fkSchemaName, info.fkName, info.joinTable, info.description, info.xAttributes);
    }

    /**
     * Returns a copy with newName; this instance keeps its old name.
     */
    public RelationshipInfo updateName(String newName) {
        RelationshipInfo nue = new RelationshipInfo(this);
        nue.name = newName;
        return nue;
    }

    public RelationshipInfo updateDescription(String newDesc) {
        RelationshipInfo nue = new RelationshipInfo(this);
        nue.description = newDesc;
        return nue;
    }

    /**
     * The new relationship gets its own join table with the new schema name; this instance is left
     * unchanged. Throws NullPointerException when there is no join table.
     */
    public RelationshipInfo updateJoinSchemaName(String schemaName) {
        RelationshipInfo relInfo = new RelationshipInfo(this);
        JoinTableDTO jt = getJoinTable();
        // The column lists are passed on, not copied, so the old and new join tables refer to the
        // same lists.
        relInfo.joinTable = new JoinTableDTO(jt.srcColumns, jt.dstColumns, schemaName, jt.name,
                jt.srcFkSchemaName, jt.srcFkName, jt.dstFkSchemaName, jt.dstFkName);
        return relInfo;
    }

    /**
     * The copy keeps props itself, with no null check, whereas the copy constructor always builds
     * a new list.
     */
    public RelationshipInfo updateXAttributes(List<PropInfo> props) {
        RelationshipInfo nue = new RelationshipInfo(this);
        nue.xAttributes = props;
        return nue;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Lists only the id, name, implementation type, relationship kind and the two entity ids,
        // one per line; field ids, foreign key and join table details are left out.
        b.append("ID=").append(id)
                .append("\nName=").append(name)
                .append("\nType=").append(type)
                .append("\nRelationship Type=").append(relationshipType)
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
    @XmlElement
    private String type;
    /**
     * The relationship kind goes under relationship-type, because the element named type holds the
     * implementation string.
     */
    @XmlElement(name = "relationship-type")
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
    private JoinTableDTO joinTable;
    @XmlElement
    private String description;
    /**
     * Each extended attribute is written as a repeated prop element.
     */
    @XmlElement(name = "prop")
    private List<PropInfo> xAttributes = new ArrayList<>();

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

    public JoinTableDTO getJoinTable() {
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

    public RelationshipInfo.RelationshipType getRelationshipType() {
        return relationshipType;
    }

    @Override
    public String getImplType() {
        return type;
    }

    @Override
    public String getGenericType() {
        // Fixed category, the same as in RelationshipV1Info, whatever the implementation type is.
        return "RELATIONSHIP";
    }

    @Override
    public String getAsXml() {
        return InfoUtils.marshall(this);
    }

    @Override
    public List<PropInfo> getXAttributes() {
        return xAttributes;
    }

}
