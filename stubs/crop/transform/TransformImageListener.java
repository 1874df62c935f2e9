// Stand-in for the uCrop library's image transform listener (the app embeds uCrop under its own
// packages; no registry serves that copy): told when the crop image loads, fails, rotates or scales.
package crop.transform;

public interface TransformImageListener {
    default void onLoadComplete() {
    }

    default void onLoadFailure(Exception e) {
    }

    default void onRotate(float currentAngle) {
    }

    default void onScale(float currentScale) {
    }
}
