/*
 * Describes a data tree: an entity id plus a recursive tree of child vertices joined by
 * relationship ids, with a name, type, description and extended attributes. InfoUtils marshals it
 * to XML under the root "data-tree". Sort info, views, queries and scripts are XmlTransient, so
 * they travel with the object in memory but are never written to XML. The copy constructors and
 * update methods return new instances and leave this one unchanged. The copies share the
 * original's lists rather than duplicating them.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "data-tree")
public final class DataTreeInfo
        implements SchemaItemPersistentInfo
{

    /**
     * The marshaller requires us to have a default constructor if we define any
     * others.
     */
    public DataTreeInfo() {
    }

    /**
     * Only the persisted fields are set here; the field initializers leave the sort info null and
     * the views, queries, scripts and attributes as empty lists. A null childVertices argument
     * replaces the empty default with null.
     */
    public DataTreeInfo(String id, String name, String type, String entityId, List<ChildVertexDTO> childVertices, String description) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.entityId = entityId;
        this.childVertices = childVertices;
        this.description = description;
    }

    /**
     * Runs the six-argument constructor first, then replaces the default empty attribute list with
     * the given one, which may be null.
     */
    public DataTreeInfo(String id, String name, String type, String entityId, List<ChildVertexDTO> childVertices, String description, List<PropInfo> xAttributes) {
        this(id, name, type, entityId, childVertices, description);
        this.xAttributes = xAttributes;
    }

    /**
     * Takes the persisted fields from orig and the transient ones from the arguments, so a null
     * sortInfo clears it even when orig had one.
     */
    public DataTreeInfo(DataTreeInfo orig, DataTreeSortInfo sortInfo, List<ViewInfo> views, List<QueryInfo> queries,
            List<ScriptInfo> scripts) {
        this(orig.id, orig.name, orig.type, orig.entityId, orig.childVertices, orig.description, orig.xAttributes);
        this.sortInfo = sortInfo;
        this.views = views;
        this.queries = queries;
        this.scripts = scripts;
    }

    /**
     * Creates a new instance with all values as taken from {@code orig} but
     * name and description replaced with the supplied parameters and views, querys and scripts overridden with supplied params.
     */
    public DataTreeInfo(String name, String description, DataTreeInfo orig, List<ViewInfo> views, List<QueryInfo> queries,
            List<ScriptInfo> scripts) {
        // The original name and description are passed through here and then overwritten below,
        // while the sort info is kept from orig.
        this(orig.id, orig.name, orig.type, orig.entityId, orig.childVertices, orig.description, orig.xAttributes);
        this.sortInfo = orig.sortInfo;
        this.name = name;
        this.views = views;
        this.queries = queries;
        this.scripts = scripts;
        this.description = description;
    }

    public DataTreeInfo(DataTreeInfo orig) {
        // Makes a full copy that keeps the transient fields too, because it passes orig's own sort
        // info, views, queries and scripts.
        this(orig, orig.getSortInfo(), orig.getViews(), orig.getQueries(), orig.getScripts());
    }

    /**
     * Each update method copies this instance, then changes one field on the copy only, so the
     * receiver stays as it was.
     */
    public DataTreeInfo updateName(String newName) {
        DataTreeInfo nue = new DataTreeInfo(this);
        nue.name = newName;
        return nue;
    }

    public DataTreeInfo updateDescription(String newDesc) {
        DataTreeInfo nue = new DataTreeInfo(this);
        nue.description = newDesc;
        return nue;
    }

    public DataTreeInfo updateXAttributes(List<PropInfo> props) {
        DataTreeInfo nue = new DataTreeInfo(this);
        nue.xAttributes = props;
        return nue;
    }

    @XmlTransient
    private DataTreeSortInfo sortInfo = null;
    @XmlTransient
    private List<ViewInfo> views = new ArrayList<>();
    @XmlTransient
    private List<QueryInfo> queries = new ArrayList<>();
    @XmlTransient
    private List<ScriptInfo> scripts = new ArrayList<>();
    /**
     * Written as an attribute on every marshalled tree with this fixed namespace value;
     * unmarshalling may overwrite it.
     */
    @XmlAttribute
    private String xmlns = "http://informaticsmatters.com/xml/ijc";
    @XmlAttribute
    private String id;
    @XmlElement
    private String name;
    @XmlElement
    private String type;
    @XmlElement(name = "entity-id")
    private String entityId;
    /**
     * Each child vertex holds its own child-vertex list, so the elements nest to any depth.
     */
    @XmlElement(name = "child-vertex")
    private List<ChildVertexDTO> childVertices = new ArrayList<>();
    @XmlElement
    private String description;
    /**
     * Each extended attribute is written as a repeated "prop" element.
     */
    @XmlElement(name = "prop")
    private List<PropInfo> xAttributes = new ArrayList<>();

    public List<ChildVertexDTO> getChildVertices() {
        return childVertices;
    }

    public String getDescription() {
        return description;
    }

    public String getEntityId() {
        return entityId;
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
    public String getImplType() {
        return type;
    }

    @Override
    public String getGenericType() {
        return "DATATREE";
    }

    public List<QueryInfo> getQueries() {
        return queries;
    }

    public List<ViewInfo> getViews() {
        return views;
    }

    public List<ScriptInfo> getScripts() {
        return scripts;
    }

    public DataTreeSortInfo getSortInfo() {
        return sortInfo;
    }

    @Override
    public String getAsXml() {
        // Because the four collections above are XmlTransient, the XML carries no sort info,
        // views, queries or scripts.
        return InfoUtils.marshall(this);
    }

    public List<PropInfo> getXAttributes() {
        return xAttributes;
    }

    /**
     * One node of the vertex tree, pairing a relationship id with that node's own child vertices.
     * Its fields are package-private and mapped by their annotations, and the no-argument
     * constructor lets JAXB create it.
     */
    public static final class ChildVertexDTO
            implements Serializable
    {

        public ChildVertexDTO() {
        }

        public ChildVertexDTO(String relationshipId, List<ChildVertexDTO> childVertices) {
            this.relationshipId = relationshipId;
            this.childVertices = childVertices;
        }

        @XmlElement(name = "relationship-id")
        String relationshipId;
        @XmlElement(name = "child-vertex")
        List<ChildVertexDTO> childVertices = new ArrayList<>();

        public List<ChildVertexDTO> getChildVertices() {
            return childVertices;
        }

        public String getRelationshipId() {
            return relationshipId;
        }
    }

    @Override
    public String toString() {
        // Prints only id, name and type; the description, vertices and attributes are omitted.
        return "DataTree: ID=" + this.getId() + " Name=" + this.getName() + " Type=" + this.getImplType();
    }

}
