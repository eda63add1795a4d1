// STAND-IN: not the chemistry toolkit itself, only the members this library calls (see README).
package chemaxon.jchem.db;

/**
 * Stand-in for the chemistry toolkit's structure table types: only the constants and the lookup
 * that the library calls. The codes are this stand-in's own.
 */
public enum TableType {
    MOLECULES(0),
    REACTIONS(1),
    ANY_STRUCTURES(2),
    MARKUSH_LIBRARIES(3),
    QUERY_STRUCTURES(4);

    private final int legacyCode;

    TableType(int legacyCode) {
        this.legacyCode = legacyCode;
    }

    /**
     * Finds the type stored under a legacy integer code; an unknown code throws
     * IllegalArgumentException.
     */
    public static TableType fromLegacyCode(int code) {
        for (TableType type : values()) {
            if (type.legacyCode == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown table type code: " + code);
    }
}
