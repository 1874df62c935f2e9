/*
 * Contract for registering template classes by ID and creating templates from metadata.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base;

public interface ITemplateManager<T, M> {

    T getTemplate(String templateId, M metaData);

    void registerTemplate(String templateId, Class<? extends T> templateClazz);


}
