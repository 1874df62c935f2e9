/*
 * Drives the cache-size row of AllFutureSettingFragment from an RxJava stream whose items are
 * Boolean clear results. When the stream is subscribed, the size label is hidden and the progress
 * bar is shown. Each result posts a tick or exclamation toast, hides the bar and rewrites the
 * label from a fresh CacheSizeCalculator read. RxJava signals onSubscribe first, then onNext, then
 * either onComplete or onError, so the label is read and shown again when the stream ends. Every
 * callback looks its views up through the fragment anew, and a null lookup throws.
 */
package app.account.safe;

import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimemex.future.marble.R$id;

import app.share2.CacheSizeCalculator;
import app.util4.AppUtils2;
import app.toast.ToastType;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class CacheClearObserver implements Observer<Object> {
    /**
     * Every callback reaches its views through this fragment, so those views must be findable
     * whenever the stream signals.
     */
    public final AllFutureSettingFragment fragment;

    public CacheClearObserver(AllFutureSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves the progress bar as it is, relying on onNext or onError to have hidden it.
     */
    @Override
    public void onComplete() {
        CacheSizeCalculator cacheManager;
        // The size is read again here, not taken from before the clear, so the label shows what
        // the clear left. VISIBLE undoes the GONE set on start.
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        // Throws if the label lookup returns null, and the same kind of check guards every lookup
        // in this class.
        Intrinsics.checkNotNullExpressionValue(tv_cache_size, "tv_cache_size");
        cacheManager = CacheSizeCalculator.getInstance();
        Intrinsics.checkNotNullExpressionValue(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows no toast on error, but hides the bar and rereads the size so the row goes back to its
     * idle look.
     */
    @Override
    public void onError(Throwable e) {
        CacheSizeCalculator cacheManager;
        Intrinsics.checkNotNullParameter(e, "e");
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R$id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size, "tv_cache_size");
        cacheManager = CacheSizeCalculator.getInstance();
        Intrinsics.checkNotNullExpressionValue(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(View.VISIBLE);
    }

    // Subscribed: hide the size label and show the progress bar
    @Override
    public void onSubscribe(Disposable disposable) {
        // The name reported on failure is d, and the disposable is not stored, so this observer
        // has no way to cancel the stream.
        Intrinsics.checkNotNullParameter(disposable, "d");
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size, "tv_cache_size");
        tv_cache_size.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R$id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
    }

    // Result of the clearing: toast, then show the new cache size
    @Override
    public void onNext(Object cleared) {
        CacheSizeCalculator cacheManager;
        // The unboxing cast requires cleared to be a non-null Boolean. Anything else throws before the
        // toast or view updates.
        if ((Boolean) cleared) {
            // A true result gives the centered tick toast and false gives the centered exclamation
            // toast.
            AppUtils2.showStatusToast(ToastType.TICK, "清除成功", Gravity.CENTER);
        } else {
            AppUtils2.showStatusToast(ToastType.EXCLAMATION, "清除失败", Gravity.CENTER);
        }
        // The progress bar is hidden here after the result toast, and also on error.
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R$id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        // The size is reread after the clear, so a successful clear shows the smaller value, and
        // onComplete repeats the same read.
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size, "tv_cache_size");
        cacheManager = CacheSizeCalculator.getInstance();
        Intrinsics.checkNotNullExpressionValue(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.checkNotNullExpressionValue(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(View.VISIBLE);
    }
}
