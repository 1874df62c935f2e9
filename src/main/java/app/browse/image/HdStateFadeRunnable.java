/*
 * Posted by HdImageTarget after an HD load to fade the fragment's HD status label from opaque to
 * transparent over 500 ms.
 */
package app.browse.image;

import app.util6.CommonUtils;

public class HdStateFadeRunnable implements Runnable {
    public final HdImageTarget host;

    public HdStateFadeRunnable(HdImageTarget host) {
        this.host = host;
    }

    @Override
    public void run() {
        CommonUtils.animateAlpha(host.fragment.tvHDState, 1.0f, 0.0f, 500L);
    }
}
