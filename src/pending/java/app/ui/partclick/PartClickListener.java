package app.ui.partclick;

/**
 * One callback per clickable part; implementers must handle all four.
 */
public interface PartClickListener {
    void onLeftPartClick();

    void onRightPartClick();

    void onFunctionPartClick();

    void onRight2PartClick();
}
