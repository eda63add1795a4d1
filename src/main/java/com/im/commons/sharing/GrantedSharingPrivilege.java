/*
 * Pairs one Spring Security authority with one SharingPrivilege as an immutable value. Both parts
 * are checked non-null when built, and equals and hashCode use both, so equal pairs merge into one
 * entry in a hash set.
 */
package com.im.commons.sharing;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;

import org.springframework.security.core.GrantedAuthority;

/**
 * a single granted privilege to someone
 */
public final class GrantedSharingPrivilege implements Serializable {

    private final GrantedAuthority role;
    private final SharingPrivilege privilege;

    public GrantedSharingPrivilege(GrantedAuthority role, SharingPrivilege privilege) {
        // Rejecting null here lets equals dereference role and privilege without null checks of
        // its own.
        this.role = Preconditions.checkNotNull(role, "role");
        this.privilege = Preconditions.checkNotNull(privilege, "privilege");
    }

    /**
     * get role
     * @return the group/role of this privilege
     */
    public GrantedAuthority getRole() {
        return role;
    }

    /**
     * what privilege gets granted
     * @return granted privilege
     */
    public SharingPrivilege getPrivilege() {
        return privilege;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(role, privilege);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equals compares exact classes rather than using instanceof, which keeps it symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GrantedSharingPrivilege other = (GrantedSharingPrivilege) obj;
        return this.role.equals(other.role) && this.privilege.equals(other.privilege);
    }
}
