/*
 * Adds an XML-mapped payload string and a list of extended attributes to the item config base,
 * both filled from a builder. A concrete builder starts empty, from a plain item, or from an
 * existing item of this kind. Callers then set the payload and attributes, and build() passes the
 * builder to a subclass constructor, which reads its fields here. getPayload turns a null payload
 * into an empty string.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.Lists;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.List;

@XmlTransient
public abstract class AbstractItemXAttributesConfigInfo extends AbstractItemConfigInfo implements XAttributesInfo {
  @XmlElement
  private final String payload;
  @XmlElement
  private final List<PropInfo> props;

  /**
   * The item keeps the builder's list object itself, so edits made through the builder after
   * build() also show in the built item.
   */
  public AbstractItemXAttributesConfigInfo(AbstractBuilder<?> builder) {
    super(builder);
    payload = builder.payload;
    props = builder.props;
  }

  public List<PropInfo> getXAttributes() {
    return props;
  }


  public String getPayload() {
    // A null payload, for example from a builder whose payload was never set, is returned as "",
    // so callers need no null check.
    return payload == null ? "" : payload;
  }

  public static abstract class AbstractBuilder<T extends UserItemInfo> extends AbstractItemConfigInfo.AbstractBuilder<T> {
    protected String payload;
    /**
     * Starts as an empty list, so a builder whose attributes are never set builds an item with an
     * empty list rather than null.
     */
    protected List<PropInfo> props = Lists.newArrayList();

    protected AbstractBuilder() {
    }

    protected AbstractBuilder(AbstractItemXAttributesConfigInfo item) {
      super(item);
      this.payload = item.payload;
      // When the source item has no list, the builder keeps its fresh empty list.
      if (item.props != null) {
        // The builder works on its own copy, so its edits never reach the source item.
        this.props = Lists.newArrayList(item.props);
      }
    }

    /**
     * Copies only the base item fields, leaving the payload null and the attribute list empty.
     */
    protected AbstractBuilder(AbstractItemInfo item) {
      super(item);
    }

    public AbstractBuilder<T> setPayload(final String payload) {
      this.payload = payload;
      return this;
    }

    /**
     * Stores the given list as it is, with no copy; a null list is kept and later returned by
     * getXAttributes.
     */
    public AbstractBuilder<T> setXAttributes(List<PropInfo> props) {
      this.props = props;
      return this;
    }

    public abstract T build();
  }
}
