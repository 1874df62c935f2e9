/*
 * Empty final subclass of BaseModel that adds no members of its own.
 */
package app.login.wanmei;

import app.net.request.BaseModel;

public final class LoginRepository extends BaseModel {
}
