package app.filter.dimen;

import app.util.ResourceUtils;

/**
 * Values are computed once at class load. Example: a 1080px screen at density 3 gives 20dp = 60px,
 * so itemWidthThird = (1080-60-60)/3 = 320.
 */
public final class Dimens {

    public static final int horizontalPadding = ResourceUtils.dpToPxRounded(20f);

    public static final int verticalSpacing = ResourceUtils.dpToPxRounded(20f);

    // Cell width when a row holds three options
    public static final int itemWidthThird = (ResourceUtils.getScreenWidth() - horizontalPadding - verticalSpacing) / 3;

    // Cell width when a row holds four options
    public static final int itemWidthQuarter = (ResourceUtils.getScreenWidth() - horizontalPadding - verticalSpacing) / 4;

    public static final int sideSpacing = ResourceUtils.dpToPxRounded(16f);

    public static final int itemSpacing = ResourceUtils.dpToPxRounded(16f);

    // Cell width of a time item, four per row with a fixed gap of 30px
    public static final int itemWidthWithGap = (ResourceUtils.getScreenWidth() - sideSpacing - itemSpacing - 30) / 4;

}
