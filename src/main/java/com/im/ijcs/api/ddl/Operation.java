package com.im.ijcs.api.ddl;

import com.im.commons.progress.DFFeedback;
import com.im.ijcs.api.ddl.dto.InvocationDescription;

import java.io.Serializable;

/**
 * Serializable so operations can be sent or stored with the definitions that carry them.
 */
public interface Operation extends Serializable {

    /**
     * execute this action - must transform all information contained in this class into a model change
     * @param target
     */
    void execute(InvocationDescription target, DFFeedback feedback);

    /**
     * get the schemaid this action operates on
     */
    String getSchemaId();

    /**
     * get the operation id of this or another operation (for parameterless template changes (from previous operatioons)
     */
    String getOperationId();
}
