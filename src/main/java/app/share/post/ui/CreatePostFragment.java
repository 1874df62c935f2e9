/*
 * Builds the create-post share card: an info area chosen by the feed item's cell type, plus a QR
 * code for the share link. newInstance stores the item and the share data through
 * ShareBaseFragment's delegates, and initView later calls setupContent because the item is set.
 * setupContent embeds a child fragment in actual_info that receives the same item and share data.
 * It then encodes the link as a 600 by 600 QR bitmap and shows it in qr_code.
 */
package app.share.post.ui;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx;

import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.webview.bean.PostParams;
import timber.log.Timber;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreatePostFragment extends ShareBaseFragment {
    public static final CreatePostFactory Companion = new CreatePostFactory(null);
    public SparseArray _$_findViewCache;

    public static final class CreatePostFactory {
        private CreatePostFactory() {
        }

        public /* synthetic */ CreatePostFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Null arguments are rejected. The indices must match the order of $$delegatedProperties,
         * where 0 is activityInfo and 1 is shareData.
         */
        public final CreatePostFragment newInstance(FeedItemEx activityInfo, PostParams shareData) {
            Intrinsics.checkNotNullParameter(activityInfo, "activityInfo");
            Intrinsics.checkNotNullParameter(shareData, "shareData");
            CreatePostFragment fragment = new CreatePostFragment();
            fragment.activityInfoDelegate.setValue(fragment, ShareBaseFragment.$$delegatedProperties[0], activityInfo);
            fragment.shareDataDelegate.setValue(fragment, ShareBaseFragment.$$delegatedProperties[1], shareData);
            return fragment;
        }
    }

    public void _$_clearFindViewByIdCache() {
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public int getLayoutId() {
        return R.layout.fragment_create_post_1;
    }

    /**
     * Left empty, so a fragment given only social info shows nothing from initView.
     */
    public void setupSocialContent() {
    }

    public void setupContent() {
        FeedItem item = getActivityInfo();
        Intrinsics.checkNotNull(item);
        String cellType = item.getCellType();
        Bitmap bitmap = null;
        // Cell types 0_a_001 to 0_a_003 get the activity layout and the rounded top background.
        // 2tr_a_001 gets the text layout with the same background. Any other type, including null
        // because the literal's equals returns false, gets the image layout and keeps top_area's
        // own background.
        if ("0_a_001".equals(cellType) || "0_a_002".equals(cellType) || "0_a_003".equals(cellType)) {
            ((ConstraintLayout) _$_findCachedViewById(R.id.top_area)).setBackgroundResource(R.drawable.shape_top_radius_12dp_f4f8ff);
            FeedItemEx activityInfo2 = getActivityInfo();
            Intrinsics.checkNotNull(activityInfo2);
            Intrinsics.checkNotNullParameter(activityInfo2, "activityInfo");
            ShareBaseFragment fragment = new ActivityInfoFragment();
            fragment.activityInfoDelegate.setValue(fragment, ShareBaseFragment.$$delegatedProperties[0], activityInfo2);
            fragment.setShareData(getShareData());
            loadRootFragment(R.id.actual_info, fragment);
        } else if ("2tr_a_001".equals(cellType)) {
            ((ConstraintLayout) _$_findCachedViewById(R.id.top_area)).setBackgroundResource(R.drawable.shape_top_radius_12dp_f4f8ff);
            FeedItemEx activityInfo22 = getActivityInfo();
            Intrinsics.checkNotNull(activityInfo22);
            Intrinsics.checkNotNullParameter(activityInfo22, "activityInfo");
            ShareBaseFragment fragment = new ShareTextPostFragment();
            fragment.activityInfoDelegate.setValue(fragment, ShareBaseFragment.$$delegatedProperties[0], activityInfo22);
            fragment.setShareData(getShareData());
            loadRootFragment(R.id.actual_info, fragment);
        } else {
            FeedItemEx activityInfo23 = getActivityInfo();
            Intrinsics.checkNotNull(activityInfo23);
            Intrinsics.checkNotNullParameter(activityInfo23, "activityInfo");
            ShareBaseFragment fragment = new ShareImagePostFragment();
            fragment.activityInfoDelegate.setValue(fragment, ShareBaseFragment.$$delegatedProperties[0], activityInfo23);
            fragment.setShareData(getShareData());
            loadRootFragment(R.id.actual_info, fragment);
        }
        PostParams shareData = getShareData();
        // Throws when no share data was given; newInstance sets it from a non-null argument.
        Intrinsics.checkNotNull(shareData);
        String link = shareData.getLink();
        Bitmap logo = ResourceUtils.loadBitmap(R.drawable.app_logo);
        HashMap hashMap = new HashMap();
        hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H is ZXing's highest error-correction level, able to recover roughly 30% of damaged
        // codewords.
        hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 narrows the quiet zone around the code to one module, down from the
        // writer's default of 4.
        hashMap.put(EncodeHintType.MARGIN, 1);
        try {
            // Render the link as a 600x600 QR code, with the app logo overlaid when available
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 600, 600, hashMap);
            // 600 × 600 = 360000 ARGB pixels, stored row by row.
            int[] pixels = new int[360000];
            for (int row = 0; row < 600; row++) {
                for (int col = 0; col < 600; col++) {
                    // BitMatrix.get takes x then y, so col comes first. For example, row 2, col 5
                    // lands at index 2 * 600 + 5 = 1205. -16777216 is opaque black (0xFF000000)
                    // and -1 is opaque white (0xFFFFFFFF).
                    if (matrix.get(col, row)) {
                        pixels[row * 600 + col] = -16777216;
                    } else {
                        pixels[row * 600 + col] = -1;
                    }
                }
            }
            Bitmap qrCode = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, 600, 0, 0, 600, 600);
            // The logo is loaded before encoding; when it is null the plain QR bitmap is shown,
            // otherwise 0.2f is passed to AppUtils2.overlayBitmap as given.
            bitmap = logo != null ? AppUtils2.overlayBitmap(qrCode, logo, 0.2f) : qrCode;
        } catch (WriterException e) {
            // On an encoding failure, bitmap stays null and setImageBitmap(null) leaves qr_code
            // empty.
            Timber.d(e.getMessage());
        }
        ((ImageView) _$_findCachedViewById(R.id.qr_code)).setImageBitmap(bitmap);
    }

    /**
     * Same cache as ActivityInfoFragment: each view is found once per view hierarchy, and
     * onDestroyView empties the cache so a recreated view is not served old views.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this._$_findViewCache.put(id, findViewById);
        return findViewById;
    }
}
