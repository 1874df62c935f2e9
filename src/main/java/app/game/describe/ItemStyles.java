/*
 * Builds a fixed set of preset styles for detail-page items when an instance is created, resolving
 * colors and drawables at that moment.
 */
package app.game.describe;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

public final class ItemStyles {

    /**
     * Mask 52 sets bits 4 and 16, which TextStyle reads: bold becomes false and the null padding
     * is replaced by an all-zero inset; the 32 bit has no branch there.
     */
    public TextStyle normalStyle = new TextStyle(ResourceUtils.getColor2(R.color.text_3),

        16.0F,
        false,
        new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8),
        null,
        null,

        52);

    /**
     * Mask 48 replaces only the padding with a zero inset, so the explicit bold true is kept.
     */
    public TextStyle titleStyle = new TextStyle(ResourceUtils.getColor2(R.color.text_1A),


        18.0F,

        true,

        new EdgeInset(16.0F, 24.0F, 16.0F, 0.0F, 8),

        null,
        null,
        48);
    public TextStyle subtitleStyle =
        new TextStyle(ResourceUtils.getColor2(R.color.text_1A),
            16.0F,

            true,
            new EdgeInset(16.0F, 24.0F, 16.0F, 0.0F, 8),
            null,

            null,
            48);
    /**
     * The only preset built with the six-argument constructor, so its padding and background are
     * used as given and its margin keeps a bottom of 8.
     */
    public TextStyle tagStyle = new TextStyle(ResourceUtils.getColor2(R.color.text_1A),
        14.0F,

        true,
        new EdgeInset(16.0F, 14.0F, 16.0F, 8.0F),
        new EdgeInset(11.0F, 2.0F, 4.0F, 2.0F),
        ResourceUtils.getDrawable(R.drawable.community_refer_background));


    /**
     * Built from the same arguments as normalStyle and tertiaryStyle.
     */
    public TextStyle secondaryStyle = new TextStyle(ResourceUtils.getColor2(R.color.text_3),
        16.0F,

        false,
        new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8),
        null,
        null,
        52);

    public TextStyle tertiaryStyle = new TextStyle(ResourceUtils.getColor2(R.color.text_3),

        16.0F,

        false,

        new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8),
        null,
        null,
        52);

    /**
     * Mask 5 leaves bit 2 clear, so MarginStyle keeps this margin; padding and background end up
     * null.
     */
    public MarginStyle spacerStyle = new MarginStyle(null,
        new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8),
        null,
        5);

    public SpacingStyle dividerStyle =
        new SpacingStyle(null,
            new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8),
            null, 5);

}
