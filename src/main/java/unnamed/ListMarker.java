/*
 * Singly linked list whose head holds a bitmask of closed kinds; add appends a node at the tail
 * unless that node's kind has been closed.
 */
package unnamed;

/**
 * A node of a job's list, which can be closed to a kind of node.
 */
public class ListMarker {
    public final int kind;
    public ListMarker next;
    public int closedKinds;

    public ListMarker(int kind) {
        this.kind = kind;
    }

    public synchronized boolean add(ListMarker marker) {
        // Bit k stands for kind k: after close(m, 2), closedKinds holds the value 4, and adding
        // any ChildHandle returns false.
        if ((closedKinds & 1 << marker.kind) != 0) {
            return false;
        }
        ListMarker last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = marker;
        return true;
    }

    public synchronized void close(ListMarker marker, int kind) {
        // The closing node is appended before its bit is set, so it is accepted even when its own
        // kind is the one being closed.
        add(marker);
        closedKinds |= 1 << kind;
    }
}
