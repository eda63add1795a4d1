/*
 * Represents an export template config item with the generic type "EXPORT_TEMPLATE", whose config
 * string is the XML of the item itself. updateBuilder starts a builder from an existing item, and
 * builder() starts one empty. Builder.setConfig accepts either that XML, copying the payload and
 * attributes from it, or raw template text, which it takes as the payload. build() turns the
 * builder into a new item.
 */
package com.im.ijcs.api.ddl.dto;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExportTemplateInfo
  extends AbstractItemXAttributesConfigInfo
  implements UserItemConfigInfo {

  /**
   * Built from an empty builder, so the payload is null and reads back as "", and the attribute
   * list is empty.
   */
  public ExportTemplateInfo() {
    super(builder());
  }

  public ExportTemplateInfo(final Builder builder) {
    super(builder);
  }

  public String getGenericType() {
    return "EXPORT_TEMPLATE";
  }

  public Builder updateBuilder() {
    return new Builder(this);
  }

  public String getConfig() {
    return InfoUtils.marshall(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder extends AbstractItemXAttributesConfigInfo.AbstractBuilder<ExportTemplateInfo> {

    private Builder(ExportTemplateInfo item) {
      super(item);
    }

    private Builder() {
    }

    @Override
    public Builder setConfig(String config) {
      // A null or empty config sets the payload to "" and leaves the builder's attributes
      // unchanged.
      if (config == null || config.isEmpty()) {
        this.payload = "";
      } else {
        // Copies payload and props from the parsed config; other fields in it are ignored. A
        // config that is not XML is the template itself and the props are kept.
        final ExportTemplateInfo info = InfoUtils.unmarshall(config, ExportTemplateInfo.class);
        if (info != null) {
          this.payload = info.getPayload();
          this.props = info.getXAttributes();
        } else {
          this.payload = config;
        }
      }
      return this;
    }

    public ExportTemplateInfo build() {
      return new ExportTemplateInfo(this);
    }
  }

  @Override
  public String toString() {
    // Shows only the payload, which is never null here because getPayload maps null to "".
    return "ExportTemplateInfo{" +
      getPayload() +
      "}";
  }
}
