package com.im.commons.sharing;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores Discoverforms sharing type of a orm items: views, queries, scripts and lists
 */
public final class DFSharing implements Serializable {

    /**
     * Constants are built through the private code constructor, so getCode on them returns 0, 1 or
     * 2; equality still compares privileges only.
     */
    public static final DFSharing PRIVATE_AND_HIDDEN = new DFSharing(0);

    public static final DFSharing PRIVATE = new DFSharing(1);

    public static final DFSharing SHARED = new DFSharing(2);

    public static final int SHARING_NOT_MANAGED_BY_CODE = 99;

    /**
     * this code is deprecated, use privileges instead
     */
    private final int code;
    /**
     * Always an ImmutableSet after construction, so getPrivileges hands out a read-only view and
     * hashCode stays stable.
     */
    private final Set<? extends GrantedSharingPrivilege> privileges;

    /**
     * Initialize an object from one of the predefined values.
     * This constructor sets the code and derives privileges
     * @param code one of the predefined codes 0-2
     */
    private DFSharing(int code) {
        // Collected in a mutable set first, then frozen below; code 0 deliberately leaves it
        // empty.
        Set<GrantedSharingPrivilege> privs = new HashSet<GrantedSharingPrivilege>();
        switch (code) {
            case 0:
                // private and hidden
                // no privs
                break;
            case 1:
                // private, but visible
                // allow copying
                privs.add(new GrantedSharingPrivilege(Roles.USER, SharingPrivilege.COPY));
                break;
            case 2:
                // shared with everybody
                // allow read and copying
                privs.add(new GrantedSharingPrivilege(Roles.USER, SharingPrivilege.READ));
                privs.add(new GrantedSharingPrivilege(Roles.USER, SharingPrivilege.COPY));
                break;
            default:
                // Only 0, 1 and 2 are accepted; the same guard appears in resolveFromCode.
                throw new IllegalArgumentException("Unknown DFSharing.code: " + code);
        }
        this.code = code;
        // The copy is taken after the code check, so a rejected code never produces a half-built
        // object.
        this.privileges = ImmutableSet.copyOf(privs);
    }

    public DFSharing(Collection<? extends GrantedSharingPrivilege> privs) {
        // Instances built from privileges carry no code; -1 marks that state for getCode.
        this.code = -1;
        // Copies the collection, so later changes by the caller do not leak in; null elements make
        // the copy fail.
        this.privileges = ImmutableSet.copyOf(privs);
    }

    /**
     * Already immutable, so it is kept as given without copying; only null is rejected.
     */
    public DFSharing(ImmutableSet<? extends GrantedSharingPrivilege> privs) {
        this.code = -1;
        this.privileges = Preconditions.checkNotNull(privs, "privs");
    }

    /**
     * Convert predifined codes into a DFSharing value. throw IllegalArgumentException on unknown key.
     * @param code one of the predefined codes 0-2
     * @return the predefined value for the code
     * @deprecated storing or using code is deprecated, use list of privileges instead
     */
    @Deprecated
    public static DFSharing resolveFromCode(int code) {
        switch (code) {
            case 0:
                return PRIVATE_AND_HIDDEN;
            case 1:
                return PRIVATE;
            case 2:
                return SHARED;
            default:
                throw new IllegalArgumentException("Unknown DFSharing.code: " + code);
        }
    }

    /**
     * Get the code for an object initialized with a predefined value.
     * @return 0-2 code for predefined values, and -1 for objects without a code
     * @deprecated storing code or using values is deprecated, use privileges instead
     */
    @Deprecated
    public int getCode() {
        return this.code;
    }

    /**
     * get current privileges
     * @return a collection of the granted privileges
     */
    public Collection<? extends GrantedSharingPrivilege> getPrivileges() {
        return privileges;
    }

    @Override
    public int hashCode() {
        // Hash and equality use privileges alone, so a privilege-built set of USER READ and COPY
        // equals SHARED even though its code is -1.
        return privileges.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison; the class is final, so no subclass can break symmetry.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DFSharing other = (DFSharing) obj;
        return this.privileges.equals(other.privileges);
    }
}
