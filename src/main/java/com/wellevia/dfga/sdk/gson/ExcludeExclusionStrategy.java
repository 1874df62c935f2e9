/*
 * Gson exclusion strategy that skips every class and every field carrying the Exclude annotation,
 * so Gson leaves them out wherever this strategy is registered.
 */
package com.wellevia.dfga.sdk.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 标注此Annotation的字段不会被解析成json数据
 */
public class ExcludeExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return fieldAttributes.getAnnotation(Exclude.class) != null;
    }
}
