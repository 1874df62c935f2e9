/*
 * Zero-argument function that sets the card content view's maximum line count to the value of its
 * own getLimitLine and then returns Unit, so it only changes state.
 */
package community.card;

import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("WeakerAccess")
public final class ExpandLinesAction extends Lambda implements Function0 {
	public final CardContentView cardView;

	public ExpandLinesAction(CardContentView cardView) {
		super(0);
		this.cardView = cardView;
	}

	@Override
	public Unit invoke() {
		CardContentView view = this.cardView;
		view.setMaxLines(view.getLimitLine());
		return Unit.INSTANCE;
	}
}
