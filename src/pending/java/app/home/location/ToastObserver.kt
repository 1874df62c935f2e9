/*
 * Casts each emitted value to a nullable String and passes it to y.f2.
 */
package app.home.location

import androidx.lifecycle.Observer

object ToastObserver: Observer<Any> {
    public override fun onChanged(o: Any?) {
        d.j.a.a.f.y.f2(o as String?)
    }
}
