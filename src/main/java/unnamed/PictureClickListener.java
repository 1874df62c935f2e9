/*
 * Handles the two media buttons of the comment posting fragment: kind 0 opens the image picker and
 * kind 1 the video picker. Both first report a "pictureclick" event under the fragment's page
 * name, which is skipped when that name is empty, and then ask the fragment to open its picker.
 */
package unnamed;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.comment.PostCommentFragment;
import app.page.Analytics;
import app.page.JsonPair;
import kotlin.jvm.internal.Intrinsics;

public final class PictureClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PictureClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Starts true and is cleared only when the page name has characters, so an empty page name
        // suppresses the event but not the picker.
        boolean isEmpty = true;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // Kind 1 calls requestPickVideo after the event, with no count passed.
            String pageName = ((PostCommentFragment) this.owner).getPageName();
            Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
            if (pageName.length() != 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                Analysis analysis = Analytics.newAnalysis();
                analysis.setPageName(pageName);
                analysis.setActionType("pictureclick");
                Analytics.reporter.report(analysis);
            }
            ((PostCommentFragment) this.owner).requestPickVideo();
        } else {
            // Kind 0 reports the same action type as kind 1.
            String pageName2 = ((PostCommentFragment) this.owner).getPageName();
            Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
            if (pageName2.length() != 0) {
                isEmpty = false;
            }
            // Whether or not the event is sent, the picker then asks for the room left under nine.
            // With 3 images already selected it requests 6, and a null list counts as none, giving
            // 9.
            if (!isEmpty) {
                Analysis analysis2 = Analytics.newAnalysis();
                analysis2.setPageName(pageName2);
                analysis2.setActionType("pictureclick");
                Analytics.reporter.report(analysis2);
            }
            // at most 9 images in total
            ((PostCommentFragment) this.owner).requestPickImages(9 - (((PostCommentFragment) this.owner).selectedImages != null ? ((PostCommentFragment) this.owner).selectedImages.size() : 0));
        }
    }
}
