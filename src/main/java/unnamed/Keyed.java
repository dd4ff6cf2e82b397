package unnamed;

/**
 * A value usable as a map key: it defines equals and hashCode.
 */
interface Keyed {
}
