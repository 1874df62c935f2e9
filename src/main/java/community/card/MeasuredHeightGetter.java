/*
 * One-argument function, shared through one static instance, that returns a view's measured height
 * as a boxed Integer; the value is only meaningful after the view is measured.
 */
package community.card;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("WeakerAccess")
public final class MeasuredHeightGetter extends Lambda implements Function1 {
	public static final MeasuredHeightGetter instance = new MeasuredHeightGetter();

	public MeasuredHeightGetter() {
		super(1);
	}

	@Override
	public Object invoke(Object item) {
		View view = (View) item;
		Intrinsics.checkNotNullParameter(view, "it");
		return view.getMeasuredHeight();
	}
}
