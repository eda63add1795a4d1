/*
 * Abstract JAXB-mapped description of a field, with id, name, type, required mode, description,
 * extra properties, owner and sharing. The update methods return a changed clone made by the
 * subclass's getClone and leave the receiver untouched. Owner and sharing are transient to JAXB
 * and are the only values that also have setters changing the instance in place.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.ImmutableList;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@XmlTransient
public abstract class AbstractFieldInfo<T extends AbstractFieldInfo> implements SchemaItemPersistentInfo, OwnablePersistentInfo {
    /**
     * see {@link #getRequired()}
     */
    public enum Required {
        AUTO,
        TRUE,
        FALSE;
    }

    @XmlAttribute
    protected String xmlns = "http://informaticsmatters.com/xml/ijc";
    @XmlAttribute
    protected String id;
    @XmlElement
    protected String name;
    @XmlElement
    protected String type;
    @XmlElement
    protected Required required;
    @XmlElement
    protected String description;
    @XmlElement(name = "prop")
    protected List<PropInfo> props = new ArrayList<>();
    /**
     * Not part of the XML form, so after unmarshalling owner is null and sharing is 0 until set.
     */
    @XmlTransient
    protected String owner;
    @XmlTransient
    protected int sharing;

    /**
     * Needed by JAXB.
     */
    protected AbstractFieldInfo() {
    }

    public AbstractFieldInfo(String id, String name, String type,
                             Required required, String description,
                             List<PropInfo> props, String owner, int sharing) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.required = required;
        this.description = description;
        // A null list becomes empty; otherwise an immutable Guava copy is stored, which rejects
        // null elements.
        this.props = (props == null) ? Collections.emptyList() : ImmutableList.copyOf(props);
        this.owner = owner;
        this.sharing = sharing;
    }

    @Override
    public String getGenericType() {
        return "FIELD";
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

    public Required getRequired() {
        return required;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public List<PropInfo> getXAttributes() {
        return props;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    /**
     * Changes this instance in place; updateOwner instead returns a changed clone.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public int getSharing() {
        return sharing;
    }

    public void setSharing(int shared) {
        this.sharing = shared;
    }

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public abstract T getClone();

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public final T updateName(String newName) {
        T nue = getClone();
        nue.name = newName;
        return nue;
    }

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public T updateRequired(Required required) {
        // Unlike the other update methods this one is not final, so a subclass may override it.
        T nue = getClone();
        nue.required = required;
        return nue;
    }

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public final T updateDescription(String newDesc) {
        T nue = getClone();
        nue.description = newDesc;
        return nue;
    }

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public final T updateXAttributes(List<PropInfo> xattrs) {
        T nue = getClone();
        nue.props = xattrs;
        return nue;
    }

    /**
     * See {@link AbstractEntityInfo#getClone()}.
     */
    public final T updateOwner(String newOwner) {
        // Only the clone gets the new owner; sharing is carried over by whatever getClone copies.
        T nue = getClone();
        nue.owner = newOwner;
        return nue;
    }
}
