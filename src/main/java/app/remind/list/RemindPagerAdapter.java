/*
 * Builds one RemindFormFragment page per entry of AppConfig.types, titled with that entry's type
 * name.
 */
package app.remind.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.allfuture.common.paging.RemindType;
import app.config2.AppConfig;
import app.pager.fragment.CachedFragmentPagerAdapter;
import app.remind2.RemindFormFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

public final class RemindPagerAdapter extends CachedFragmentPagerAdapter {
    public RemindPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int getCount() {
        return AppConfig.types.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Page positions are 0-based but the form receives a 1-based type, so position 0 passes
        // intent_param_1 = 1.
        int type = i + 1;
        Fragment fragment = new RemindFormFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_param_1", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looks up the title with the 0-based position as is.
        RemindType remindType = AppConfig.types.get(position);
        Intrinsics.checkNotNullExpressionValue(remindType, "Constant.CUSTOM_REMINDS[position]");
        return remindType.getTypeName();
    }
}
