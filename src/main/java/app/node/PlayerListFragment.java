/*
 * Shows a node's related players and lets the user follow or unfollow each one. initView starts
 * NodeViewModel.loadRelatedList with the node id and observes the results. Each emitted list
 * becomes a new FollowListAdapter on rv_player, with a FollowClickListener attached. onFollowClick
 * builds an AttentionRelation and hands it, with a row index, to MineViewModel.saveUserFollow.
 * When followSavedLiveData emits a position, that row's FollowButton is flipped and a toast is
 * shown. Load errors reveal the net_error panel, whose refresh button reloads the list, while
 * follow errors only become toasts.
 */
package app.node;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.allfuture.common.paging.TagInfo;
import app.collection.CollectionUtils;
import app.mine.task.MineViewModel;
import app.ui.share.BaseFragment;
import app.ui.share.args.RequiredArgumentDelegate;
import app.user.bean.AttentionRelation;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * Lists the players of one node, identified by the "nodeId" argument, with a follow button on each
 * row.
 */
public final class PlayerListFragment extends BaseFragment {
    /**
     * Empty holder; its constructor ignores the marker argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Index 0 is the "nodeId" property; idProperty is always read with properties[0].
     */
    public static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PlayerListFragment.class, "nodeId", "getNodeId()J", 0))};
    /**
     * Maps view ids to views found under getView(). It is created on the first lookup and cleared
     * in onDestroyView, so a recreated view tree never gets views from the old one.
     */
    public SparseArray _$_findViewCache;
    /**
     * Assigned only by access$bindPlayerList, so it stays null until the first list arrives;
     * FollowSavedObserver throws if a save result comes before that.
     */
    public FollowListAdapter playerAdapter;
    /**
     * Uptime in milliseconds of the last follow click that was accepted; 0 means none yet, which
     * lets the first click through.
     */
    public long lastClickTime;
    /**
     * Both delegates resolve through ViewModelProvider(this) when first read, so the view models
     * are scoped to this fragment.
     */
    public final Lazy playerViewModel$delegate;
    public final Lazy followViewModel$delegate;
    /**
     * Holds the required "nodeId" argument, read as a Number and turned into a long.
     */
    public final ReadWriteProperty<Fragment, Object> idProperty = new RequiredArgumentDelegate<>();

    /**
     * Supplies the fragment-scoped MineViewModel to the lazy followViewModel$delegate.
     */
    final class FollowViewModelInitializer extends Lambda<MineViewModel> implements Function0<MineViewModel> {
        public FollowViewModelInitializer() {
            super(0);
        }

        @Override
        public MineViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(PlayerListFragment.this).get(MineViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ineViewModel::class.java)");
            return (MineViewModel) viewModel;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Receives each list from relatedListData. A null list fails the not-null check; any other
     * list is handed to access$bindPlayerList.
     */
    public static final class PlayerDataObserver implements Observer<List<? extends TagInfo>> {
        public final PlayerListFragment fragment;

        public PlayerDataObserver(PlayerListFragment playerListFragment) {
            this.fragment = playerListFragment;
        }

        @Override
        public void onChanged(List<? extends TagInfo> list) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            PlayerListFragment.access$bindPlayerList(this.fragment, list);
        }
    }

    /**
     * Ignores the message text. Each error makes the net_error panel visible and sets a fresh
     * ReloadClickListener on btn_refresh, which hides the panel again when pressed.
     */
    public static final class ErrorMessageObserver implements Observer<String> {
        public final PlayerListFragment fragment;

        public ErrorMessageObserver(PlayerListFragment playerListFragment) {
            this.fragment = playerListFragment;
        }

        @Override
        public final void onChanged(String message) {
            LinearLayout linearLayout = (LinearLayout) fragment._$_findCachedViewById(R$id.net_error);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "net_error");
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) fragment._$_findCachedViewById(R$id.btn_refresh)).setOnClickListener(new ReloadClickListener(this));
        }
    }

    /**
     * Supplies the fragment-scoped NodeViewModel that loads the player list.
     */
    final class PlayerViewModelInitializer extends Lambda<NodeViewModel> implements Function0<NodeViewModel> {
        public PlayerViewModelInitializer() {
            super(0);
        }

        @Override
        public NodeViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(PlayerListFragment.this).get(NodeViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…odeViewModel::class.java)");
            return (NodeViewModel) viewModel;
        }
    }

    /**
     * Reacts to a saved follow change by using the emitted number as the row position in
     * playerAdapter and toggling that row's fb_follow button.
     */
    final class FollowSavedObserver implements Observer<Integer> {
        public FollowSavedObserver() {
        }

        @Override
        public void onChanged(Integer position) {
            FollowListAdapter followListAdapter = PlayerListFragment.this.playerAdapter;
            if (followListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerAdapter");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(position, "it");
            // If no view comes back for the position, no toast is shown and nothing is toggled.
            View viewByPosition = followListAdapter.getViewByPosition(position.intValue(), R.id.fb_follow);
            if (viewByPosition != null) {
                FollowButton followButton = (FollowButton) viewByPosition;
                // The toast follows the button's state before the toggle: a button that shows
                // followed means the save was an unfollow.
                if (followButton.isFollow()) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
                } else {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
                }
                followButton.setFollow(!followButton.isFollow());
            }
        }
    }

    /**
     * Only the lazy delegates are built here; neither view model is fetched until its getter is
     * first called.
     */
    public PlayerListFragment() {
        this.playerViewModel$delegate = CollectionUtils.lazy(new PlayerViewModelInitializer());
        this.followViewModel$delegate = CollectionUtils.lazy(new FollowViewModelInitializer());
    }

    /**
     * Lets ReloadClickListener reach the player view model so it can rerun the load.
     */
    public static final NodeViewModel access$getPlayerViewModel$p(PlayerListFragment playerListFragment) {
        return playerListFragment.getPlayerViewModel();
    }

    /**
     * Builds a new adapter over the emitted list, binds it to rv_player, and adds a
     * FollowClickListener that holds the same list.
     */
    public static final void access$bindPlayerList(final PlayerListFragment playerListFragment, final List list) {
        playerListFragment.playerAdapter = new FollowListAdapter(list);
        FollowListAdapter followListAdapter = playerListFragment.playerAdapter;
        followListAdapter.bindToRecyclerView((RecyclerView) playerListFragment._$_findCachedViewById(R$id.rv_player));
        ((RecyclerView) playerListFragment._$_findCachedViewById(R$id.rv_player)).addOnItemTouchListener(new FollowClickListener(playerListFragment, list));
    }

    /**
     * Builds the follow request for one player. It copies the tag's id, common tag id, module,
     * module id and attention type, sets relation type 1 when follow is true and 0 otherwise, and
     * passes i to saveUserFollow.
     */
    public static final void onFollowClick(PlayerListFragment playerListFragment, TagInfo tagInfo, boolean follow, int i) {
        // ignores clicks that come less than a second after the previous one
        if (playerListFragment.lastClickTime == 0 || SystemClock.uptimeMillis() - playerListFragment.lastClickTime >= 1000) {
            // Only accepted clicks reset the timer. With lastClickTime at 5000, a click at 5600 is
            // dropped and leaves 5000 in place; a click at 6000 then passes, because 6000 - 5000 =
            // 1000.
            playerListFragment.lastClickTime = SystemClock.uptimeMillis();
            AttentionRelation attentionRelation = new AttentionRelation();
            attentionRelation.setToId(tagInfo.getId());
            attentionRelation.setCommonTagId(tagInfo.getCommonTagId());
            attentionRelation.setModule(tagInfo.getModule());
            attentionRelation.setModuleId(tagInfo.getModuleId());
            if (follow) {
                attentionRelation.setRelationType(1);
            } else {
                attentionRelation.setRelationType(0);
            }
            attentionRelation.setAttentionType(tagInfo.getAttentionType());
            playerListFragment.getFollowViewModel().saveUserFollow(attentionRelation, i);
        }
    }

    /**
     * Returns the cached view for an id; otherwise it searches the root view and caches the
     * result. A cached null still leads to a new search, because only non-null hits return early,
     * and with no root view it returns null without caching.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_node_player_list;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Starts the load for the argument id, then registers observers with the view lifecycle as
        // owner.
        getPlayerViewModel().loadRelatedList(getNodeId());
        getPlayerViewModel().relatedListData.observe(getViewLifecycleOwner(), new PlayerDataObserver(this));
        getPlayerViewModel().errorMessage.observe(getViewLifecycleOwner(), new ErrorMessageObserver(this));
        getFollowViewModel().followSavedLiveData.observe(getViewLifecycleOwner(), new FollowSavedObserver());
        // Follow errors only show a toast; unlike load errors, they do not reveal the net_error
        // panel.
        getFollowViewModel().errorMessage.observe(getViewLifecycleOwner(), ToastObserver.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view tree being destroyed, so the cache is emptied before
        // a new view can be created.
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * The stored argument is cast to Number, so any boxed numeric value is accepted and converted
     * to long.
     */
    public final long getNodeId() {
        return ((Number) this.idProperty.getValue(this, properties[0])).longValue();
    }

    /**
     * Stores the id as a boxed Long; it has to be set before initView, which reads it to start the
     * load.
     */
    public final void setNodeId(long nodeId) {
        this.idProperty.setValue(this, properties[0], nodeId);
    }

    /**
     * The first call runs FollowViewModelInitializer through the lazy delegate.
     */
    public final MineViewModel getFollowViewModel() {
        return (MineViewModel) this.followViewModel$delegate.getValue();
    }

    /**
     * The first call runs PlayerViewModelInitializer through the lazy delegate.
     */
    public final NodeViewModel getPlayerViewModel() {
        return (NodeViewModel) this.playerViewModel$delegate.getValue();
    }
}
