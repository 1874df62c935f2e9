/*
 * Boolean property delegate over SharedPreferences. Each read and write computes the key by
 * applying keyFunction to the KProperty passed in, so one delegate serves whichever property it is
 * given, and an absent key reads as defaultValue. Writes use apply, which updates the in-memory
 * map at once and writes to disk asynchronously.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BooleanPrefDelegate implements ReadWriteProperty<Object, Boolean> {
    public final SharedPreferences preferences;
    public final Function1<KProperty<?>, String> keyFunction;
    public final boolean defaultValue;

    @Override
    public void setValue(Object thisRef, KProperty property, Boolean value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Because of the unboxing, assigning null throws NullPointerException before anything is
        // written.
        boolean newValue = value;
        this.preferences.edit().putBoolean(this.keyFunction.invoke(property), newValue).apply();
    }

    @Override
    public Boolean getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.preferences.getBoolean(this.keyFunction.invoke(property), this.defaultValue);
    }

    public BooleanPrefDelegate(SharedPreferences preferences, Function1 keyFunction, boolean defaultValue) {
        this.preferences = preferences;
        this.keyFunction = keyFunction;
        this.defaultValue = defaultValue;
    }
}
