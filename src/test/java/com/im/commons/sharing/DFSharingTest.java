/*
 * Checks that DFSharing equality follows its set of granted privileges and not its numeric code. A
 * sharing built by hand from role and privilege grants equals the predefined SHARED and has the
 * same hash, yet reports code -1. The tests also cover lookup by code, rejection of an unknown
 * code and of a null privilege, and inequality of grants whose roles differ.
 */
package com.im.commons.sharing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

class DFSharingTest {

    @Test
    void privilegesBuiltByCallerEqualThePredefinedSharing() {
        // Built from a set, so the order of the two grants does not matter.
        DFSharing shared = new DFSharing(new HashSet<>(Arrays.asList(
                new GrantedSharingPrivilege(new SimpleGrantedAuthority("ROLE_USER"), SharingPrivilege.READ),
                new GrantedSharingPrivilege(Roles.USER, SharingPrivilege.COPY))));

        assertEquals(DFSharing.SHARED, shared);
        assertEquals(DFSharing.SHARED.hashCode(), shared.hashCode());
        // The hand-built sharing gets code -1 even though it equals SHARED, whose code is 2.
        assertEquals(-1, shared.getCode());
        assertEquals(2, DFSharing.SHARED.getCode());
        assertEquals(DFSharing.PRIVATE, DFSharing.resolveFromCode(1));
        assertNotEquals(DFSharing.PRIVATE, shared);
        // Code 0 resolves to a sharing with no privileges.
        assertEquals(0, DFSharing.resolveFromCode(0).getPrivileges().size());
    }

    @Test
    void unknownCodesAndMissingPartsAreRejected() {
        // Codes 0, 1 and 2 resolve; 3 is rejected.
        assertThrows(IllegalArgumentException.class, () -> DFSharing.resolveFromCode(3));
        // A grant needs a privilege; null fails when the grant is built.
        assertThrows(NullPointerException.class, () -> new GrantedSharingPrivilege(Roles.USER, null));
        assertNotEquals(new GrantedSharingPrivilege(Roles.ADMIN, SharingPrivilege.READ),
                new GrantedSharingPrivilege(Roles.USER, SharingPrivilege.READ));
    }
}
