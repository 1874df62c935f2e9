package app.account.safe;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimemex.future.marble.R$id;

import app.cache.CacheManager;
import app.common.AppUtils;
import app.toast.ToastType;
import p0.y.c.Intrinsics;

/**
 * Drives the cache row while a clear runs. On start the size label is hidden and the progress bar
 * shown. Every ending puts the label back with a freshly read size.
 */
public final class CacheClearObserver implements d1.a.i {
    public final AllFutureSettingFragment fragment;

    public CacheClearObserver(AllFutureSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // d1.a.i
    public void onComplete() {
        CacheManager cacheManager;
        // The size is read again here, not taken from before the clear, so the label shows what
        // the clear left. Visibility 0 is View.VISIBLE, undoing the GONE set on start.
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size, "tv_cache_size");
        cacheManager = CacheManager.getInstance();
        Intrinsics.d(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(0);
    }

    @Override // d1.a.i
    public void onError(Throwable e) {
        CacheManager cacheManager;
        Intrinsics.e(e, "e");
        // The error path refreshes and shows the label just like completion, so a failure never
        // leaves it hidden.
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size, "tv_cache_size");
        cacheManager = CacheManager.getInstance();
        Intrinsics.d(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(0);
    }

    // Subscribed: hide the size label and show the progress bar
    @Override // d1.a.i
    public void c(d1.a.p.b disposable) {
        Intrinsics.e(disposable, "d");
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size, "tv_cache_size");
        // 8 is View.GONE.
        tv_cache_size.setVisibility(8);
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R$id.progressBar);
        Intrinsics.d(progressBar, "progressBar");
        progressBar.setVisibility(0);
    }

    // Result of the clearing: toast, then show the new cache size
    @Override // d1.a.i
    public void e(Object obj) {
        CacheManager cacheManager;
        // The unboxing cast requires obj to be a non-null Boolean. Anything else throws before the
        // toast or view updates.
        if ((Boolean) obj) {
            AppUtils.showStatusToast(ToastType.TICK, "清除成功", 17);
        } else {
            AppUtils.showStatusToast(ToastType.EXCLAMATION, "清除失败", 17);
        }
        // The progress bar is hidden only here, after the result toast.
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R$id.progressBar);
        Intrinsics.d(progressBar, "progressBar");
        progressBar.setVisibility(8);
        TextView tv_cache_size = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size, "tv_cache_size");
        cacheManager = CacheManager.getInstance();
        Intrinsics.d(cacheManager, "CacheManager.getInstance()");
        tv_cache_size.setText(cacheManager.getFormattedSize());
        TextView tv_cache_size2 = (TextView) this.fragment._$_findCachedViewById(R$id.tv_cache_size);
        Intrinsics.d(tv_cache_size2, "tv_cache_size");
        tv_cache_size2.setVisibility(0);
    }
}
