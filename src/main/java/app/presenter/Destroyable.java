/*
 * Single-method contract: implementers supply an onDestroy callback that takes no arguments.
 */
package app.presenter;

public interface Destroyable {
    void onDestroy();
}
