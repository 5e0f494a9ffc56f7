/*
 * List node of kind 2 holding one child job; once a list is closed to kind 2, no new children can
 * be added.
 */
package unnamed;

/**
 * The node of a child job in its parent's list.
 */
public class ChildHandle extends ListMarker {
    public final JobCore child;

    public ChildHandle(JobCore child) {
        super(2);
        this.child = child;
    }
}
