/*
 * A mutable boolean flag that starts false, kept as a value in StateCache's map.
 */
package app.permission.dialog.state;

public class StateFlag {
    public boolean enabled = false;
}
