/*
 * Abstract holder exposing a SparseIntArray of int-to-int view type entries; null until assigned.
 */
package d.b.a.a.a.a.c.g.a.a.holder;

import android.util.SparseIntArray;

public abstract class ViewTypeHolder<T> {
    public SparseIntArray viewTypes;
}
