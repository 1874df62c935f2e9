/*
 * Callback contract for confirm, cancel and a list of selected integer times.
 */
package app.remind2;

import java.util.ArrayList;

public interface RemindListener {

    void onConfirm();

    void onCancel();

    void onItemsSelected(ArrayList<Integer> times);
}
