/*
 * Empty final subclass of BaseModel that adds no fields or behavior.
 */
package app.plan.option.model;

import app.net.request.BaseModel;

public final class BaseOption extends BaseModel {
}
