/*
 * Holds one changeable reference to a render host.
 */
package app.video.render;

public class RenderHolder {
    public RenderHost renderHost;
}
