package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import ui.image.callback.DrawableCallback;

/**
 * One image load over Glide: the source (a remote url, sized through ImageCache.loadImage by
 * options.width/height, or a local path), a placeholder, an optional decode size, cross-fade, and
 * where the result goes: the target view, the listener, or both.
 */
public class ImageRequest {

    public static class Options {
        public String url;
        public String path;
        public int width;
        public int height;
        public boolean diskCacheEnabled = true;
    }

    public final Context context;
    public Options options = new Options();
    /** The same options under the name some callers use. */
    public Options source = options;
    public ImageView target;
    public DrawableCallback listener;
    public boolean crossFade;
    public int placeholder;
    public int width;
    public int height;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest url(String url) {
        options.url = url;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest crossFade() {
        crossFade = true;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public void setPlaceholder(int resId) {
        placeholder = resId;
    }

    public ImageRequest into(ImageView view) {
        target = view;
        return this;
    }

    /**
     * Starts the load; returns null, loading nothing, when the request has neither url nor path.
     * The listener gets, on the main thread, onLoaded with the image, or onLoading with the
     * placeholder if it fails or there is nothing to load.
     */
    public Target<?> load() {
        final String key = options.url != null && !options.url.isEmpty() ? options.url : options.path;
        if (key == null || key.isEmpty()) {
            onFailed();
            return null;
        }
        Object model = key.equals(options.url) ? ImageCache.loadImage(key, options.width, options.height, false) : key;
        RequestBuilder<Drawable> builder = Glide.with(context).load(model)
                .diskCacheStrategy(options.diskCacheEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        if (crossFade) {
            builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        }
        builder = builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onFailed();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ImageCache.cachedUrls.add(key);
                if (listener != null) {
                    onMain(() -> listener.onLoaded(resource));
                }
                return false;
            }
        });
        if (target != null) {
            return builder.into(target);
        }
        return builder.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void onFailed() {
        if (listener != null) {
            onMain(() -> listener.onLoading(placeholder != 0 ? context.getResources().getDrawable(placeholder, null) : null));
        }
    }

    /** Runs a listener call on the main thread, as Glide calls its targets (a memory-cache hit answers on the caller's thread). */
    private static void onMain(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
