/*
 * Shows a mask layout whose ClipMaskView (id view_mask) receives the rectangles stored in
 * transRectsDelegate. The whole root view consumes touches, and lifting a finger sets result
 * 100002 with an empty Bundle and then pops the fragment. Views found by id are cached in
 * viewCache. The cache is cleared in onDestroyView, so a recreated view never gets references from
 * the old one. Callers set transRects right after constructing the fragment, as TuitionManager
 * does.
 */
package app.future.tuition.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.ClipMaskView;

import app.ui.share.BaseFragment;
import app.ui.share.args.OptionalArgumentDelegate;
import app.util3.Utils;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class TuitionMaskFragment extends BaseFragment {

	public final static KProperty[] transRectsProperties = {
		Utils.createProxy(TuitionMaskFragment.class, "transRects", "getTransRects()Ljava/util/List;", 0)
		};

	public final static Companion Companion = new Companion(null);
	/**
	 * Created lazily on the first initView call, so it can be null before then.
	 */
	public SparseArray viewCache;

	public final ReadWriteProperty transRectsDelegate;

	@Override
	public void initView(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		int viewMaskId = R$id.view_mask;
		// Created here rather than in the constructor, and rebuilt if needed after a clear.
		if (viewCache == null) {
			viewCache = new SparseArray<>();
		}
		// Cached lookup of the mask view
		View maskView = (View) viewCache.get(viewMaskId);
		if (maskView == null) {
			View rootView = getView();
			// Without a root view nothing is cached, so a later lookup tries findViewById again.
			if (rootView == null) {
				maskView = null;
			} else {
				maskView = rootView.findViewById(viewMaskId);
				// A null result is also stored, but get() then returns null again, so the next
				// call searches again.
				viewCache.put(viewMaskId, maskView);
			}
		}
		((ClipMaskView) maskView).setTranRects((List) transRectsDelegate.getValue(this, transRectsProperties[0]));
		// requireView() throws IllegalStateException if the fragment has no view at this point.
		requireView().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public final boolean onTouch(View view, MotionEvent motionEvent) {
					Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
					// The result is set before the fragment pops itself.
					if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
						// The result is set before pop() so that it is in place when the fragment
						// is removed and the caller receives it.
						TuitionMaskFragment.this.setFragmentResult(100002, new Bundle());
						TuitionMaskFragment.this.pop();
					}

					// Returning true for every action, including ACTION_DOWN, is what keeps later
					// events of the gesture, such as ACTION_UP, coming to this view. It also stops
					// touches from reaching the views under the mask.
					return true;
				}


			});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Copied into a local so the null check and the clear use the same reference.
		SparseArray cache = viewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	@Override
	public int getLayoutId() {

		return R.layout.fragment_all_future_tuition_mask;
	}

	public TuitionMaskFragment() {
		super();
		// Each fragment instance gets its own delegate, so the rectangles are never shared between
		// masks.
		this.transRectsDelegate = new OptionalArgumentDelegate<>();
	}

	public static final class Companion {

		/**
		 * The marker parameter is unused and only gives the constructor a distinct signature.
		 */
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
