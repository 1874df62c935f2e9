/*
 * Predicate over ContentItem values, with shared instances for kinds 0 and 1, which behave
 * identically. It yields true for a null item or any item whose id is not 0, and false only for a
 * non-null item with id 0. For example, id 7 gives true and id 0 gives false.
 */
package unnamed;

import app.ui.list.items.ContentItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullOrZeroIdPredicate extends Lambda implements Function1 {
    public static final NullOrZeroIdPredicate oneKindInstance = new NullOrZeroIdPredicate(1);
    public static final NullOrZeroIdPredicate zeroKindInstance = new NullOrZeroIdPredicate(0);
    public final int kind;

    public NullOrZeroIdPredicate(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        if (i == 0) {
            ContentItem it = (ContentItem) value;
            if (it == null || it.getId() != 0) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else if (i == 1) {
            ContentItem it = (ContentItem) value;
            if (it == null || it.getId() != 0) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else {
            throw null;
        }
    }
}
