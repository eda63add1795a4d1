/*
 * Holds, for each id, the set of roles an item is restricted to, kept in an immutable copy. A null
 * map becomes an empty map. Only the map is copied, so the sets are still the caller's, and
 * getItemRoles returns null for an unknown id.
 */
package com.im.ijcs.api.ddl.dto;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Set;

public final class VisibilityRestrictionsInfo {

    private final Map<String, Set<String>> restrictionsMap;

    public VisibilityRestrictionsInfo(Map<String, Set<String>> restrictionsMap) {
        this.restrictionsMap = restrictionsMap == null
                ? ImmutableMap.<String, Set<String>>of()
                : ImmutableMap.copyOf(restrictionsMap);
    }

    public boolean isEmpty() {
        return restrictionsMap.isEmpty();
    }

    public Set<String> getItemRoles(String id) {
        return restrictionsMap.get(id);
    }

    public Map<String, Set<String>> getRestrictionsMap() {
        return restrictionsMap;
    }

}
