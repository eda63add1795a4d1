/*
 * Records, for one entity, which fields to sort on and whether each is ascending; JAXB writes the
 * map through MapXmlAdapter.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.Maps;
import com.im.commons.Pair;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Collections;
import java.util.Map;

@XmlRootElement(name = "sortinfo")
@XmlAccessorType(XmlAccessType.FIELD)
public final class SortInfo {

    @XmlAttribute
    private String entityId;
    /**
     * A LinkedHashMap keeps fields in the order they were first put.
     */
    @XmlElement(name = "field2asc")
    @XmlJavaTypeAdapter(MapXmlAdapter.class)
    private final Map<String, Boolean> field2asc = Maps.newLinkedHashMap();

    
    /**
     * No-argument constructor for JAXB. Other code should use
     * SortInfo(String, Iterable<Pair<String, Boolean>>).
     */
    public SortInfo(){
        
    }
    
    /**
     * A field listed twice keeps its first position but takes the later flag:
     * [(a,true),(b,false),(a,false)] gives {a=false, b=false}.
     */
    public SortInfo(String entityId, Iterable<Pair<String, Boolean>> fieldFlags) {
        this.entityId = entityId;
        for (Pair<String, Boolean> fieldFlag : fieldFlags) {
            field2asc.put(fieldFlag.first, fieldFlag.second);
        }
    }

    public String getEntityId() {
        return entityId;
    }

    /**
     * Read-only view backed by the live map.
     */
    public Map<? extends String, ? extends Boolean> getFieldFlags() {
        return Collections.unmodifiableMap(field2asc);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + (this.entityId != null ? this.entityId.hashCode() : 0);
        hash = 59 * hash + (this.field2asc != null ? this.field2asc.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SortInfo other = (SortInfo) obj;
        // Map equality ignores entry order, so two instances with the same fields listed in a
        // different order are equal, and hashCode agrees.
        if ((this.entityId == null) ? (other.entityId != null) : !this.entityId.equals(other.entityId)) {
            return false;
        }
        if (this.field2asc != other.field2asc && (this.field2asc == null || !this.field2asc.equals(other.field2asc))) {
            return false;
        }
        return true;
    }

}
