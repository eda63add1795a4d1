/*
 * Pairs an InvocationDescription with a schema identifier so both travel as one serializable
 * value. The constructor sets the two together, the setters replace each one separately, and no
 * null checks are made.
 */
package com.im.ijcs.api.ddl.dto;

import java.io.Serializable;

public class InvocationDescriptionWithSchema implements Serializable {

    private InvocationDescription invocationDescription;
    private String schemaId;

    public InvocationDescriptionWithSchema(InvocationDescription invocationDescription, String schemaId) {
        this.invocationDescription = invocationDescription;
        this.schemaId = schemaId;

    }

    public InvocationDescription getInvocationDescription() {
        return invocationDescription;
    }

    public void setInvocationDescription(InvocationDescription invocationDescription) {
        this.invocationDescription = invocationDescription;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

}
