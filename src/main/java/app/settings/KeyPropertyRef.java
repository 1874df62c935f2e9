/*
 * Kotlin reference to KProperty::name as a shared KProperty1 singleton; get casts its receiver to
 * KProperty and returns its name, e.g. "sessionId" for the sessionId property.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

public final class KeyPropertyRef extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new KeyPropertyRef();

    public KeyPropertyRef() {
        super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((KProperty)receiver).getName();
    }
}
