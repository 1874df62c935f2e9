package app.account.safe;

import app.util6.s;

/**
 * One stateless shared instance, attached to the verify-code request. It ignores its argument.
 */
public final class DialogDismissConsumer<T> implements d1.a.r.c {
    public static final DialogDismissConsumer INSTANCE = new DialogDismissConsumer<>();

    @Override
    public void a(Object o) {
        s.v1();
    }
}
