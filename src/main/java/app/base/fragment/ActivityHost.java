/*
 * Lets code obtain a Context and start activities without depending on a fragment or an activity.
 */
package app.base.fragment;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost {
    Context getContext();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
