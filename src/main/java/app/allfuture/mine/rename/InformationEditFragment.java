/*
 * Shows and edits the current user's profile: name, summary, birthday, avatar and gender. onCreate
 * takes an optional UserInfo from the arguments, initView wires click listeners on each row, and
 * initData attaches observers to a fragment-scoped UserInfoViewModel before starting loads. Edits
 * leave as modifyUserInfo calls from the gender clicks, the avatar result and the birthday picker,
 * and SaveResultObserver reloads the user when a save succeeds. bindUserInfo paints the views,
 * stores the latest UserInfo and reports page analytics. The listener and observer classes read or
 * set the fields userInfo, viewModel and pickerValues directly.
 */
package app.allfuture.mine.rename;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.RoundImageView;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import app.util3.Utils;
import app.mine.task.UserInfoViewModel;
import app.mine.task.YearListRequest;
import app.page.Analytics;
import app.page.JsonPair;
import app.ui.share.BaseFragment;
import app.ui.insets.InsetsHelper;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.GlobalScope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InformationEditFragment extends BaseFragment {

    public static final InformationEditCompanion Companion = new InformationEditCompanion(null);
    /**
     * Cache from view id to found view, created on first use and cleared in onDestroyView.
     */
    public SparseArray _$_findViewCache;
    /**
     * Comes from the "intent_param_1" argument or from the last bindUserInfo call; it stays null
     * until one of these happens.
     */
    public UserInfo userInfo;
    /**
     * Assigned in initData; callers that find it null throw UninitializedPropertyAccessException.
     */
    public UserInfoViewModel viewModel;
    /**
     * Set by PickerValuesObserver; BirthdayClickListener opens nothing while it is null.
     */
    public List<Integer> pickerValues;

    /**
     * Intent extra key under which ProfileClickListener passes the current avatar to
     * AvatarActivity.
     */
    public static final String profileUrlKey() {
        return "extra_profile_url";
    }

    /**
     * Lets ProfileClickListener reach the host activity to call onBackPressed.
     */
    public static final SupportActivity activityOf(
            InformationEditFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Maps the radio buttons to a gender code and saves it only when it differs from the stored
     * one. If neither button is checked the code is SECRET. If both were checked, radio_male's
     * FEMALE wins because it is tested last. The comparison is case-sensitive, and with no
     * userInfo it compares against null, so the request is always sent. For example, a stored MALE
     * with radio_man checked sends nothing.
     */
    public static final void saveGender(
            InformationEditFragment fragment) {
        String gender = "SECRET";
        if (((RadioButton) fragment._$_findCachedViewById(R$id.radio_man)).isChecked())
            gender = "MALE";
        if (((RadioButton) fragment._$_findCachedViewById(R$id.radio_male)).isChecked())
            gender = "FEMALE";
        if (!StringsKt.equals(fragment.userInfo == null ? null : fragment.userInfo.getGender(), gender, false)) {
            UserInfoViewModel viewModel = fragment.viewModel;
            if (viewModel == null)
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel.modifyUserInfo(gender, "GENDER");
        }
    }

    /**
     * Static entry that forwards to bindUserInfo.
     */
    public static final void updateUserInfo(
            InformationEditFragment fragment,
            UserInfo userInfo) {
        fragment.bindUserInfo(userInfo);
    }

    @Override
    public void initData(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initData(view, bundle);
        // The view model is scoped to this fragment, so it lives as long as the fragment does,
        // across configuration changes.
        ViewModel baseViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "ViewModelProvider(this).…nfoViewModel::class.java)");
        UserInfoViewModel viewModel = (UserInfoViewModel) baseViewModel;
        this.viewModel = viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // saveResult drives the reload after each edit, and pickerValues fills the field the
        // birthday picker needs.
        viewModel.saveResult.observe(this, new SaveResultObserver<>(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        viewModel.pickerValues.observe(this, new PickerValuesObserver<>(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        viewModel.userInfoLiveData.observe(this, new UserInfoObserver<>(this));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // runs the view model's request in the global coroutine scope
        new YearListRequest(viewModel).request();

        // A UserInfo passed in the arguments is shown at once without asking the view model;
        // otherwise the view model loads it.
        if (this.userInfo == null)
            this.viewModel.loadUserInfo(null);
        else
            bindUserInfo(this.userInfo);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The inset listener resizes the top bar once the system window insets are known.
        InsetsHelper insetsHelper = new InsetsHelper();
        insetsHelper.mInsetsListener = new TopbarInsetsListener(this);
        TopbarLayout top_bar = (TopbarLayout) this._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(top_bar, "top_bar");
        // After the inset listener is attached, the rows below get a ProfileClickListener whose
        // type picks its switch branch: 0 back, 1 avatar, 2 radio_male, 3 radio_man, 4 name row, 5
        // summary row.
        insetsHelper.attach(top_bar);
        ((TopbarLayout) this._$_findCachedViewById(R$id.top_bar)).getImg_left().setOnClickListener(new ProfileClickListener(0, this));
        ((RoundImageView) this._$_findCachedViewById(R$id.img_userIcon)).setOnClickListener(new ProfileClickListener(1, this));
        ((RadioButton) this._$_findCachedViewById(R$id.radio_male)).setOnClickListener(new ProfileClickListener(2, this));
        ((RadioButton) this._$_findCachedViewById(R$id.radio_man)).setOnClickListener(new ProfileClickListener(3, this));
        this._$_findCachedViewById(R$id.layout_userName).setOnClickListener(new ProfileClickListener(4, this));
        this._$_findCachedViewById(R$id.layout_signature).setOnClickListener(new ProfileClickListener(5, this));
        // The birthday row uses a separate listener, which shows the picker popup built from
        // pickerValues.
        this._$_findCachedViewById(R$id.layout_birthday).setOnClickListener(new BirthdayClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_information_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code used when opening AvatarActivity.
        // A null intent or a missing "data" extra leaves the avatar unchanged.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            String imgUrl = data != null ? data.getStringExtra("data") : null;
            if (imgUrl != null) {
                UserInfoViewModel userInfoViewModel = this.viewModel;
                if (userInfoViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                // The new URL is saved as the IMAGE field, and SaveResultObserver reloads the
                // profile when saving succeeds.
                userInfoViewModel.modifyUserInfo(imgUrl, "IMAGE");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializable;
        Bundle args = this.getArguments();
        if (args != null) {
            serializable = args.getSerializable("intent_param_1");
            if (serializable != null)
                this.userInfo = (UserInfo) serializable;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy. Clearing them stops a later view
        // from getting stale references.
        SparseArray _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only result code 1 triggers a reload; requestCode and data are not read.
        // ProfileClickListener starts RenameFragment and EditSummaryFragment with startForResult.
        if (resultCode == 1) {
            UserInfoViewModel userInfoViewModel = this.viewModel;
            if (userInfoViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            userInfoViewModel.loadUserInfo(null);
        }

    }

    /**
     * Writes userInfo into the views and remembers it as this.userInfo, then reports four show
     * events. An empty birthday, a null avatar or a gender other than MALE and FEMALE changes
     * nothing, because nothing is cleared. The birthday text, the image and the radio state
     * therefore stay as they were.
     */
    public final void bindUserInfo(UserInfo userInfo) {
        Analysis analysis;
        TextView tv_userName = (TextView) this._$_findCachedViewById(R$id.tv_userName);
        Intrinsics.checkNotNullExpressionValue(tv_userName, "tv_userName");
        tv_userName.setText(userInfo.getUserName());
        TextView tv_signature = (TextView) this._$_findCachedViewById(R$id.tv_signature);
        Intrinsics.checkNotNullExpressionValue(tv_signature, "tv_signature");
        tv_signature.setText(userInfo.getSummary());
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            String birthday = userInfo.getBirthday();
            Intrinsics.checkNotNullExpressionValue(birthday, "userInfo.birthday");
            // For example, a stored "1990-05-03 00:00:00" shows as "1990-05-03"; a value with no
            // space is shown whole.
            int index = birthday.indexOf(" ");
            if (index != -1) {
                TextView userBirthdayTv = (TextView) this._$_findCachedViewById(R$id.tv_birthday);
                Intrinsics.checkNotNullExpressionValue(userBirthdayTv, "tv_birthday");
                String fullBirthday = userInfo.getBirthday();
                Intrinsics.checkNotNullExpressionValue(fullBirthday, "userInfo.birthday");
                // keep only the date part before the time
                String datePart = fullBirthday.substring(0, index);
                Intrinsics.checkNotNullExpressionValue(datePart, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                userBirthdayTv.setText(datePart);
            } else {
                TextView birthdayTv = (TextView) this._$_findCachedViewById(R$id.tv_birthday);
                Intrinsics.checkNotNullExpressionValue(birthdayTv, "tv_birthday");
                birthdayTv.setText(userInfo.getBirthday());
            }
        }

        String avatar = userInfo.getAvatar();
        // The image loads only when there is an avatar URL and the fragment is attached to an
        // activity. Until it arrives, Glide shows the default avatar placeholder.
        if (avatar != null) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ((RequestBuilder) Glide.with(activity).load(avatar).placeholder(R.drawable.all_future_default_avatar))
                        .into((RoundImageView) this._$_findCachedViewById(R$id.img_userIcon));
            }
        }

        // MALE checks radio_man and FEMALE checks radio_male, the reverse of the mapping in
        // saveGender.
        if (Intrinsics.areEqual("MALE", userInfo.getGender())) {
            RadioButton radioMan = (RadioButton) this._$_findCachedViewById(R$id.radio_man);
            Intrinsics.checkNotNullExpressionValue(radioMan, "radio_man");
            radioMan.setChecked(true);
        } else if (Intrinsics.areEqual("FEMALE", userInfo.getGender())) {
            RadioButton radioMale = (RadioButton) this._$_findCachedViewById(R$id.radio_male);
            Intrinsics.checkNotNullExpressionValue(radioMale, "radio_male");
            radioMale.setChecked(true);
        }

        // Stored last so that later clicks on the avatar, name and summary rows read the values
        // just shown.
        this.userInfo = userInfo;
        // Each block reports one event on page edit: show, headshow, nameshow and
        // introductionshow, sent on every bind. The params arrays are empty, so setParam is never
        // called and the reports carry no parameters.
        JsonPair[] params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("edit".length() != 0) {
            analysis = Utils.createAnalysis("edit", "show");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.reporter.report(analysis);
        }

        params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("edit".length() != 0) {
            analysis = Utils.createAnalysis("edit", "headshow");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.reporter.report(analysis);
        }

        params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("edit".length() != 0) {
            analysis = Utils.createAnalysis("edit", "nameshow");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.reporter.report(analysis);
        }

        params = new JsonPair[0];
        Intrinsics.checkNotNullParameter(params, "params");
        if ("edit".length() != 0) {
            analysis = Utils.createAnalysis("edit", "introductionshow");
            if (params.length != 0) {
                JSONObject paramMap = new JSONObject();
                for (JsonPair pair : params) {
                    ((Map) paramMap).put(pair.key, pair.value);
                }

                analysis.setParam(paramMap);
            }

            Analytics.reporter.report(analysis);
        }

    }

    /**
     * Returns the view with the given id from the fragment's root view, caching each lookup, and
     * returns null when the fragment has no view. A failed lookup stores null, which
     * SparseArray.get cannot tell apart from a miss, so it is retried on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }

        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(i);
            this._$_findViewCache.put(i, view);
        }

        return view;
    }

    /**
     * Holds nothing; its constructor takes a marker argument that it does not use.
     */
    public static final class InformationEditCompanion {
        public InformationEditCompanion(DefaultConstructorMarker marker) {
        }

    }
}
