/*
 * Dispatches clicks from three controls of CelebrityFollowFragment, chosen by index: 0 leaves the
 * page, 1 opens the celebrity search and 2 confirms the channel. Each branch casts the stored
 * fragment to CelebrityFollowFragment and reads its arguments through the shared varargs property
 * table. The listener therefore works only once that fragment has its arguments and, for index 2,
 * the dialogViewModel set in initData.
 */
package app.celebrity.channel;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import app.dialog.viewmodel.DialogViewModel;
import app.locale.filter.model.ChannelSelection;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; CelebrityFollowFragment sets 0 on the top bar's back image, 1
     * on the search hint and 2 on btn_open.
     */
    public final int index;
    public final Object fragment;

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                CelebrityFollowFragment fragment = (CelebrityFollowFragment) this.fragment;
                fragment.setFragmentResult(2, null);
                ((CelebrityFollowFragment) this.fragment).pop();
                CelebrityFollowFragment fragment1 = (CelebrityFollowFragment) this.fragment;
                // After popping, a fragment that was given a channel and is not shown from the
                // home page also finishes its host activity; without a channel, or from the home
                // page, only the pop happens.
                if (fragment1.channelInfoValue.getValue(fragment1, CelebrityFollowFragment.varargs[2]) != null && !((Boolean) fragment1.homePageValue.getValue(fragment1, CelebrityFollowFragment.varargs[1])).booleanValue()) {
                    ((CelebrityFollowFragment) this.fragment).requireActivity().finish();
                    return;
                }

                return;
            case 1:
                CelebritySearchFragment searchFragment = new CelebritySearchFragment();
                ((CelebrityFollowFragment) this.fragment).extraTransaction().start(searchFragment);
                return;
            case 2:
                CelebrityFollowFragment fragment2 = (CelebrityFollowFragment) this.fragment;
                Channel channelInfo = (Channel) fragment2.channelInfoValue.getValue(fragment2, CelebrityFollowFragment.varargs[2]);
                if (channelInfo != null) {
                    CelebrityFollowFragment fragment4 = (CelebrityFollowFragment) this.fragment;
                    DialogViewModel viewModel = fragment4.dialogViewModel;
                    // Assigned only in initData, so a click before that throws here.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogViewModel");
                        throw null;
                    }

                    // The chosen channel code goes into the activity-scoped DialogViewModel, the
                    // same instance other fragments of that activity get.
                    ChannelSelection channelFilter = new ChannelSelection();
                    Channel currentChannel = (Channel) fragment4.channelInfoValue.getValue(fragment4, CelebrityFollowFragment.varargs[2]);
                    channelFilter.setChannelCode(currentChannel != null ? currentChannel.getCode() : null);
                    viewModel.saveDialogInfo(channelFilter);
                    CelebrityFollowFragment fragment5 = (CelebrityFollowFragment) this.fragment;
                    // From the home page this fragment just closes; otherwise it is replaced by a
                    // CelebrityChannelFragment for the channel.
                    if (((Boolean) fragment5.homePageValue.getValue(fragment5, CelebrityFollowFragment.varargs[1])).booleanValue()) {
                        ((CelebrityFollowFragment) this.fragment).pop();
                    } else {
                        ((CelebrityFollowFragment) this.fragment).startWithPop(CelebrityChannelFragment.Companion.newInstance(channelInfo, false));
                    }
                }

                return;
            default:
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }

    public ButtonClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }
}
