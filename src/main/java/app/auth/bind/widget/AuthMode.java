/*
 * Selects which branch BindCodeCallback takes after a code is accepted.
 */
package app.auth.bind.widget;

public enum  AuthMode {
    MODE_AUTH,
    MODE_BIND,
    MODE_VERIFY,
}
