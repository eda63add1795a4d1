/*
 * Checks two value classes. ModelChangeDescription's text shows the new item for a create, the old
 * one for a delete and both for an update. ApiKeyInfo.withServerSchemaId returns a copy carrying
 * the schema id while the original stays without one.
 */
package com.im.ijcs.api.ddl.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.im.ijcs.api.ddl.dto.ModelChangeDescription.ChangeType;
import com.im.ijcs.api.ddl.dto.ModelChangeDescription.MetaDataType;
import com.im.ijcs.api.ddl.dto.ModelChangeDescription.PhysicalType;

import java.util.Arrays;
import java.util.Date;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ChangeRecordsTest {

    /**
     * The old item is old and the new item is new, so each text shows which of them it printed.
     */
    private static ModelChangeDescription change(ChangeType type) {
        return new ModelChangeDescription("op1", type, MetaDataType.LIST, PhysicalType.LIST, "e1", "old", "new");
    }

    @Test
    void changeDescriptionShowsTheItemsOfItsChangeType() {
        // Only the new item appears for a create.
        assertEquals("ModelChangeDescription [Create: new]", change(ChangeType.CREATE).toString());
        assertEquals("ModelChangeDescription [Delete: old]", change(ChangeType.DELETE).toString());
        assertEquals("ModelChangeDescription [Update:\nOld=old\nNew=new]", change(ChangeType.UPDATE).toString());
    }

    @Test
    void apiKeyGetsTheServerSchemaIdOnACopy() {
        // The key string goes to the constructor so the last check can show that toString leaves
        // it out.
        ApiKeyInfo key = new ApiKeyInfo("k1", "alice", "key-secret-value", new Date(0), Optional.empty(), null,
                Optional.of("ci"), Arrays.asList("ROLE_USER"));

        ApiKeyInfo withSchema = ApiKeyInfo.withServerSchemaId("schema-1", key);

        assertEquals("schema-1", withSchema.getServerSchemaId());
        assertNull(key.getServerSchemaId());
        assertEquals("alice", withSchema.getUserName());
        assertEquals(Optional.of("ci"), withSchema.getComment());
        // The role list is shared with the original, not copied.
        assertSame(key.getRoles(), withSchema.getRoles());
        // toString is also passed as the message, so a failure shows what was printed.
        assertFalse(withSchema.toString().contains("key-secret-value"), withSchema.toString());
    }
}
