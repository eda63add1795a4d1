/*
 * Immutable value tying an id to a structure string and its hash. Equality and hashing cover all
 * three fields and allow nulls.
 */
package com.im.ijcs.api.ddl.dto;

import java.util.Objects;

public class StructureIdMappingInfo {

    private final String id;
    private final String structure;
    private final String structureHash;

    public StructureIdMappingInfo(String id, String structure, String structureHash) {
        this.id = id;
        this.structure = structure;
        this.structureHash = structureHash;
    }

    public String getId() {
        return id;
    }

    public String getStructure() {
        return structure;
    }

    public String getStructureHash() {
        return structureHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means an instance of a subclass is never equal to one of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StructureIdMappingInfo that = (StructureIdMappingInfo) o;
        return Objects.equals(id, that.id) &&
               Objects.equals(structure, that.structure) &&
               Objects.equals(structureHash, that.structureHash);
    }

    @Override
    public String toString() {
        return "StructureIdMappingInfo{" +
               "id='" + id + '\'' +
               ", structure='" + structure + '\'' +
               ", structureHash='" + structureHash + '\'' +
               '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, structure, structureHash);
    }
}
