/*
 * Shows a vertical list of TagInfo entries handed over through the launching Intent, and lets the
 * user open an entry or follow and unfollow it. initData reads the list and an optional title from
 * the Intent extras and creates the NodeViewModel. initView builds the adapter over nodeInfos, and
 * its click handlers index into that same list by position. A row tap either passes the entry's
 * action to SchemeHandler or opens the single-node screen. The follow buttons send a relation
 * update through the view model and flip the entry's followed flag, and unfollowing first asks for
 * confirmation in a dialog.
 */
package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.common.base.BaseActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.user.bean.AttentionRelation;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.allfuture.common.paging.TagInfo;
import allfuture.profile.dialog.CommonDialogConfigurator;
import app.node.NodeViewModel;
import app.miratix.list.adapter.ArtistListAdapter;
import app.util3.Utils;

import java.io.Serializable;
import java.util.List;

public class NodeInfoListActivity extends BaseActivity {

    /**
     * Filled in by NodeInfoListActivity_ViewBinding from the inflated layout and set back to null
     * on unbind.
     */
    @BindView(R.id.rv_artist)
    public RecyclerView rvArtist;
    public NodeViewModel viewModel;
    /**
     * Rows are looked up here by adapter position, so this list must stay in the same order as the
     * adapter's rows.
     */
    public List<TagInfo> nodeInfos;

    /**
     * No extras are added, so initData reads null for both the list and the title, and the default
     * title stays.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NodeInfoListActivity.class));
    }

    public static void actionStart(Context context, String title, List<TagInfo> artists) {
        Intent intent = new Intent(context, NodeInfoListActivity.class);
        // The cast throws ClassCastException unless the runtime list type is Serializable. The key
        // must match the one read in initData.
        intent.putExtra("intent_param_1", (Serializable) artists);
        intent.putExtra("intent_param_2", title);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Vertical orientation, not reversed.
        rvArtist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArtistListAdapter adapter = new ArtistListAdapter(nodeInfos);
        rvArtist.setAdapter(adapter);
        // One listener handles both whole-row taps and taps on child views such as the follow
        // buttons.
        rvArtist.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty action takes priority over navigating by id.
                String action = nodeInfos.get(position).getAction();
                if (!TextUtils.isEmpty(action)) {
                    SchemeHandler.getInstance().handleLink(action, true, SchemeHandler.FROM_OTHERS);
                } else {
                    // Used when the action is null or empty: opens the single-node screen with
                    // "figure" and the entry's id.
                    AvatarSingleNodeActivity.actionStart(NodeInfoListActivity.this, "figure", nodeInfos.get(position).getId());
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TagInfo nodeInfo = nodeInfos.get(position);
                // The relation is built once for both buttons with attention type 1; only the
                // relation type differs between follow (1) and unfollow (0).
                AttentionRelation relation = new AttentionRelation();
                relation.setToId(nodeInfo.getId());
                relation.setAttentionType(1);
                if (view.getId() == R.id.btn_follow) {
                    relation.setRelationType(1);
                    viewModel.updateRelation(relation);
                    // The flag is set and the row redrawn right after the update is requested,
                    // without waiting for its result.
                    nodeInfo.setHasFollowed(true);
                    adapter.notifyItemChanged(position);
                }
                // A separate if rather than else, but a view has only one id, so at most one
                // branch runs per click.
                if (view.getId() == R.id.btn_followed) {
                    String message = getString(R.string.all_future_unfollow_confirm);
                    CommonDialogFragment.CommonDialogListener listener = new CommonDialogFragment.CommonDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Reuses the relation, entry and position captured when the button was
                            // clicked.
                            relation.setRelationType(0);
                            viewModel.updateRelation(relation);
                            nodeInfo.setHasFollowed(false);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onDismiss() {
                            // Inside the anonymous class, this is the listener itself, not the
                            // activity.
                            CommonDialogConfigurator.configure(this);
                        }
                    };
                    String cancelText = getString(R.string.cancel);
                    String confirmText = getString(R.string.confirm);
                    CommonDialogFragment dialogFragment = new CommonDialogFragment();
                    // The message goes under key 1, null under key 2, and the button texts and a
                    // false flag under keys 3 to 5.
                    Bundle arguments = Utils.newBundle("intent_param_1", message, "intent_param_2", null);
                    arguments.putString("intent_param_3", cancelText);
                    arguments.putString("intent_param_4", confirmText);
                    arguments.putBoolean("intent_param_5", false);
                    dialogFragment.setArguments(arguments);
                    dialogFragment.listener = listener;
                    // Shown under the fragment tag "cancel".
                    dialogFragment.show(getSupportFragmentManager(), "cancel");
                }
            }
        });
    }

    @Override
    public int getTopbarId() {
        return R.id.topbar;
    }

    @Override
    public int getContentViewID() {
        return R.layout.all_future_activity_joined_artist_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast; it yields null when the extra is absent.
            nodeInfos = (List<TagInfo>) intent.getSerializableExtra("intent_param_1");
            String title = intent.getStringExtra("intent_param_2");
            // A missing or empty title keeps the title already set.
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(NodeViewModel.class);
    }
}
