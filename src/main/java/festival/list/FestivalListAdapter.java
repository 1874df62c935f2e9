/*
 * A BaseDialogFragment subclass that adds nothing and behaves exactly like its parent.
 */
package festival.list;

import app.net.request.BaseDialogFragment;

public class FestivalListAdapter extends BaseDialogFragment {
}
