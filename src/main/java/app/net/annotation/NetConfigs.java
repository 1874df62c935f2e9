/*
 * Java wraps several @NetConfig annotations on one interface in this container; ServiceCreator
 * reads its value array.
 */
package app.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetConfigs {
    NetConfig[] value();
}
