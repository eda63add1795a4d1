/*
 * Holds the fixed role names as strings, plus a matching SimpleGrantedAuthority for each, so code
 * can either compare names or pass ready-made authorities to Spring Security. The private
 * constructor leaves only static access.
 */
package com.im.commons.sharing;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

/**
 * Well known roles/group names
 */
public final class Roles {

    /**
     * prevent creating an object
     */
    private Roles() {
    }

    /*
     *  Role keys and values
     */
    //TODO why are they not enums?
    public static final String R_EDIT_SCHEMA = "ROLE_EDIT_SCHEMA";
    /**
     * Each name carries the ROLE_ prefix, the form that Spring Security's role checks expect by
     * convention.
     */
    public static final String R_USER = "ROLE_USER";
    public static final String R_EDIT_DATA = "ROLE_EDIT_DATA";
    public static final String R_ADMIN = "ROLE_ADMIN";
    public static final String R_ADMIN_TOOL = "ROLE_ADMIN_TOOL";
    public static final String R_ADMIN_TOOL_ADVANCED = "ROLE_ADMIN_TOOL_ADVANCED";
    public static final String R_EXPORT_DATA = "ROLE_EXPORT_DATA";
    public static final String R_EXPORT_STRUCTURE_AS_IMAGE_ONLY = "ROLE_EXPORT_STRUCTURE_AS_IMAGE_ONLY";
    public static final String R_EDIT_SCRIPT = "ROLE_EDIT_SCRIPT";
    /*
     *  Precomposed GrantedAuthority-s
     */
    public static final GrantedAuthority EDIT_SCHEMA = new SimpleGrantedAuthority(R_EDIT_SCHEMA);
    /**
     * DFSharing's PRIVATE and SHARED presets grant their COPY and READ privileges to this
     * authority. SimpleGrantedAuthority compares by its role string, so a new authority built from
     * the same name equals these constants.
     */
    public static final GrantedAuthority USER = new SimpleGrantedAuthority(R_USER);
    public static final GrantedAuthority EDIT_DATA = new SimpleGrantedAuthority(R_EDIT_DATA);
    public static final GrantedAuthority ADMIN = new SimpleGrantedAuthority(R_ADMIN);
    public static final GrantedAuthority ADMIN_TOOL = new SimpleGrantedAuthority(R_ADMIN_TOOL);
    public static final GrantedAuthority ADMIN_TOOL_ADVANCED = new SimpleGrantedAuthority(R_ADMIN_TOOL_ADVANCED);
    public static final GrantedAuthority EXPORT_DATA = new SimpleGrantedAuthority(R_EXPORT_DATA);
    public static final GrantedAuthority EXPORT_STRUCTURE_AS_IMAGE_ONLY = new SimpleGrantedAuthority(R_EXPORT_STRUCTURE_AS_IMAGE_ONLY);
    public static final GrantedAuthority EDIT_SCRIPT = new SimpleGrantedAuthority(R_EDIT_SCRIPT);
}
