/*
 * Creates one FestivalChannelFragment per tab. Each fragment receives, under numbered argument
 * keys, the tab's channel, the tab id, the hot flag, the shared curDate and the inverted home
 * flag. curDate is read at the moment each page is created, so pages built before it is assigned
 * carry the old value.
 */
package festival.items;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.festival.FestivalChannelFragment;

import java.util.List;

/**
 * 重写这个方法，可以在模板类传参
 */

public final class FestivalPagerAdapter extends BaseTemplateFragmentPagerAdapter {

    /**
     * Not set by the constructor, so pages get null until a caller assigns it.
     */
    public String curDate;
    public boolean home;

    public FestivalPagerAdapter(FragmentManager fm, List<? extends UiTabItem> tabItems, SharedViewModel<BaseListFragment, Channel> sharedViewModel, boolean home) {
        super(fm, tabItems, sharedViewModel);

        this.home = home;
    }

    @Override
    public Fragment getItem(int position) {
        UiTabItem tab = getTabItems().get(position);
        Channel channel = tab.getCurChannel();
        int channelType = tab.getId();
        boolean hot = channel.isHot();
        String curDate = this.curDate;
        boolean home = !this.home; //对参数取逆

        Fragment fragment = new FestivalChannelFragment();
        Bundle bundle = new Bundle();
        // These five positional keys are the only link to the fragment, so the fragment must read
        // the same names.
        bundle.putSerializable("fragment_arg_1", channel);
        bundle.putInt("fragment_arg_2", channelType);
        bundle.putBoolean("fragment_arg_3", hot);
        bundle.putString("fragment_arg_4", curDate);
        bundle.putBoolean("fragment_arg_5", home);
        fragment.setArguments(bundle);
        return fragment;
    }
}
