/*
 * Carries the children list that a finishing job walks while it waits for its children.
 */
package unnamed;

/**
 * The state of a job that is finishing: its list of children.
 */
public final class FinishingState {
    public final ListMarker list;

    public FinishingState(ListMarker list) {
        this.list = list;
    }
}
