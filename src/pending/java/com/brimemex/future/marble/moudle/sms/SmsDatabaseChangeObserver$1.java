/*
 * Implements e by passing each callback's owner to a static method of d_2, matched by letter as
 * a→d, b→a, d→c, e→f and g→e. f instead throws at once, because throw null raises a
 * NullPointerException.
 */
package com.brimemex.future.marble.moudle.sms;

import x0.o.d_2;
import x0.o.e;
import x0.o.p;

public class SmsDatabaseChangeObserver$1 implements e {
    @Override
    public void f(p owner) {
        throw null;
    }

    @Override
    public void a(p owner) {
        d_2.d(this, owner);
    }

    @Override
    public void b(p owner) {
        d_2.a(this, owner);
    }

    @Override
    public void d(p owner) {
        d_2.c(this, owner);
    }

    @Override
    public void e(p owner) {
        d_2.f(this, owner);
    }

    @Override
    public void g(p owner) {
        d_2.e(this, owner);
    }
}
