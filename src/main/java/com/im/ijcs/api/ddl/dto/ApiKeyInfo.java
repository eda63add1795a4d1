/*
 * Holds one API key: its id, owning user name, secret value, creation time, optional last-use
 * time, expiry, optional comment and role names. The public constructor leaves the server schema
 * id null. withServerSchemaId is the only way to get an instance that carries one, and it builds a
 * new object from the getters of an existing one. The id, user, value, creation time, roles and
 * schema id are fixed after construction. The last-use time, expiry and comment can be replaced
 * through setters. toString hides the key value and prints every other field.
 */
package com.im.ijcs.api.ddl.dto;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public class ApiKeyInfo {

    private final String id;
    private final String serverSchemaId;
    private final String userName;
    private final String value;
    private final Date createdOn;
    /**
     * Not final, so setLastUsedOn can replace it after construction; the Optional wrapper is
     * stored exactly as given.
     */
    private Optional<Date> lastUsedOn;
    private Date expiresOn;
    private Optional<String> comment;
    private final List<String> roles;

    public ApiKeyInfo(final String id,
                      final String userName,
                      final String value,
                      final Date createdOn,
                      final Optional<Date> lastUsedOn,
                      final Date expiresOn,
                      final Optional<String> comment,
                      final List<String> roles) {

        // Delegates with a null server schema id; only withServerSchemaId sets it.
        this(id, null, userName, value, createdOn, lastUsedOn, expiresOn, comment, roles);
    }

    private ApiKeyInfo(final String id,
                       final String serverSchemaId,
                       final String userName,
                       final String value,
                       final Date createdOn,
                       final Optional<Date> lastUsedOn,
                       final Date expiresOn,
                       final Optional<String> comment,
                       final List<String> roles) {

        this.id = id;
        this.userName = userName;
        this.value = value;
        this.createdOn = createdOn;
        this.lastUsedOn = lastUsedOn;
        this.expiresOn = expiresOn;
        this.comment = comment;
        this.roles = roles;
        this.serverSchemaId = serverSchemaId;
    }

    /**
     * Reads the source's current getter values, so setter changes made earlier are carried over,
     * while later setter calls on either object leave the other unchanged. The two objects still
     * share the same roles list, dates and Optional instances.
     */
    public static ApiKeyInfo withServerSchemaId(final String serverSchemaId,
                                                final ApiKeyInfo apiKeyInfo) {
        return new ApiKeyInfo(
                apiKeyInfo.getId(),
                serverSchemaId,
                apiKeyInfo.getUserName(),
                apiKeyInfo.getValue(),
                apiKeyInfo.getCreatedOn(),
                apiKeyInfo.getLastUsedOn(),
                apiKeyInfo.getExpiresOn(),
                apiKeyInfo.getComment(),
                apiKeyInfo.getRoles()
        );
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getValue() {
        return value;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Optional<Date> getLastUsedOn() {
        return lastUsedOn;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public Optional<String> getComment() {
        return comment;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getServerSchemaId() {
        return serverSchemaId;
    }

    /**
     * This setter and the two below are the only ways to change an instance in place.
     */
    public void setLastUsedOn(final Optional<Date> lastUsedOn) {
        this.lastUsedOn = lastUsedOn;
    }

    public void setExpiresOn(final Date expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setComment(final Optional<String> comment) {
        this.comment = comment;
    }

    /**
     * The Optional fields print in their wrapped form, either with the value in brackets or as
     * empty.
     */
    @Override
    public String toString() {
        // The key value is masked, so a logged instance does not expose it.
        return "ApiKeyInfo{" +
                "id='" + id + '\'' +
                ", serverSchemaId='" + serverSchemaId + '\'' +
                ", userName='" + userName + '\'' +
                ", value='****'" +
                ", createdOn=" + createdOn +
                ", lastUsedOn=" + lastUsedOn +
                ", expiresOn=" + expiresOn +
                ", comment=" + comment +
                ", roles=" + roles +
                '}';
    }
}
