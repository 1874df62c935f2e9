package app.net.rx;

import d1.a.s.b.b;
import d1.a.s.e.b.g0;
import d1.a.v.a;

public class SchedulerTransformer<T> implements d1.a.h<T, T> {
    public static final SchedulerTransformer instance = new SchedulerTransformer<>();

    @Override
    public d1.a.g<T> a(d1.a.d_2<T> upstream) {
        // The same scheduler, a.b_4, is given to both p and g0 before m.
        d1.a.d_2<T> subscribed = upstream.p(a.b_4);
        d1.a.j scheduler = a.b_4;
        b.a(scheduler, "scheduler is null");
        return new g0<>(subscribed, scheduler).m(d1.a.o.a.a.a());
    }
}
