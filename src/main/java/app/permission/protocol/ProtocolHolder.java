/*
 * An empty class whose instances are posted on EventBus as a bare signal.
 */
package app.permission.protocol;

public final class ProtocolHolder {
}
