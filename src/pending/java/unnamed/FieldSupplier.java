/*
 * Zero-argument function that returns its stored owner, cast to p0.a.a.a.v0.b.i0, for kinds 0 and
 * 1. Any other kind throws. The cast raises ClassCastException if owner has another non-null type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FieldSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public FieldSupplier(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return (p0.a.a.a.v0.b.i0) this.owner;
        }
        if (kind == 1) {
            return (p0.a.a.a.v0.b.i0) this.owner;
        }
        throw null;
    }
}
