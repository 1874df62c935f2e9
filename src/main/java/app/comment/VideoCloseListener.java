/*
 * Closes the chosen video in a PostCommentFragment: it hides the video frame, clears selectedVideo
 * and refreshes the post, image and video buttons so they see no video.
 */
package app.comment;

import android.view.View;
import android.widget.FrameLayout;

import com.gartanex.future.marble.R;

public final class VideoCloseListener implements View.OnClickListener {
    public final PostCommentFragment fragment;

    public VideoCloseListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FrameLayout videoContent = (FrameLayout) fragment._$_findCachedViewById(R.id.video_content);
        videoContent.setVisibility(View.GONE);
        fragment.selectedVideo = null;
        fragment.updatePostButton();
        fragment.updateImageButton();
        fragment.updateVideoButton();
    }
}
