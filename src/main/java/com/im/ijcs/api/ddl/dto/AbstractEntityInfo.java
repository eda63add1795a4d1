/*
 * Abstract JAXB-mapped description of an entity: its id, name, type, description, primary-key
 * column, extra properties, fields and lists. Instances are treated as values: the public
 * constructor stores immutable copies of the three lists, and each update method clones the
 * instance via the subclass's getClone and changes only the clone, so the receiver stays
 * unchanged. Only props and the primary-key column are mapped to XML elements. Fields and lists
 * are transient to JAXB and have to be filled by other means.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.ImmutableList;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class modelling entity definitions.
 *
 * @param <E>
 *            The concrete entity type extending this class
 */
@XmlTransient
public abstract class AbstractEntityInfo<E extends AbstractEntityInfo, F extends AbstractFieldInfo> implements SchemaItemPersistentInfo {
    @XmlAttribute
    protected String xmlns = "http://informaticsmatters.com/xml/ijc";
    @XmlAttribute
    protected String id;
    @XmlElement
    protected String name;
    @XmlElement
    protected String type;
    @XmlElement
    protected String description;
    @XmlElement(name = "primary-key-column")
    protected PrimaryKeyColumnDTO primaryKeyColumn;
    /**
     * Written as one repeated "prop" element per entry. The no-arg JAXB constructor leaves this as
     * a mutable ArrayList for unmarshalling to fill.
     */
    @XmlElement(name = "prop")
    protected List<PropInfo> props = new ArrayList<PropInfo>();
    /**
     * Not written to or read from XML; after JAXB unmarshalling this stays an empty list until
     * updateFieldsAndLists supplies one.
     */
    @XmlTransient
    protected List<F> fields = new ArrayList<F>();
    @XmlTransient
    protected List<ListInfo> lists = new ArrayList<ListInfo>();

    /**
     * Needed by JAXB.
     */
    protected AbstractEntityInfo() {
    }

    /**
     * A null list becomes an empty list. A non-null list is copied with Guava's
     * ImmutableList.copyOf, so the caller's list may change afterwards without effect here, and a
     * null element in it throws NullPointerException.
     */
    public AbstractEntityInfo(String id, String name, String type, String description, PrimaryKeyColumnDTO primaryKeyColumn, List<PropInfo> props, List<F> fields, List<ListInfo> lists) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.primaryKeyColumn = primaryKeyColumn;
        this.props = props == null ? Collections.emptyList() : ImmutableList.copyOf(props);
        this.fields = fields == null ? Collections.emptyList() : ImmutableList.copyOf(fields);
        this.lists = lists == null ? Collections.emptyList() : ImmutableList.copyOf(lists);
    }

    @Override
    public final String getGenericType() {
        return "ENTITY";
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getImplType() {
        return type;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    public final PrimaryKeyColumnDTO getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    /**
     * Returns null when the entity has no primary-key column, otherwise that column's id-field id,
     * which may itself be null.
     */
    public final String getIDFieldID() {
        PrimaryKeyColumnDTO pkCol = getPrimaryKeyColumn();
        if (pkCol != null) {
            return pkCol.getIdFieldId();
        }
        return null;
    }

    @Override
    public final List<PropInfo> getXAttributes() {
        return props;
    }

    public final List<F> getFields() {
        return fields;
    }

    public final List<ListInfo> getLists() {
        return lists;
    }

    /**
     * Creates an unmodified copy of the information.
     * <p>
     * The implementation needs to create an instance of the correct subclass.
     *
     * @return a copy of this instance
     */
    protected abstract E getClone();

    /**
     * See {@link #getClone()}.
     */
    public final E updateName(String newName) {
        // The new name is set only on the clone, so this instance keeps its old name; this relies
        // on getClone returning a separate object.
        E nue = getClone();
        nue.name = newName;
        return nue;
    }

    /**
     * See {@link #getClone()}.
     */
    public final E updateDescription(String newDesc) {
        E nue = getClone();
        nue.description = newDesc;
        return nue;
    }

    /**
     * See {@link #getClone()}.
     *
     * TODO: make protected?
     */
    public final E updateProps(List<PropInfo> props) {
        // The passed list is stored on the clone as given, without the immutable copy made by the
        // constructor.
        E nue = getClone();
        nue.props = props;
        return nue;
    }

    /**
     * See {@link #getClone()}.
     */
    public final E updateFieldsAndLists(List<F> fields, List<ListInfo> lists) {
        // Both lists are replaced in one step on a single clone; null values are stored as passed.
        E nue = getClone();
        nue.fields = fields;
        nue.lists = lists;
        return nue;
    }

    /**
     * A linear scan that returns the first field whose id equals fieldId. It returns null if none
     * matches or fieldId is null, and throws if a field in the list has a null id.
     */
    public final F findField(String fieldId) {
        F ret = null;
        if (fields != null) {
            for (F field : fields) {
                if (field.getId().equals(fieldId)) {
                    ret = field;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * see {@link AbstractEntityInfo}
     */
    public static final class PrimaryKeyColumnDTO implements Serializable {
        /**
         * Mapped as an XML attribute; getIDFieldID on the owning entity reads it.
         */
        @XmlAttribute
        private String idFieldId;
        @XmlElement
        private String type;
        @XmlElement
        private String name;
        @XmlElement(name = "prop")
        private List<PropInfo> props = new ArrayList<PropInfo>();

        /**
         * Needed by JAXB.
         */
        public PrimaryKeyColumnDTO() {
        }

        public PrimaryKeyColumnDTO(String idFieldId, String name, String type, List<PropInfo> props) {
            this.idFieldId = idFieldId;
            this.name = name;
            this.type = type;
            // The props list is kept as passed, not copied, unlike the lists in the entity
            // constructor.
            this.props = props;
        }

        public String getIdFieldId() {
            return idFieldId;
        }

        public String getName() {
            return name;
        }

        public List<PropInfo> getProps() {
            return props;
        }

        public String getType() {
            return type;
        }
    }
}
