/*
 * Screen for filing a report on one content item. onCreate reads the module, contentId and title
 * arguments; initView wires the top bar, a description box with a 200-character counter, a
 * wrapping list of six report types, a horizontal picture strip and the commit and add-picture
 * controls. The commit button is enabled only when a type is picked and text is present. Picture
 * keys come back from the picker through onActivityResult, and ReportClickListener assembles the
 * request from this fragment's fields. initData observes the ViewModel so either outcome closes
 * the loading popup, and success swaps to ReportResultFragment.
 */
package app.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brimemex.future.marble.R$id;
import com.zalrotro.fragmentation.SupportActivity;

import app.image.ImageCache;
import app.image.ImageRequest;
import app.util.ResourceUtils;
import app.recycler.adapter.CommonViewHolder;
import app.recycler.adapter.PreloadAdapter;
import app.popup.BasePopupWindow;
import app.ui.partclick.PartClickDispatcher;
import app.ui.partclick.PartClickListener;
import app.collection.CollectionUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import app.main.client.core.module.feature.report.type.ReportPicture;
import app.report.type.ReportType;
import app.ui.share.BaseFragment;
import app.url.BaseUrlManager;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

public final class ReportFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * 1 while the description is non-empty, else 0; combined with selectionState by bitwise AND.
     */
    public int hasText;
    /**
     * Holds image keys (no base URL or .jpg suffix); unset until initView, and every reader throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public PreloadAdapter<String> picAdapter;
    /**
     * 0 until the first report-type tap, then stays 1; nothing here resets it.
     */
    public int selectionState;
    /**
     * Defers the ViewModelProvider lookup until getViewModel is first called.
     */
    public final kotlin.Lazy viewModel$delegate;

    /**
     * Caches views by id for _$_findCachedViewById; cleared in onDestroyView because the old view
     * hierarchy is gone.
     */
    public SparseArray viewCache;
    public long contentId;
    /**
     * Kept at 10 only when there is no arguments bundle; with a bundle lacking "module", getInt
     * yields 0.
     */
    public int module = 10;
    /**
     * Set while a submit is running so the observers and onDestroyView can dismiss it.
     */
    public BasePopupWindow loadingDialog;
    public String title = "";
    /**
     * Six type codes in fixed order; labels are assigned by the same index from
     * R.array.report_type, so the order of the two must match.
     */
    public final List<ReportType> reportTypes = CollectionUtils.listOf(new ReportType[]{new ReportType(10), new ReportType(20), new ReportType(30), new ReportType(40), new ReportType(50), new ReportType(100)});
    /**
     * Rebuilt from picAdapter on each submit by ReportClickListener.
     */
    public ArrayList<ReportPicture> pictures = new ArrayList<>();
    /**
     * Starts empty; initView fills it with reportTypes after labels are set.
     */
    public final ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter(new ArrayList<>());

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Provider is scoped to this fragment, so repeated getViewModel calls and recreations of the
     * view get the same ReportViewModel.
     */
    public ReportFragment() {
        final class ViewModelInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                return (ReportViewModel) new ViewModelProvider(ReportFragment.this).get(ReportViewModel.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        viewModel$delegate = CollectionUtils.lazy(new ViewModelInitializer());
    }

    /**
     * Exposes the base fragment's _mActivity to ReportClickListener and the inner adapters.
     */
    public static final SupportActivity access$getActivityOf(ReportFragment fragment) {
        return fragment._mActivity;
    }

    /**
     * Builds a wrap-content popup from the loading layout, with full dim and no focus, and shows
     * it; the reference is kept so it can be dismissed later.
     */
    public static final void access$showLoadingDialog(ReportFragment fragment) {
        View v = fragment.getLayoutInflater().inflate(R.layout.layout_rename_loading, null, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(fragment.getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setDimAmount(1.0f);
        BasePopupWindow popup = builder.popup;
        popup.focusable = false;
        popup.dismissListener = PopupDismissListener.INSTANCE;
        popup.contentView = v;
        // -1 here while contentView is set directly, so the popup uses the inflated view v.
        popup.layoutResId = -1;
        BasePopupWindow build = builder.build();
        // With zero offsets this centres the loading popup in the window of the top
        // bar.
        build.showAtLocation((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar), Gravity.CENTER, 0, 0);
        fragment.loadingDialog = build;
    }

    /**
     * With selectionState 1 and hasText 0, 1 & 0 is 0, so the button is disabled and gets the
     * other background; only 1 & 1 enables it.
     */
    public static final void access$updateCommitButton(ReportFragment fragment) {
        // Enabled only once a report type is selected and a description is entered
        if ((fragment.selectionState & fragment.hasText) == 1) {
            TextView textView = (TextView) fragment._$_findCachedViewById(R$id.tv_commit);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_commit");
            textView.setEnabled(true);
            ((TextView) fragment._$_findCachedViewById(R$id.tv_commit)).setBackgroundResource(R.drawable.all_future_bg_rect_24_3975f6);
            return;
        }
        TextView textView2 = (TextView) fragment._$_findCachedViewById(R$id.tv_commit);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_commit");
        textView2.setEnabled(false);
        ((TextView) fragment._$_findCachedViewById(R$id.tv_commit)).setBackgroundResource(R.drawable.all_future_bg_rect_24_4d22c09f);
    }

    /**
     * Returns the cached view for an id, otherwise searches the fragment's root view and caches
     * the hit; returns null without caching while no root view exists.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new SparseArray();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_future_report;
    }

    public final ReportViewModel getViewModel() {
        return (ReportViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void initData(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // On success the popup is dismissed, ReportResultFragment is started and then this
        // fragment pops, so the user does not return to the filled form.
        getViewModel().submitResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((Void) obj);
            }

            public void onChanged(Void result) {
                BasePopupWindow basePopupWindow = ReportFragment.this.loadingDialog;
                if (basePopupWindow != null) {
                    basePopupWindow.dismiss();
                }
                ReportFragment.this.start(new ReportResultFragment());
                ReportFragment.this.pop();
            }
        });
        // On failure only a fixed toast is shown; errMsg itself is not displayed and the form
        // stays for another try.
        getViewModel().errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((String) obj);
            }

            public void onChanged(String errMsg) {
                BasePopupWindow basePopupWindow = ReportFragment.this.loadingDialog;
                if (basePopupWindow != null) {
                    basePopupWindow.dismiss();
                }
                ToastUtils.showToast("反馈失败");
            }
        });
    }

    @Override
    public void initView(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TopbarLayout) _$_findCachedViewById(R$id.top_bar)).setOnTopbarClickListener(new PartClickListener() {
            @Override
            public final void onLeftPartClick() {
                access$getActivityOf(ReportFragment.this).onBackPressed();
            }

            @Override
            public void onFunctionPartClick() {
                PartClickDispatcher.notifyFunctionPartClick(this);
            }

            @Override
            public void onRight2PartClick() {
                PartClickDispatcher.notifyRight2PartClick(this);
            }

            @Override
            public void onRightPartClick() {
                PartClickDispatcher.notifyRightPartClick(this);
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R$id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText(title);
        ((EditText) _$_findCachedViewById(R$id.et_question_desc)).setOnTouchListener(DisallowInterceptTouchListener.instance);
        ((EditText) _$_findCachedViewById(R$id.et_question_desc)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Null or empty text counts as no description.
                if (!TextUtils.isEmpty(charSequence)) {
                    ReportFragment.this.hasText = 1;
                } else {
                    ReportFragment.this.hasText = 0;
                }
                // Recomputed on every edit so deleting all text disables the button again.
                ReportFragment.access$updateCommitButton(ReportFragment.this);
                Integer numValueOf = charSequence != null ? Integer.valueOf(charSequence.length()) : null;
                // checkNotNull throws if the platform ever passes a null sequence.
                Intrinsics.checkNotNull(numValueOf);
                // Shows remaining characters out of 200: 150 typed shows 50, and 200 or more shows
                // 0. Longer input is not blocked here.
                int iIntValue = 200 - numValueOf.intValue();
                if (iIntValue > 0) {
                    TextView textView2 = (TextView) ReportFragment.this._$_findCachedViewById(R$id.tv_counter);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_counter");
                    textView2.setText(String.valueOf(iIntValue));
                    return;
                }
                TextView textView3 = (TextView) ReportFragment.this._$_findCachedViewById(R$id.tv_counter);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_counter");
                textView3.setText("0");
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.rv_report);
        // Flexbox wraps the type tags onto as many lines as needed.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this._mActivity);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(reportTypeAdapter);
        // Marks the tapped type, redraws every item so the old highlight clears, and sets
        // selectionState before re-checking the button.
        recyclerView.addOnItemTouchListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                reportTypeAdapter.selectedPosition = i;
                reportTypeAdapter.notifyDataSetChanged();
                selectionState = 1;
                ReportFragment.access$updateCommitButton(ReportFragment.this);
            }
        });
        int size = reportTypes.size();
        for (int i = 0; i < size; i++) {
            ReportType reportType = reportTypes.get(i);
            // Reads the label array on each pass; it must have at least six entries, or this
            // throws ArrayIndexOutOfBoundsException.
            String str = ResourceUtils.getArrayString(R.array.report_type)[i];
            Intrinsics.checkNotNullExpressionValue(str, "ResourceUtils.getArrayString(R.array.report_type)[i]");
            reportType.setReportTypeString(str);
        }
        reportTypeAdapter.setNewData(reportTypes);
        ((TextView) _$_findCachedViewById(R$id.tv_commit)).setOnClickListener(new ReportClickListener(0, this));
        // Binds each image key to a 68dp thumbnail loaded from the image base URL plus key plus
        // ".jpg", and attaches a delete handler bound to that holder.
        this.picAdapter = new PreloadAdapter<String>(R.layout.item_report_picture) {
            @Override
            public void viewBindData(CommonViewHolder commonViewHolder, String str, int i) {
                Intrinsics.checkNotNull(commonViewHolder);
                ImageView imageView = (ImageView) commonViewHolder.getView(R.id.iv_upload_pic);
                ImageView imageView2 = (ImageView) commonViewHolder.getView(R.id.iv_delete_pic);
                ImageRequest imageRequestNewRequest = ImageCache.newRequest(ReportFragment.access$getActivityOf(ReportFragment.this));
                BaseUrlManager baseUrlManagerB = BaseUrlManager.getInstance();
                Intrinsics.checkNotNullExpressionValue(baseUrlManagerB, "BaseUrlManager.getInstance()");
                String string = baseUrlManagerB.getImageBaseUrl() + "/" + str + ".jpg";
                imageRequestNewRequest.options.url = string;
                imageRequestNewRequest.resize((int) ResourceUtils.dpToPxFloat(68.0f), (int) ResourceUtils.dpToPxFloat(68.0f));
                imageRequestNewRequest.target = imageView;
                imageRequestNewRequest.load();
                imageView2.setOnClickListener(new PicDeleteClickListener(ReportFragment.this, commonViewHolder));
            }
        };
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.rv_picture);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_picture");
        // Horizontal, not reversed.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this._mActivity, RecyclerView.HORIZONTAL, false));
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R$id.rv_picture);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_picture");
        PreloadAdapter<String> preloadAdapter = this.picAdapter;
        // picAdapter was assigned just above, so this branch is always taken and the throw below
        // is unreachable in practice.
        if (preloadAdapter != null) {
            recyclerView3.setAdapter(preloadAdapter);
            ((FrameLayout) _$_findCachedViewById(R$id.fl_add_pic)).setOnClickListener(new ReportClickListener(1, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 101 is handled, and the request code is ignored, so any child returning
        // 101 with imageUrl adds a picture.
        if (resultCode == 101) {
            Bundle extras;
            String string;
            if (intent != null && (extras = intent.getExtras()) != null) {
                string = extras.getString("imageUrl");
            } else {
                string = null;
            }
            // A missing intent, extras or key yields null and is skipped along with an empty
            // string.
            if (!TextUtils.isEmpty(string)) {
                PreloadAdapter<String> preloadAdapter = this.picAdapter;
                if (preloadAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
                    throw null;
                }
                // Appends at the end, keeping pictures in the order they were picked.
                preloadAdapter.insertItem(preloadAdapter.getData().size(), string);
                PreloadAdapter<String> preloadAdapter2 = this.picAdapter;
                if (preloadAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("picAdapter");
                    throw null;
                }
                // When the fourth picture is added the add tile is hidden, capping the strip at
                // four; the exact equality check means this fires only at that step.
                if (preloadAdapter2.getData().size() == 4) {
                    FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R$id.fl_add_pic);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "fl_add_pic");
                    frameLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are optional; without a bundle, module 10, contentId 0 and an empty title
            // remain.
            this.module = arguments.getInt("module");
            this.contentId = arguments.getLong("contentId");
            String string = arguments.getString("reportTitle", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(\"reportTitle\", \"\")");
            this.title = string;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a popup still showing so it does not outlive the view, and empties the view
        // cache since those views are now detached.
        super.onDestroyView();
        BasePopupWindow popup = this.loadingDialog;
        if (popup != null) {
            popup.dismiss();
            this.loadingDialog = null;
        }
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
