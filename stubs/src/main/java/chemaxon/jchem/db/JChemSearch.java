// STAND-IN: not the chemistry toolkit itself, only the members this library calls (see README).
package chemaxon.jchem.db;

/**
 * Stand-in for the chemistry toolkit's search class: only the nested type that the library names
 * in its interfaces.
 */
public class JChemSearch {

    /**
     * Dissimilarity metrics of a structure table; the library only passes it on.
     */
    public static class DissimilarityMetrics {
    }
}
