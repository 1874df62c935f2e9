/*
 * Collects a child's gender and birth year and month and saves them through a fragment-scoped
 * MineViewModel. initView wires the top bar's left part to pop and the boy, girl, age and confirm
 * views to KidsInfoClickListener indices 0 to 3. initData launches GetKidsInformationTask in the
 * view model scope and observes three LiveData streams with UserInfoObserver, UpdateResultObserver
 * and ToastObserver. gender and birthday are shared fields written by the listeners;
 * updateConfirmButton reads them and enables confirm only when both are set. Views are found
 * through a SparseArray cache cleared in onDestroyView.
 */
package app.account.safe;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.SelectableRoundedImageView;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.dialog.filter.YearMonthPickerFragment;
import app.mine.task.GetKidsInformationTask;
import app.mine.task.MineViewModel;
import app.ui.share.BaseFragment;
import app.util.ResourceUtils;
import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;

public final class KidsInfoFragment extends BaseFragment {
    public String ageValue;
    public SparseArray cachedViews;
    /**
     * "MALE" or "FEMALE" once a gender group is clicked; null before that, which TextUtils.isEmpty
     * treats as empty.
     */
    public String gender;
    /**
     * Read by updateConfirmButton and copied into the ChildInfo sent on confirm.
     */
    public String birthday;
    /**
     * Runs ViewModelInitializer on the first getValue only, so later calls return the same
     * MineViewModel.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());

    /**
     * Gives the boy image and label the selected color and a bold label, and resets the girl image
     * border, label color and typeface. item_gender_choose comes from the cache, but each child is
     * found anew with findViewById.
     */
    public static final void setBoySelected(KidsInfoFragment fragment) {
        SelectableRoundedImageView boyImage = (SelectableRoundedImageView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_img_view);
        Intrinsics.checkNotNullExpressionValue(boyImage, "item_gender_choose.boy_img_view");
        boyImage.setBorderColor(ResourceUtils.getColor(R.color.color_all_future_filter_selected));
        ((TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_label)).setTextColor(ResourceUtils.getColor(R.color.color_all_future_filter_selected));
        TextView boyLabel = (TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_label);
        Intrinsics.checkNotNullExpressionValue(boyLabel, "item_gender_choose.boy_label");
        boyLabel.setTypeface(Typeface.DEFAULT_BOLD);
        SelectableRoundedImageView girlImage = (SelectableRoundedImageView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_img_view);
        Intrinsics.checkNotNullExpressionValue(girlImage, "item_gender_choose.girl_img_view");
        girlImage.setBorderColor(ResourceUtils.getColor(R.color.color_E0E0E0));
        ((TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_label)).setTextColor(ResourceUtils.getColor(R.color.color_666666));
        TextView girlLabel = (TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_label);
        Intrinsics.checkNotNullExpressionValue(girlLabel, "item_gender_choose.girl_label");
        girlLabel.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Mirror of setBoySelected: the girl choice is highlighted and bolded, and the boy choice is
     * reset to the unselected border and label color.
     */
    public static final void setGirlSelected(KidsInfoFragment fragment) {
        SelectableRoundedImageView girlImage = (SelectableRoundedImageView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_img_view);
        Intrinsics.checkNotNullExpressionValue(girlImage, "item_gender_choose.girl_img_view");
        girlImage.setBorderColor(ResourceUtils.getColor(R.color.color_all_future_filter_selected));
        ((TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_label)).setTextColor(ResourceUtils.getColor(R.color.color_all_future_filter_selected));
        TextView girlLabel = (TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_label);
        Intrinsics.checkNotNullExpressionValue(girlLabel, "item_gender_choose.girl_label");
        girlLabel.setTypeface(Typeface.DEFAULT_BOLD);
        SelectableRoundedImageView boyImage = (SelectableRoundedImageView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_img_view);
        Intrinsics.checkNotNullExpressionValue(boyImage, "item_gender_choose.boy_img_view");
        boyImage.setBorderColor(ResourceUtils.getColor(R.color.color_E0E0E0));
        ((TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_label)).setTextColor(ResourceUtils.getColor(R.color.color_666666));
        TextView boyLabel = (TextView) fragment._$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_label);
        Intrinsics.checkNotNullExpressionValue(boyLabel, "item_gender_choose.boy_label");
        boyLabel.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Static accessor used by KidsInfoClickListener to reach the lazily created view model.
     */
    public static final MineViewModel requireViewModel(KidsInfoFragment fragment) {
        return fragment.getViewModel();
    }

    public final MineViewModel getViewModel() {
        return (MineViewModel) this.viewModelLazy.getValue();
    }

    public static final void showAgePicker(KidsInfoFragment fragment) {
        // The picker sits in a Ref so that DateSelectListener can be given the picker as well as
        // the fragment.
        Ref.ObjectRef pickerRef = new Ref.ObjectRef();
        pickerRef.element = new YearMonthPickerFragment(0, 0, 3);
        // MONTH is zero-based. Year Y with month index 4 gives startYear Y-18, endYear Y and
        // endMonth 5.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ((YearMonthPickerFragment) pickerRef.element).startYear = year - 18;
        ((YearMonthPickerFragment) pickerRef.element).endYear = year;
        ((YearMonthPickerFragment) pickerRef.element).endMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        ((YearMonthPickerFragment) pickerRef.element).listener = new DateSelectListener(fragment, pickerRef);
        // The picker is shown inside this fragment's container view, not as a separate dialog.
        fragment.loadRootFragment(R.id.container, (YearMonthPickerFragment) pickerRef.element);
    }

    /**
     * Confirm is enabled at full opacity only when both gender and birthday are non-empty;
     * otherwise it is disabled and drawn at 0.3 alpha.
     */
    public static final void updateConfirmButton(KidsInfoFragment fragment) {
        // Example: gender "MALE" with birthday still null takes the else branch, so confirm stays
        // disabled.
        if (!TextUtils.isEmpty(fragment.gender) && !TextUtils.isEmpty(fragment.birthday)) {
            TextView textView = (TextView) fragment._$_findCachedViewById(R$id.tv_confirm);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_confirm");
            textView.setAlpha(1.0f);
            TextView textView2 = (TextView) fragment._$_findCachedViewById(R$id.tv_confirm);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_confirm");
            textView2.setEnabled(true);
        } else {
            TextView textView3 = (TextView) fragment._$_findCachedViewById(R$id.tv_confirm);
            Intrinsics.checkNotNullExpressionValue(textView3, "tv_confirm");
            textView3.setAlpha(0.3f);
            TextView textView4 = (TextView) fragment._$_findCachedViewById(R$id.tv_confirm);
            Intrinsics.checkNotNullExpressionValue(textView4, "tv_confirm");
            textView4.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_kids_information;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The first call creates the view model through viewModelLazy.
        MineViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // The fetch is launched before the observers are registered; LiveData delivers its
            // latest value to an observer once it becomes active, so a result set first is not
            // lost.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new GetKidsInformationTask(viewModel).execute(continuation));
            // The fragment itself is the lifecycle owner, so these observers stay registered until
            // the fragment's lifecycle is destroyed.
            getViewModel().recommendLiveData.observe(this, new UserInfoObserver(this));
            getViewModel().followStatusLiveData.observe(this, new UpdateResultObserver(this));
            getViewModel().errorMessage.observe(this, ToastObserver.INSTANCE);
            return;
        }
        // Reached only for a null view model and throws a NullPointerException.
        throw null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).setOnTopbarClickListener(new PartClickListener() {
            @Override
            public void onLeftPartClick() {
                KidsInfoFragment.this.pop();
            }

            @Override
            public void onRightPartClick() {
                PartClickDispatcher.notifyRightPartClick(this);
            }

            @Override
            public void onRight2PartClick() {
                PartClickDispatcher.notifyRight2PartClick(this);
            }

            @Override
            public void onFunctionPartClick() {
                PartClickDispatcher.notifyFunctionPartClick(this);
            }
        });
        ((ConstraintLayout) _$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.boy_group)).setOnClickListener(new KidsInfoClickListener(0, this));
        ((ConstraintLayout) _$_findCachedViewById(R$id.item_gender_choose).findViewById(R$id.girl_group)).setOnClickListener(new KidsInfoClickListener(1, this));
        // Opens the year and month picker; birthday and updateConfirmButton are not touched here.
        _$_findCachedViewById(R$id.item_age_choose).setOnClickListener(new KidsInfoClickListener(2, this));
        ((TextView) _$_findCachedViewById(R$id.tv_confirm)).setOnClickListener(new KidsInfoClickListener(3, this));
    }

    @Override
    public void onDestroyView() {
        // super runs first; then the view cache is emptied so no views from the destroyed
        // hierarchy are reused.
        super.onDestroyView();
        SparseArray sparseArray = this.cachedViews;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * Same cache as in AboutFragment: a view found by id is kept until onDestroyView, and a null
     * from findViewById is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new SparseArray();
        }
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    /**
     * Initializer for viewModelLazy; ViewModelProvider(this) uses this fragment's ViewModelStore,
     * so the view model is tied to the fragment and not the activity.
     */
    private final class ViewModelInitializer extends Lambda<Object> implements Function0<Object> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            ViewModel viewModel = new ViewModelProvider(KidsInfoFragment.this).get(MineViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ineViewModel::class.java)");
            return (MineViewModel) viewModel;
        }
    }
}
