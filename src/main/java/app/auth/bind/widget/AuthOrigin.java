/*
 * Tells BindCodeCallback where a bind ends: either sign-in continues or the app returns to
 * settings.
 */
package app.auth.bind.widget;

/**
 * @描述 请求来源
 */
public enum  AuthOrigin {
    MODIFY_PHONE,
    NORMAL_AUTH,
}
