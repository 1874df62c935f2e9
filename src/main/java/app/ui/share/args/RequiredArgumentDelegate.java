/*
 * Works like OptionalArgumentDelegate but forbids null. A key can be written but never removed
 * through this delegate. A missing Bundle or key becomes an exception that names the property.
 */
package app.ui.share.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util3.Utils;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Fragment 参数委托：值按属性名保存在 Fragment 的 arguments 中。
 * 读取时参数不存在会抛出 IllegalStateException。
 */
public final class RequiredArgumentDelegate<T> implements ReadWriteProperty<Fragment, T> {

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A null value is rejected here, unlike the optional delegate, which would remove the key.
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle bundle = thisRef.getArguments();
        // A Bundle is created and attached here, so later reads and writes go to the same
        // arguments.
        if (bundle == null) {
            bundle = new Bundle();
            thisRef.setArguments(bundle);
        }
        Intrinsics.checkNotNullExpressionValue(bundle, "thisRef.arguments\n      …so(thisRef::setArguments)");
        AppUtils2.putAnyValue(bundle, property.getName(), value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        String key = property.getName();
        Bundle bundle = thisRef.getArguments();
        Object value = bundle != null ? bundle.get(key) : null;
        // instanceof Object fails only for null, so absence and a missing Bundle are treated
        // alike. A value of the wrong type passes here and fails later at the caller's use.
        if (value instanceof Object) {
            return (T) value;
        } else {
            // Example: reading a property named userId that was never set throws with the message
            // "Property userId could not be read".
            throw new IllegalStateException(Utils.newBuilder("Property ").append(property.getName()).append(" could not be read").toString());
        }
    }
}
