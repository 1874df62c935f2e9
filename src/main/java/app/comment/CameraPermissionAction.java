/*
 * Zero-argument Kotlin function that, when invoked, starts PermissionUtils' custom permission
 * picker for the held PostCommentFragment. It passes the stored mode, request code 1111, a fixed
 * key string and a localized explanation text taken from the fragment's resources.
 */
package app.comment;

import com.gartanex.future.marble.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.permission.PermissionUtils;

public final class CameraPermissionAction extends Lambda implements Function0 {
    public final PostCommentFragment fragment;
    public final int mode;

    @Override
    public Object invoke() {
        PostCommentFragment postCommentFragment = this.fragment;
        PermissionUtils.startCustomPermissionPicker(postCommentFragment, this.mode, 1111, "picture_posting_camera", postCommentFragment.getString(R.string.permission_content_posting_camera));
        // Function0 must return an object, so Unit stands in for no result.
        return Unit.INSTANCE;
    }

    public CameraPermissionAction(PostCommentFragment postCommentFragment, int mode) {
        super(0);
        this.fragment = postCommentFragment;
        this.mode = mode;
    }
}
