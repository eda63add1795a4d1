package com.im.ijcs.api;

import com.im.commons.util.Utils;

import java.io.Serializable;
import java.sql.Timestamp;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyValues;

/**
 * a description of a possible change. It just contains the required paramters
 */
public class OperationDefinition implements Serializable {

    /** The name of the changecommand to perform. */
    private String name;
    // The value set of the changecommand
    private MutablePropertyValues vals = new MutablePropertyValues();
    /** The id of this change item */
    private final String id;

    /** The start time of the operations */
    private Timestamp startTime;
    /** the duration of the operation */
    private long duration;

    public OperationDefinition() {
        // Every instance, including the named one, gets a fresh id from Utils.createGuid, so two
        // definitions are never equal by id.
        this.id = Utils.createGuid();
    }

    public OperationDefinition(String name) {
        this();
        this.name = name;
    }

    public String getID() {
        return this.id;
    }

    public String getOperationName() {
        return this.name;
    }

    public void addPropertyValue(String name, Object value) {
        // Adds to the live value set; a later value for the same name is handled by
        // MutablePropertyValues.
        this.vals.addPropertyValue(name, value);
    }

    public PropertyValues getPropertyValues() {
        // Returns the internal mutable object, not a copy.
        return this.vals;
    }
}
