/*
 * Clickable text span for card content that sends taps to the card's ellipsis listener when one is
 * set, and otherwise to the card. It draws in the text_9 colour without the underline
 * ClickableSpan adds by default.
 */
package community.card;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class CardLinkSpan extends ClickableSpan {
	public final CardLinkSpanFactory factory;

	public CardLinkSpan(CardLinkSpanFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onClick(View widget) {
		Intrinsics.checkNotNullParameter(widget, "widget");
		CardContentView cardView = this.factory.cardView;
		View.OnClickListener listener = cardView.ellipsisClickListener;
		// without a dedicated listener the click goes to the card itself
		if (listener == null) {
			cardView.performClick();
		} else {
			listener.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		Intrinsics.checkNotNullParameter(ds, "ds");
		// The colour is read from the card's resources on every redraw, through the card view held
		// by the factory.
		ds.setColor(this.factory.cardView.getResources().getColor(R.color.text_9));
		ds.setUnderlineText(false);
	}
}
