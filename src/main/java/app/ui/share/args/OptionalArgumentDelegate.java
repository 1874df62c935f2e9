/*
 * Kotlin property delegate that stores a nullable Fragment property in the Fragment's arguments
 * Bundle, keyed by the property name. Writing creates and attaches a Bundle when none exists, and
 * writing null removes the key. Reading returns null when there is no Bundle or no key.
 */
package app.ui.share.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class OptionalArgumentDelegate<T> implements ReadWriteProperty<Fragment, T> {

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle bundle = thisRef.getArguments();
        // A Bundle is created and attached here, so later reads and writes go to the same
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
            thisRef.setArguments(bundle);
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "thisRef.arguments\n      …so(thisRef::setArguments)");

        String key = property.getName();
        // A null value removes the key rather than storing null, so a later read sees it as
        // absent.
        if (value != null) {
            AppUtils2.putAnyValue(bundle, key, value);
        } else {
            bundle.remove(key);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String key = property.getName();
        Bundle bundle = thisRef.getArguments();
        Object value = bundle != null ? bundle.get(key) : null;
        // instanceof Object is false only for null, so a missing Bundle or key returns null. The
        // cast to T is erased, so a stored value of another type throws ClassCastException only
        // where the caller uses it.
        if (value instanceof Object) {
            return (T) value;
        } else {
            return null;
        }
    }
}
