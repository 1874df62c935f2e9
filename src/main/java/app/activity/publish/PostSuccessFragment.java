/*
 * Screen shown after an activity is posted, offering two exits. The back arrow and btn_back finish
 * the host activity, and btn_my_activities replaces this screen with PublishedActivityFragment.
 * Views are found through a per-fragment id cache that is emptied when the view is destroyed.
 */
package app.activity.publish;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.zalrotro.fragmentation.SupportActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;
import app.ui.share.BaseFragment;

public final class PostSuccessFragment extends BaseFragment {
	
	public SparseArray cachedViews;
	
	/**
	 * Exposes _mActivity to SuccessClickListener and the top bar listener.
	 */
	public static final SupportActivity getSupportActivity(PostSuccessFragment fragment) {
		return fragment._mActivity;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_post_activity_success;
	}
	
	@Override
	public void initView(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");

		((TopbarLayout) _$_findCachedViewById(R.id.top_bar))
				.setOnTopbarClickListener(new PartClickListener() {
					// Only the left part has its own action. The other top bar parts are delegated
					// to PartClickDispatcher.
					@Override
					public final void onLeftPartClick() {
						PostSuccessFragment.getSupportActivity(PostSuccessFragment.this).finish();
					}

					@Override
					public void onFunctionPartClick() {
						PartClickDispatcher.onFunctionPartClick(this);
					}

					@Override
					public void onRight2PartClick() {
						PartClickDispatcher.onRight2PartClick(this);
					}

					@Override
					public void onRightPartClick() {
						PartClickDispatcher.onRightPartClick(this);
					}
				});
		((TextView) _$_findCachedViewById(R.id.btn_back))
				.setOnClickListener(new SuccessClickListener(0, this));
		((TextView) _$_findCachedViewById(R.id.btn_my_activities))
				.setOnClickListener(new SuccessClickListener(1, this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the cache stops later lookups from returning views from the destroyed layout.
		SparseArray views = this.cachedViews;
		if (views != null) {
			views.clear();
		}
	}
	
	/**
	 * Returns the cached view for id, or looks it up under getView() and caches it. Before the
	 * view exists, or after it is gone, this returns null.
	 */
	public View _$_findCachedViewById(int id) {
		if (cachedViews == null) {
			cachedViews = new SparseArray<>();
		}
		View view = (View) cachedViews.get(id);
		// A cached null counts as a miss, so a failed lookup is retried on the next call.
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			cachedViews.put(id, view);
		}
		return view;
	}
	
}
