package app.account.safe;

import app.util6.s;

/**
 * One stateless shared instance, attached to the unbind request. It ignores its argument.
 */
public final class UnbindDismissConsumer<T> implements d1.a.r.c {
    public static final UnbindDismissConsumer INSTANCE = new UnbindDismissConsumer<>();

    @Override
    public void a(Object o) {
        s.v1();
    }
}
