/*
 * Holds an ordered list of SortInfo entries for a data tree, marshalled under the root
 * "datatree-sort". XmlElementRef writes each entry under the element name of its own class, and
 * XmlSeeAlso adds SortInfo to the JAXB context. Entries are only added, never removed, here.
 * Equality and hash depend only on the list, so instances with equal entries in the same order are
 * equal.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.Lists;

import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.io.Serializable;
import java.util.List;

/**
 * Meant to represent persisted sort information about a DataTree.
 */
@XmlRootElement(name = "datatree-sort")
@XmlSeeAlso(value = {SortInfo.class})
public final class DataTreeSortInfo implements Serializable {

    public static final String INVENTORY_TYPE = "DATATREE_PERSISTED_SORT";

    // Final and created empty, so it is never null; getSortInfos returns this live list, and
    // addSortInfo appends to it.
    private final List<SortInfo> sortInfos = Lists.newArrayList();

    /**
     * @return the sortInfos
     */
    @XmlElementRef
    public List<? extends SortInfo> getSortInfos() {
        return sortInfos;
    }

    /**
     * @param info the SortInfo to add
     */
    public void addSortInfo(SortInfo info) {
        this.sortInfos.add(info);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // For an empty list, whose hashCode is 1, the result is 97 * 7 + 1 = 680.
        hash = 97 * hash + (this.sortInfos != null ? this.sortInfos.hashCode() : 0);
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
        final DataTreeSortInfo other = (DataTreeSortInfo) obj;
        // Passes when both refer to the same list or the lists are equal element by element, in
        // order.
        if (this.sortInfos != other.sortInfos && (this.sortInfos == null || !this.sortInfos.equals(other.sortInfos))) {
            return false;
        }
        return true;
    }
}
