/*
 * Shows a non-cancelable dialog that asks the user to complete their profile by changing avatar
 * and name, and reports page events along the way. initViews marks the dialog as shown in
 * preferences, creates the UserInfoViewModel and wires five views to ClickListener. onViewReady
 * observes the view model's save result and user info, then triggers the first load. The first
 * loaded avatar and name become a baseline. Avatar changes come back through onActivityResult and
 * are saved through the view model. A successful save, or a later load whose name differs from the
 * baseline, enables the confirm button that lets the user close the dialog.
 */
package allfuture.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CircleImageView;
import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.mine.task.UserInfoViewModel;
import app.page.Analytics;
import app.util6.CommonUtils;
import app.util3.Utils;
import app.toast.ToastType;
import app.toast.ToastUtils;
import app.util4.AppUtils2;
import app.util.ResourceUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteInfoDialog extends CenteredDialogFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Optional callback that onDismiss notifies after the base dismissal runs.
     */
    public Companion.OnDismissListener onDismissListener;
    /**
     * Baseline avatar recorded on the first user info load and handed to the avatar picker.
     */
    public String avatarUrl;
    /**
     * Baseline name from the first load; null means no baseline has been recorded yet.
     */
    public String userName;
    /**
     * Assigned in initViews; onViewReady and onActivityResult throw if it is still unset when they
     * run.
     */
    public UserInfoViewModel viewModel;
    public UserInfo userInfo;
    /**
     * Starts false; updateConfirmButton keeps it in step with the confirm button's tint.
     */
    public boolean confirmEnabled;
    /**
     * Created on first lookup and cleared in onDestroyView.
     */
    public SparseArray _$_findViewCache;

    /**
     * Request code 104 is the one onActivityResult checks to recognise a picked avatar.
     */
    public static final void access$openAvatarPicker(CompleteInfoDialog $receiver) {
        if ($receiver != null) {
            Intent intent = new Intent($receiver.getContext(), AvatarActivity.class);
            intent.putExtra("extra_profile_url", $receiver.avatarUrl);
            $receiver.startActivityForResult(intent, 104);
            if ("guidechangeprofile".length() != 0) {
                Analytics.AnalysisReporter.report(Utils.createAnalysis("guidechangeprofile", "headclick"));
                return;
            }
            return;
        }
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful avatar pick, including the rename screen's request code
        // 0 or a cancelled pick, reloads user info from the view model.
        if (requestCode != 104 || resultCode != -1) {
            UserInfoViewModel userInfoViewModel = this.viewModel;
            String str = "viewModel";
            if (userInfoViewModel != null) {
                userInfoViewModel.loadUserInfo(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
        } else {
            // The picked avatar arrives in the "data" extra. With no extra, nothing is saved.
            String it = data != null ? data.getStringExtra("data") : null;
            if (it != null) {
                UserInfoViewModel userInfoViewModel2 = this.viewModel;
                if (userInfoViewModel2 != null) {
                    // The save result comes back through the saveResult observer set up in
                    // onViewReady.
                    userInfoViewModel2.modifyUserInfo(it, "IMAGE");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            // Views of a destroyed hierarchy must not be served from the cache once the view is
            // recreated.
            sparseArray.clear();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Companion.OnDismissListener listener = this.onDismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void initViews() {
        // Records in preferences that the dialog has been shown.
        CommonUtils.putPrefBoolean("hava_show_complete_dialog", "hava_show_complete_dialog", true);
        if ("guidechangeprofile".length() != 0) {
            Analytics.AnalysisReporter.report(Utils.createAnalysis("guidechangeprofile", "popshow"));
        }
        // Applies the tint for the current flag, which is false on a fresh dialog.
        updateConfirmButton(this.confirmEnabled);
        this.viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back press and outside taps cannot close the dialog, leaving the close button and an
            // enabled confirm button as its own ways out.
            dialog.setCancelable(false);
        }
        Dialog sameDialog = getDialog();
        if (sameDialog != null) {
            sameDialog.setCanceledOnTouchOutside(false);
        }

        ((CircleImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.iv_ugc_head)).setOnClickListener(new ClickListener(0, this));
        ((ImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.iv_ugc_upload)).setOnClickListener(new ClickListener(1, this));
        ((TextView) _$_findCachedViewById(com.gartanex.future.marble.R.id.tv_input)).setOnClickListener(new ClickListener(2, this));
        ((ImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.iv_close)).setOnClickListener(new ClickListener(3, this));
        ((TextView) _$_findCachedViewById(com.gartanex.future.marble.R.id.tv_confirm)).setOnClickListener(new ClickListener(4, this));
    }

    @Override
    public void onViewReady() {
        UserInfoViewModel userInfoViewModel = this.viewModel;
        String str = "viewModel";
        if (userInfoViewModel != null) {
            userInfoViewModel.saveResult.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // A failed save shows a toast and leaves the confirm button as it is. A
                    // successful save reloads user info and enables confirm.
                    if (!(Boolean) o) {
                        ToastUtils.showToast(ToastType.TICK, getString(R.string.user_modifyFailed), Gravity.CENTER);
                    } else {
                        UserInfoViewModel model = viewModel;
                        if (model == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        model.loadUserInfo(null);
                        updateConfirmButton(true);
                    }
                }
            });
            UserInfoViewModel userInfoViewModel2 = this.viewModel;
            if (userInfoViewModel2 != null) {
                userInfoViewModel2.userInfoLiveData.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        UserInfo info = (UserInfo) o;
                        userInfo = info;
                        // The first load remembers the original avatar and name
                        if (userName == null) {
                            avatarUrl = info != null ? info.getAvatar() : null;
                            UserInfo loaded = userInfo;
                            userName = loaded != null ? loaded.getUserName() : null;
                        }
                        String avatar = info.getAvatar();
                        if (avatar != null) {
                            Context context = getContext();
                            // Without an attached context, the avatar load is skipped.
                            if (context != null) {
                                ((RequestBuilder) Glide.with(context).load(avatar).placeholder(R.drawable.all_future_default_avatar))
                                        .into((CircleImageView) _$_findCachedViewById(com.gartanex.future.marble.R.id.iv_ugc_head));
                            }
                        }
                        UserInfo current = userInfo;
                        if (!Intrinsics.areEqual(current != null ? current.getUserName() : null, userName)) {
                            TextView view = (TextView) _$_findCachedViewById(com.gartanex.future.marble.R.id.tv_input);
                            view.setText(info.getUserName());
                            updateConfirmButton(true);
                        }
                    }
                });
                UserInfoViewModel userInfoViewModel3 = this.viewModel;
                if (userInfoViewModel3 != null) {
                    // This first load fills in the baseline through the observer registered above.
                    userInfoViewModel3.loadUserInfo(null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
    }

    /**
     * Besides recoloring the button, this sets the flag that ClickListener index 4 checks before
     * dismissing.
     */
    public final void updateConfirmButton(boolean enabled) {
        if (enabled) {
            this.confirmEnabled = true;
            TextView textView = (TextView) _$_findCachedViewById(com.gartanex.future.marble.R.id.tv_confirm);
            AppUtils2.setBackgroundTintColor(textView, ResourceUtils.getColor(R.color.color_all_future_filter_selected));
            return;
        }
        this.confirmEnabled = false;
        TextView textView2 = (TextView) _$_findCachedViewById(com.gartanex.future.marble.R.id.tv_confirm);
        AppUtils2.setBackgroundTintColor(textView2, ResourceUtils.getColor(R.color.color_DDDDDD));
    }

    /**
     * Looks views up once under the fragment's root and caches them by id. It returns null without
     * caching while the fragment has no view. A null found by findViewById is stored, but a null
     * read from the cache is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_all_future_complete_info;
    }

    /** The factory the node page calls. */
    public static CompleteInfoDialog newInstance() {
        // Creates the dialog with no arguments; the caller sets onDismissListener if it needs the
        // callback.
        return new CompleteInfoDialog();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * Called once per dismissal of the dialog.
         */
        public interface OnDismissListener {
            void onDismiss();
        }
    }
}
