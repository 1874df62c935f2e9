/*
 * Bridges an Animator's start and end events to the transform-in listener of a TransPhotoView.
 */
package app.browse.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brimemex.future.marble.moudle.browseImage.TransPhotoView;

import app.media.listener.Selectable;

public class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final TransPhotoView photoView;

    public TransitionAnimatorListener(TransPhotoView view) {
        photoView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The field is read on every event rather than at construction, so a listener set after
        // the animator starts is still told of the end; when it is null, nothing is notified.
        Selectable listener = photoView.transformInListener;
        if (listener != null) {
            listener.onTransformStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Selectable listener = photoView.transformInListener;
        if (listener != null) {
            listener.onTransformEnd();
        }
    }
}
