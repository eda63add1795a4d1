/*
 * Read-only view of who created and last changed an item, and when.
 */
package com.im.ijcs.api.ddl.dto;

import java.util.Date;

public interface ItemAuditInfo {
    Date getCreatedOn();

    Date getChangedOn();

    String getCreatedBy();

    String getChangedBy();
}
