/*
 * Same pattern as the Boolean delegate, for int values: the key is keyFunction(property), reads
 * fall back to defaultValue when the key is missing, and writes are committed with apply.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class IntPrefDelegate implements ReadWriteProperty<Object, Integer> {
    public final SharedPreferences preferences;

    public final Function1<KProperty<?>, String> keyFunction;
    public final int defaultValue;


    @Override
    public void setValue(Object thisRef, KProperty property, Integer value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A null Integer fails here with NullPointerException.
        int newValue = value;
        this.preferences.edit().putInt(this.keyFunction.invoke(property), newValue).apply();
    }

    @Override
    public Integer getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // getInt throws ClassCastException if the key already holds a non-int value, e.g. a string
        // written under the same name.
        return this.preferences.getInt(this.keyFunction.invoke(property), this.defaultValue);
    }

    public IntPrefDelegate(SharedPreferences preferences, Function1 keyFunction, int defaultValue) {
        this.preferences = preferences;
        this.keyFunction = keyFunction;
        this.defaultValue = defaultValue;
    }
}
