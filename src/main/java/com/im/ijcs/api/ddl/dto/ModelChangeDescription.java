package com.im.ijcs.api.ddl.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Describes one change in the model
 */
public class ModelChangeDescription implements Serializable
{

    /**
     * The kind of change applied to the item.
     */
    public enum ChangeType
    {

        CREATE, DELETE, UPDATE
    }

    public enum MetaDataType
    {

        SCHEMA_ITEM, VIEW, LIST, QUERY, SCRIPT, NONE, SHARING, EXPORT_TEMPLATE, PYTHON_SCRIPT
    }

    public enum PhysicalType
    {

        IJCSCHEMA, ENTITY, FIELD, RELATIONSHIP, DATATREE, VIEW, LIST, QUERY, SCRIPT,  TABLE, COLUMN, INDEX, FOREIGNKEY, CONSTRAINT, SEQUENCE,  EXPORT_TEMPLATE, PYTHON_SCRIPT,  NONE
    }

    /**
     * The only field besides the timing fields that is not final, though no setter is shown for
     * it.
     */
    private String operationID;
    private final ChangeType changeType;
    private final MetaDataType metaDataType;
    private final PhysicalType physicalType;
    private final String parent;
    private final Object oldItem;
    private final Object newItem;
    private Timestamp startTime;
    private long duration;

    /**
     * @param operationID the local ID of operation
     * @param changeType create, delete or update
     * @param metaDataType specific type like schema item, script, view etc
     * @param physicalType type of the changed physical item
     * @param parentID change always sub items of some object, this is it's ID,
     * null if the changed item is top level
     * @param oldItem the previous value of changed item
     * @param newItem the new value of changed items
     */
    public ModelChangeDescription(
            String operationID,
            ChangeType changeType,
            MetaDataType metaDataType,
            PhysicalType physicalType,
            String parentID,
            Object oldItem,
            Object newItem)
    {
        this.operationID = operationID;
        this.changeType = changeType;
        this.metaDataType = metaDataType;
        this.physicalType = physicalType;
        this.parent = parentID;
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public String getOperationId()
    {
        return operationID;
    }

    public ChangeType getChangeType()
    {
        return changeType;
    }

    public MetaDataType getMetaDataType()
    {
        return metaDataType;
    }

    public PhysicalType getPhysicalType()
    {
        return physicalType;
    }

    public String getParentID()
    {
        return parent;
    }

    public Object getOldItem()
    {
        return oldItem;
    }

    public Object getNewItem()
    {
        return newItem;
    }

    public long getDuration()
    {
        return duration;
    }

    public void setDuration(long t)
    {
        this.duration = t;
    }

    public Timestamp getStartTime()
    {
        return startTime;
    }

    public void setStartTime(Timestamp startTime)
    {
        this.startTime = startTime;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();

        // Each branch prints only the item relevant to its change type; a null change type throws
        // NullPointerException at the switch.
        switch (changeType)
        {
            case CREATE:
                builder.append("ModelChangeDescription [Create: ");
                builder.append(String.valueOf(newItem));
                builder.append("]");
                break;
            case DELETE:
                builder.append("ModelChangeDescription [Delete: ");
                builder.append(String.valueOf(oldItem));
                builder.append("]");
                break;
            case UPDATE:
                builder.append("ModelChangeDescription [Update:\nOld=");
                builder.append(String.valueOf(oldItem));
                builder.append("\nNew=");
                builder.append(String.valueOf(newItem));
                builder.append("]");
                break;
        }

        return builder.toString();
    }
}
