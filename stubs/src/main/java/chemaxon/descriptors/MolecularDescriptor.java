// STAND-IN: not the chemistry toolkit itself, only the members this library calls (see README).
package chemaxon.descriptors;

/**
 * Stand-in for the chemistry toolkit's molecular descriptor: the library only names the type in
 * its interfaces.
 */
public class MolecularDescriptor {
}
