/*
 * Hosts one channel page. The channel arrives as an intent extra or from saved state, goes into a
 * SharedViewModel along with the template manager and the preset tab and tag, and then initView
 * loads a root fragment chosen by channel code and type. initView also asks DialogViewModel for
 * dialog info. The observer in initTemplate then opens either a follow page or a filter dialog,
 * and applies any chosen age through the view model and EventBus. The fragment and dialog tags are
 * saved across recreation so existing fragments are found again instead of being added twice.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;

import app.collection.CollectionUtils;
import app.celebrity.channel.CelebrityChannelFragment;
import app.celebrity.channel.CelebrityFollowFragment;
import app.locale.filter.model.ChannelFilter;
import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.allfuture.dialog.filter.FilterSelectionListener;
import app.dialog.viewmodel.DialogViewModel;
import app.model.TagList;
import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.allfuture.common.paging.City;
import app.scene.model.GoldenChannelGroups;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.ChannelHelperKt;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;
import app.future.tuition.ui.TuitionManager;
import app.share.ShareListener;
import app.ui.share.BaseFragment;
import app.ui.share.ShareHelper;
import app.util.Logger;
import app.util4.AppUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util6.CommonUtils;

public class ChannelModelActivity extends FutureSupportActivity implements FilterSelectionListener {

    /**
     * The channel shown; a copy restored from saved state takes precedence over the intent extra.
     */
    public Channel channelInfo;
    public SharedViewModel<BaseListFragment, Channel> sharedViewModel;
    public DialogViewModel dialogViewModel;
    /**
     * Class name of the loaded root fragment; initView looks it up after recreation instead of
     * loading another root.
     */
    public String fragmentTag = null;
    /**
     * Class name of the filter dialog once it has been started; while that dialog can still be
     * found, initView does not request dialog info again.
     */
    public String dialogTag = null;
    //预设值：默认的标签
    public String presetTag;
    //预设值：默认的tabId
    public int presetTabId;


    /**
     * Opens the page for a ready channel with no preset city, tag or tab; initTemplate then reads
     * the tab id as -1.
     */
    public static void actionStart(Context context, Channel channelInfo) {
        Intent intent = new Intent(context, ChannelModelActivity.class);
        intent.putExtra("intent_param_1", channelInfo);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Channel channelInfo, City city) {
        Intent intent = new Intent(context, ChannelModelActivity.class);
        intent.putExtra("intent_param_1", channelInfo);
        intent.putExtra("intent_param_2", city);
        context.startActivity(intent);
    }

    /**
     * Searches the cached channel groups for the code, in the order my, other, cancelled channels,
     * and the first match wins; a code found in both "other" and "cancelled" resolves to the
     * "other" entry. If no group holds the code, or the groups are null, the extra is null and
     * initTemplate shows an error toast and finishes.
     */
    public static void actionStart(Context context, String channelCode, String tag, int tabId) {
        Intent intent = new Intent(context, ChannelModelActivity.class);
        // 依次在我的、其他、已取消的频道中查找
        GoldenPositionBean channel = null;
        GoldenChannelGroups channelGroups = CityState.locationState;
        if (channelGroups != null) {
            for (GoldenPositionBean item : channelGroups.getMyChannels()) {
                if (TextUtils.equals(channelCode, item.getCode())) {
                    channel = item;
                    break;
                }
            }
            if (channel == null) {
                for (GoldenPositionBean item : channelGroups.getOtherChannels()) {
                    if (TextUtils.equals(channelCode, item.getCode())) {
                        channel = item;
                        break;
                    }
                }
            }
            if (channel == null) {
                for (GoldenPositionBean item : channelGroups.getCancelChannels()) {
                    if (TextUtils.equals(channelCode, item.getCode())) {
                        channel = item;
                        break;
                    }
                }
            }
        }
        // The groups hold golden positions, which carry no layout code: the channel opens with the
        // template manager's default layout and the default feed of its code.
        Channel found = channel == null ? null : ChannelHelperKt.generateDefaultChannelInfo(channelCode, FeedDefaultConfigKt.DEFAULT_FEED_SOURCE + "?channelCode=" + channelCode);
        // The display name comes from the matched position. list_category_001 is registered in
        // ChannelTemplateManager to CategoryChannelFragment.
        if (found != null) { found.setName(channel.getName()); found.setType("list_category_001"); }
        intent.putExtra("intent_param_1", found);
        intent.putExtra("intent_param_3", tag);
        intent.putExtra("intent_param_4", tabId);
        context.startActivity(intent);
    }

    private void initTemplate() {
        Intent intent = getIntent();
        if (channelInfo == null)
            channelInfo = (Channel) intent.getSerializableExtra("intent_param_1");
        if (channelInfo == null) {
            AppUtils2.showToast("数据错误");
            finish();
            return;
        }

        // Null when the activity was started by an overload that puts no city, in which case the
        // preset city is set to null.
        City city = (City) intent.getSerializableExtra("intent_param_2");
        channelInfo.setPresetCity(city);
        presetTag = intent.getStringExtra("intent_param_3");
        presetTabId = intent.getIntExtra("intent_param_4", -1);

        // ViewModelProvider returns the same instance across configuration changes, so the shared
        // template info survives rotation.
        sharedViewModel = (new ViewModelProvider(this)).get(SharedViewModel.class);
        sharedViewModel.setSharedTemplateInfo(channelInfo);
        sharedViewModel.setTemplateManager(ChannelTemplateManager.getInstance());
        sharedViewModel.setPresetTabId(presetTabId);
        sharedViewModel.setPresetTag(presetTag);

        dialogViewModel = (new ViewModelProvider(this)).get(DialogViewModel.class);
        // A value already held by the view model was handled before recreation.
        final ChannelFilter handledFilter = dialogViewModel.getDialogInfoLiveData().getValue();
        dialogViewModel.getDialogInfoLiveData().observe(this, new Observer<ChannelFilter>() {
            @Override
            public void onChanged(ChannelFilter channelFilter) {
                // LiveData delivers its current value to a new observer; comparing by identity
                // drops that replay so a recreated page does not reopen the dialog, while any
                // newly posted object passes.
                if (channelFilter == handledFilter) return;
                Logger.info("ChannelModelActivity", "getDialogInfo dialogInfoBean.showDialog = " + channelFilter.isShowDialog());
                // The dialog opens when the server asks for it, or when a stored preference keyed
                // by the channel code is true.
                if (channelFilter.isShowDialog() || TuitionManager.preferences.getBoolean(channelInfo.getCode(), false)) {
                    // The starCalendar channel clears that flag and opens the follow page instead
                    // of the filter dialog.
                    if(channelFilter.getChannelCode().equals("starCalendar")) {
                        TuitionManager.instance.setChannelFlag(channelInfo.getCode(),false);
                        Channel channel = ChannelModelActivity.this.channelInfo;
                        CelebrityFollowFragment mStarFollowFragment = CelebrityFollowFragment.Companion.newInstance(true,channel,false);
                        extraTransaction().start(mStarFollowFragment);
                    }else {
                        AllFutureDialogFragment dialogFragment = new AllFutureDialogFragment(channelFilter, channelInfo);
                        // Recorded so that a later initView can find this dialog and skip
                        // requesting dialog info again.
                        dialogTag = AllFutureDialogFragment.class.getName();
                        dialogFragment.setSelectListener(ChannelModelActivity.this);
                        extraTransaction().start(dialogFragment);
                    }
                }
                // Preselected values are applied whether or not a dialog opened. Only fields named
                // "age", matched case-insensitively, are used: each is stored as the preset age
                // and posted as a TagList.
                List<ChannelFilter.FilterOption2> channelFilters = channelFilter.getChosenValue();
                if (channelFilters != null) {
                    for (ChannelFilter.FilterOption2 channel : channelFilters) {
                        if (channel.getField().equalsIgnoreCase("age")) {
                            sharedViewModel.setPresetAge(channel.getOption());
                            TagList tagList = new TagList(channel.getOption(), null);
                            EventBus.getDefault().post(tagList);
                        }
                    }
                }
            }
        });
        dialogViewModel.getErrorMessageLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                Logger.info("ChannelModelActivity", "getDialogInfo Error " + msg);
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.all_future_activity_channel_model;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initTemplate may have found no channel and called finish; nothing is loaded then.
        if (channelInfo == null) return;
        channelInfo.setRoot(true);
        channelInfo.setShareTags(true);
        if (channelInfo.getType() != null) {
            //模板逻辑
            BaseFragment fragment = null;
            // After recreation, the saved tag finds the existing root fragment so it is not loaded
            // a second time.
            if (fragmentTag != null) {
                fragment = CollectionUtils.findFragmentByTag(null, fragmentTag, getSupportFragmentManager());
            }
            if (fragment == null) {
                // starCalendar bypasses the template manager even when a type is set.
                if(channelInfo.getCode().equals("starCalendar")) {
                    Channel channel = ChannelModelActivity.this.channelInfo;
                    fragment = CelebrityChannelFragment.Companion.newInstance(channel,false);
                }
                else {
                    // A type with no registered template falls back inside the manager to
                    // CategoryChannelFragment.
                    fragment = ChannelTemplateManager.getInstance().getTemplate(channelInfo.getType(), channelInfo);

                }
                loadRootFragment(R.id.fl_container, fragment);
                fragmentTag = fragment.getClass().getName();
            }
            AllFutureDialogFragment dialogFragment = null;
            if (dialogTag != null)
                dialogFragment = CollectionUtils.findFragmentByTag(null, dialogTag, getSupportFragmentManager());
            // Dialog info is requested only when no filter dialog is present; the answer arrives
            // through the observer registered in initTemplate.
            if (dialogFragment == null) {
                Logger.info("ChannelModelActivity", "getDialogInfo called");
                dialogViewModel.getDialogInfo(channelInfo.getCode());
            }
        } else {
            // Without a type, only starCalendar can be shown; any other code ends the page with an
            // error toast.
            if(channelInfo.getCode().equals("starCalendar")) {               // 明星加载
                Channel channel = ChannelModelActivity.this.channelInfo;
                CelebrityChannelFragment starFragment = CelebrityChannelFragment.Companion.newInstance(channel,false);
                loadRootFragment(R.id.fl_container, starFragment);
            } else {
                AppUtils2.showToast("模板数据错误");
                finish();
            }

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate and initTemplate so both see the saved channel and tags;
        // initTemplate then reads the intent only if no channel was saved.
        if (savedInstanceState != null) {
            channelInfo = (Channel) savedInstanceState.getSerializable("ChannelInfo");
            fragmentTag = savedInstanceState.getString("FragmentTag");
            dialogTag = savedInstanceState.getString("DialogTag");
        }
        super.onCreate(savedInstanceState);
        initTemplate();
        CommonUtils.setTransparentLightStatusBar(getWindow());
        CommonUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted while the page was in the background is
        // picked up.
        LocationManager2.getInstance().refreshPermission(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("FragmentTag", fragmentTag);
        outState.putString("DialogTag", dialogTag);
        outState.putSerializable("ChannelInfo", channelInfo);
    }

    @Override
    public void setShareListener(ShareListener shareListener) {
        // Sharing is routed through ShareHelper, keyed to this activity.
        ShareHelper.registerListener(this, shareListener);
    }

    @Override
    public void onShareResult(Activity context, int resultCode, int requestCode, Intent data) {
        ShareHelper.dispatchShareResult(this, context, resultCode, requestCode, data);
    }

    @Override
    public void onSelected(List<? extends ChannelFilter.FilterOption2> channelFilters) {
        for (ChannelFilter.FilterOption2 channel : channelFilters) {
            if (channel.getField().equalsIgnoreCase("age")) {
                sharedViewModel.setPresetAge(channel.getOption());
                TagList tagList = new TagList(channel.getOption(), null);
                EventBus.getDefault().post(tagList);
            }
        }
    }
}
