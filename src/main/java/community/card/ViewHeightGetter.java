/*
 * Returns a view's measured height as a boxed Integer through a shared static instance; a view
 * that was never measured gives zero.
 */
package community.card;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("WeakerAccess")
public final class ViewHeightGetter extends Lambda implements Function1 {
	public static final ViewHeightGetter instance = new ViewHeightGetter();

	public ViewHeightGetter() {
		super(1);
	}

	@Override
	public Object invoke(Object item) {
		View view = (View) item;
		Intrinsics.checkNotNullParameter(view, "it");
		return view.getMeasuredHeight();
	}
}
