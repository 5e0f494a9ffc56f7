/*
 * The two postures a folding feature can report: flat or half opened.
 */
package unnamed;

/**
 * The state of a folding feature.
 */
public enum FeatureState {
    FLAT, HALF_OPENED
}
