/*
 * Handles the "choose local" click in CoverSelectFragment. It returns request code 1 with
 * "result_choose_local" set to "choose", and then pops the fragment.
 */
package app.activity.publish;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.fragment.FragmentHost;

public final class LocalChooseClickListener implements View.OnClickListener {
	
	public final CoverSelectFragment fragment;
	
	public LocalChooseClickListener(@NotNull CoverSelectFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	
	@Override
	public final void onClick(View it) {
		FragmentHost host = (FragmentHost) this.fragment;
		
		Bundle result = new Bundle();
		result.putString("result_choose_local", (String) "choose");
		host.setFragmentResult(1, result);
		this.fragment.pop();
	}
}
