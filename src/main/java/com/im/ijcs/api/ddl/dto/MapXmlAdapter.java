/*
 * Lets JAXB write a map from field id to ascending flag as a list of prop elements with fieldId
 * and ascending attributes, and read that list back into a map.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.Maps;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MapXmlAdapter extends XmlAdapter<MapXmlAdapter.Temp, Map<String, Boolean>> {
  
  @Override
  public Map<String, Boolean> unmarshal(MapXmlAdapter.Temp v) throws Exception
  {
    // A LinkedHashMap keeps the document order; for a repeated fieldId the last flag wins but
    // keeps the first position.
    Map<String, Boolean> result = Maps.newLinkedHashMap();
    for (Item item : v.getItems())
    {
      result.put(item.getName(), item.isAsc());
    }
    return result;
  }
  
  @Override
  public Temp marshal(Map<String, Boolean> v) throws Exception
  {
    Temp result = new Temp();
    for (Map.Entry<String, Boolean> mapEntry : v.entrySet())
    {
      // Every map value must be non-null, since booleanValue on a null Boolean throws
      // NullPointerException.
      Item item = new Item(mapEntry.getKey(), mapEntry.getValue().booleanValue());
      result.addItem(item);
    }
    return result;
  }
  
  public static final class Temp
  {
    @XmlElement
    private final List<MapXmlAdapter.Item> prop = new ArrayList<>();
    
    public void addItem(MapXmlAdapter.Item item)
    {
      this.prop.add(item);
    }
    
    public List<? extends MapXmlAdapter.Item> getItems()
    {
      return this.prop;
    }
  }
  
  private static final class Item
  {
      @XmlAttribute
      private String fieldId;
      @XmlAttribute
      private boolean ascending;

    /**
     * No-arg constructor for JAXB to create items when unmarshalling.
     */
    private Item() {
    }
    
    public Item(String name, boolean value)
    {
      this.fieldId = name;
      this.ascending = value;
    }
    
    public String getName()
    {
      return this.fieldId;
    }
    
    public boolean isAsc()
    {
      return this.ascending;
    }
  }
}
