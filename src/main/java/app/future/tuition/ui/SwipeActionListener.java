/*
 * Callback that receives the id of the button that triggered an action.
 */
package app.future.tuition.ui;

public interface SwipeActionListener {
	void onAction(int buttonId);
}
