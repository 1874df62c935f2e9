package app.ui.text2;

import android.text.style.ClickableSpan;
import android.view.View;

import app.feed.dto.InfoRow;

public abstract class LinkSpan extends ClickableSpan {

    /**
     * The value this span shows. Its one subclass is the info row's value span
     * (app.game.describe.GameInfoHolder.ClickableValueSpan), which holds it.
     */
    public abstract InfoRow.ClickableString getValueObject();

    @Override
    public void onClick(View v) {
        InfoRow.ClickableString valueObject = getValueObject();
        View.OnClickListener clickListener = valueObject.getClickListener();
        // A value without a listener makes the click do nothing.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }



}
