/*
 * Zero-argument function that makes a new CardLinkSpan on each call; every span reaches the card
 * view through this factory.
 */
package community.card;

import com.brimemex.future.marble.moudle.allFuture.community.widget.CardContentView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("WeakerAccess")
public final class CardLinkSpanFactory extends Lambda<CardLinkSpan> implements Function0<CardLinkSpan> {
	public final CardContentView cardView;

	public CardLinkSpanFactory(CardContentView cardView) {
		super(0);
		this.cardView = cardView;
	}

	@Override
	public CardLinkSpan invoke() {
		return new CardLinkSpan(this);
	}
}
