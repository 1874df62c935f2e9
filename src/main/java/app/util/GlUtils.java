/*
 * Finds the device's maximum OpenGL ES texture size. It opens the default EGL display, creates a
 * 64x64 pbuffer surface and a version-1 context, makes them current and queries
 * GL_MAX_TEXTURE_SIZE, then tears everything down. The result is cached in maxTextureSize, so
 * later calls skip EGL entirely. A zero result fails the positive check, so the next call queries
 * again.
 */
package app.util;

import android.opengl.EGL14;
import android.opengl.GLES10;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GlUtils {
    public static int maxTextureSize = 0;

    public static int queryMaxTextureSize() {
        if (maxTextureSize > 0)
            return maxTextureSize;
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version); // Query a configuration for pbuffer
        int[] configurationsAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configurations = new EGLConfig[1];
        int[] totalConfigurations = new int[1];
        egl.eglChooseConfig(display, configurationsAttributes, configurations, 1, totalConfigurations);
        int configurationCount = totalConfigurations[0];
        EGLConfig config = configurations[0];
        int[] attributes = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, attributes); // Create a context
        // The client-version attribute asks for an OpenGL ES 1 context, which matches the GLES10
        // query below.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes); // Make the context current
        // A context must be current on this thread before glGetIntegerv, or the GL call has
        // nothing to answer from.
        egl.eglMakeCurrent(display, surface, surface, eglContext); // We can now query the value using plain OpenGL ES 1.0
        int[] textures = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textures, 0);
        maxTextureSize = textures[0];
        // Unbinding first lets the surface and context be destroyed at once, and eglTerminate then
        // releases the display connection.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT); // Release resources
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);
        return maxTextureSize;
    }
}
