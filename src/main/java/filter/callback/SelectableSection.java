/*
 * Contract for sections that are told when they are shown or hidden.
 */
package filter.callback;

public interface SelectableSection {
    void onShow();
    void onHide();
}
