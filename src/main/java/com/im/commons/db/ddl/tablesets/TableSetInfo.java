package com.im.commons.db.ddl.tablesets;

import com.im.commons.db.ddl.DBTableInfo;
import com.im.commons.db.util.SchemaQualifiedName;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

/**
 * The tables that make up one logical table set; the first table is the main one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class TableSetInfo implements Serializable {

    /**
     * One "table" element per entry, in array order; the order matters, because the first is the
     * main table.
     */
    @XmlElement(name = "table")
    private DBTableInfo[] tableInfos;

    /**
     * Needed by JAXB.
     */
    protected TableSetInfo() {
    }

    protected TableSetInfo(DBTableInfo... tableInfos) {
        // The array is kept, not copied, so later changes to the caller's array show here.
        this.tableInfos = tableInfos;
    }

    public DBTableInfo[] getTableInfos() {
        // Returns the internal array itself; writing into it changes this set.
        return tableInfos;
    }

    /**
     * The schema-qualified names of {@link #getTableInfos()}, in the same order.
     */
    public SchemaQualifiedName[] getTableNames() {
        // Fails with a NullPointerException while the array is unset, as after the JAXB
        // constructor.
        SchemaQualifiedName[] names = new SchemaQualifiedName[tableInfos.length];
        for (int i = 0; i < tableInfos.length; i++) {
            names[i] = new SchemaQualifiedName(tableInfos[i].getSchema(), tableInfos[i].getName());
        }
        return names;
    }

    /**
     * Gives a table set whose table infos are no lazy proxies. The infos here are always full, so
     * this set is returned as it is.
     */
    public TableSetInfo updateTableInfosRemoveProxies() {
        // Returning this is only correct while no subclass holds proxied table infos.
        return this;
    }
}
