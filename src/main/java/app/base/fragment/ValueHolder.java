/*
 * Holds one mutable int in a public field.
 */
package app.base.fragment;

public class ValueHolder<T> {
    public int value;
}
