/*
 * Handles the retry tap on the network-error view of TuitionInterestsFragment. If retrySubmit is
 * set, it resubmits the interests. Otherwise it reloads the channel list for the owner's sex and
 * role and shows a loading indicator. In both cases the net_error layout is hidden afterwards.
 */
package app.future.tuition.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;

import app.login.phase.viewmodel.PhaseViewModel;
import app.util6.CommonUtils;

public final class RetryClickListener implements View.OnClickListener {
	public final TuitionInterestsFragment owner;
	public final boolean retrySubmit;

	public RetryClickListener(TuitionInterestsFragment tuitionInterestsFragment, boolean retrySubmit) {
		this.owner = tuitionInterestsFragment;
		this.retrySubmit = retrySubmit;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		if (this.retrySubmit) {
			TuitionInterestsFragment.submitInterests(this.owner);
		} else {
			PhaseViewModel viewModel = TuitionInterestsFragment.viewModelOf(this.owner);
			String sex = this.owner.sex;
			String role = this.owner.role;
			viewModel.loadChannelList(sex, role);
			CommonUtils.showLoading();
		}
		LinearLayout linearLayout = (LinearLayout) this.owner._$_findCachedViewById(R$id.net_error);
		linearLayout.setVisibility(View.GONE);
	}
}
