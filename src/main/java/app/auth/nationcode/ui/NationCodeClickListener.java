/*
 * Handles a tap on the row at the position fixed at construction: it reads the rows from the
 * adapter's click handler and, for a dial code row, returns the code to the calling activity and
 * closes it.
 */
package app.auth.nationcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.auth.nationcode.item.NationCodeItem;

import java.util.List;

public class NationCodeClickListener implements View.OnClickListener {
    public final NationCodeAdapter adapter;
    public final int position;

    public NationCodeClickListener(NationCodeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NationCodeAdapter.ItemClickListener itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            // The adapter's listener must be a NationCodeLoader.ItemClickHandler, since it is cast
            // to that type here.
            NationCodeLoader.ItemClickHandler handler = (NationCodeLoader.ItemClickHandler) itemClickListener;
            List<NationCodeItem> item = handler.items;
            if (item != null) {
                String countryCode = item.get(position).content;
                if (countryCode != null && countryCode.startsWith("+")) {
                    Intent data = new Intent();
                    // The leading "+" is stripped, so "+86" is returned as "86" under the key
                    // nationCode.
                    data.putExtra("nationCode", countryCode.substring(1));
                    handler.activity.setResult(Activity.RESULT_OK, data);
                    handler.activity.finish();
                }
            }
        }
    }
}
