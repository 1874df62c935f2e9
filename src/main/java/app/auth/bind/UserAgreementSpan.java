/*
 * Clickable span in the agreement text that opens the user service agreement page in
 * CommonH5Activity and is drawn in the link colour without an underline.
 */
package app.auth.bind;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.h5.CommonH5Activity;

import app.url.BaseUrlManager;
import app.util.ResourceUtils;

public final class UserAgreementSpan extends ClickableSpan {
    public final PhoneInputFragment host;

    public UserAgreementSpan(PhoneInputFragment phoneInputFragment) {
        this.host = phoneInputFragment;
    }

    @Override
    public void onClick(View view) {
        CommonH5Activity.Companion companion = CommonH5Activity.Companion;
        Context requireContext = this.host.requireContext();
        BaseUrlManager instance = BaseUrlManager.getInstance();
        // The URL is built at click time from BaseUrlManager's current base URL plus a fixed path,
        // so a base URL change needs no new span; the third argument is null.
        CommonH5Activity.actionStart(requireContext, instance.getBaseUrl() + "/user-service-agreement.html", null);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Removes the default underline and sets colour_3975f6, giving the same look as the other
        // agreement spans.
        textPaint.setUnderlineText(false);
        textPaint.setColor(ResourceUtils.getColor2(R.color.color_3975f6));
    }
}
