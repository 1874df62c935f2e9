package app.ui.text2;

import android.text.style.ClickableSpan;
import android.view.View;

import app.feed.view.InfoRowView;
import app.feed.dto.InfoRow;

public abstract class LinkSpan extends ClickableSpan {


    @Override
    public void onClick(View v) {
        // 唯一的实现类是 InfoRowView.ValueSpan
        InfoRowView.ValueSpan span = (InfoRowView.ValueSpan) this;
        InfoRow.ValueObject valueObject = span.valueObject;
        View.OnClickListener clickListener = valueObject.getClickListener();
        // A value without a listener makes the click do nothing.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }



}
