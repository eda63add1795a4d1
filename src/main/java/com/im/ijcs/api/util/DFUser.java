/*
 * Minimal view of a user: its name and its granted authorities.
 */
package com.im.ijcs.api.util;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public interface DFUser {
    String getUsername();
    Collection<? extends GrantedAuthority> getRoles();
}
