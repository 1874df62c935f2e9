/*
 * An empty type that ProtocolViewModel only creates and stores.
 */
package app.permission.protocol.model;

public final class ProtocolState {
}
