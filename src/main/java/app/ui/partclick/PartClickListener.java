package app.ui.partclick;

/**
 * One callback per clickable part of the top bar; a part an implementer leaves out does nothing.
 */
public interface PartClickListener {
    default void onLeftPartClick() {
    }

    default void onRightPartClick() {
    }

    default void onFunctionPartClick() {
    }

    default void onRight2PartClick() {
    }
}
