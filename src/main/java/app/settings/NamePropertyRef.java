/*
 * Reference object for KProperty::name; get maps a property to its name, e.g. a property called
 * role yields "role", and throws ClassCastException for any other receiver.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

public final class NamePropertyRef extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new NamePropertyRef();

    @Override
    public Object get(Object receiver) {
        return ((KProperty)receiver).getName();
    }

    public NamePropertyRef() {
        super(KProperty.class, "name", "getName()Ljava/lang/String;", 0);
    }
}
