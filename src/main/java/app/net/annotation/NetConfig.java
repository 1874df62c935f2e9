/*
 * Declares, per network type, which base URL a Retrofit service interface uses; ServiceCreator
 * picks the entry whose netType matches the current one.
 */
package app.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(NetConfigs.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetConfig {
    String netType();

    String baseUrl();
}
