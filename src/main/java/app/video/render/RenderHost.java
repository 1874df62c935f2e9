/*
 * Contract for an object that exposes the view video is drawn into.
 */
package app.video.render;

import android.view.View;

public interface RenderHost {

    View getRenderView();
}
