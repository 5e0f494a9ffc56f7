/*
 * Two SparseArrays keyed by view id: views waiting to be shown, and views already shown.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The platform views, those pending and those shown, by id.
 */
public final class ViewController {
    public final SparseArray pendingViews = new SparseArray();
    public final SparseArray views = new SparseArray();
}
