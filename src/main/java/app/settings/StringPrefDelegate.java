/*
 * String property delegate over SharedPreferences: the key for each call is keyFunction applied to
 * the property, writes are saved with apply, and reads return defaultValue when the key is absent.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StringPrefDelegate implements ReadWriteProperty<Object, String> {
    public final SharedPreferences preferences;

    public final Function1<KProperty<?>, String> keyFunction;
    public final String defaultValue;

    @Override
    public void setValue(Object thisRef, KProperty property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // null is allowed and acts like remove, so a later read returns defaultValue; e.g. after
        // writing null with default "none", the getter yields "none".
        this.preferences.edit().putString(this.keyFunction.invoke(property), value).apply();
    }

    @Override
    public String getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return this.preferences.getString(this.keyFunction.invoke(property), this.defaultValue);
    }

    public StringPrefDelegate(SharedPreferences preferences, Function1 keyFunction, String defaultValue) {
        this.preferences = preferences;
        this.keyFunction = keyFunction;
        this.defaultValue = defaultValue;
    }
}
