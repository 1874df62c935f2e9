/*
 * Lifecycle observer whose callbacks a, b, d, e and g each pass the observer itself and the owner
 * to a static method on d_2, under a different letter: a calls d, b calls a, d calls c, e calls f,
 * g calls e. f throws.
 */
package com.brimemex.future.marble.common.badge;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import x0.o.d_2;

public class BadgeManager$1 implements DefaultLifecycleObserver {
    @Override
    public void f(LifecycleOwner owner) {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void a(LifecycleOwner owner) {
        d_2.d(this, owner);
    }

    @Override
    public void b(LifecycleOwner owner) {
        d_2.a(this, owner);
    }

    @Override
    public void d(LifecycleOwner owner) {
        d_2.c(this, owner);
    }

    @Override
    public void e(LifecycleOwner owner) {
        d_2.f(this, owner);
    }

    @Override
    public void g(LifecycleOwner owner) {
        d_2.e(this, owner);
    }
}
