/*
 * Click handler shared by PostSuccessFragment's two buttons, selected by index. Index 0 finishes
 * the host activity, and index 1 replaces the current screen with PublishedActivityFragment
 * through startWithPop.
 */
package app.activity.publish;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.allfuture.mine.published.PublishedActivityFragment;

public final class SuccessClickListener implements View.OnClickListener {
	
	public final int index;
	/**
	 * owner is cast to PostSuccessFragment in both cases, so it must be one.
	 */
	public final Object owner;
	
	public SuccessClickListener(int i, @NotNull Object owner) {
		super();
		this.index = i;
		this.owner = owner;
	}
	
	
	@Override
	public final void onClick(View it) {
		switch (this.index) {
		case 0:
			PostSuccessFragment.getSupportActivity((PostSuccessFragment) this.owner).finish();
			return;
		case 1:
			PostSuccessFragment.getSupportActivity((PostSuccessFragment) this.owner).startWithPop(new PublishedActivityFragment());
			return;
		default:
			throw null;
		}
	}
}
