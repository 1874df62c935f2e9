/*
 * Finds the six views of one card layout by id once, in the constructor, so code that binds a card
 * can reuse them without further lookups. A view id missing from the layout leaves its field null.
 */
package app.future.tuition.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class TuitionCardHolder {

    public ImageView topImage;
    public ImageView topRightImage;
    public ImageView contentImage;
    /**
     * A NestedScrollView, so the card's content can scroll when it is taller than the card.
     */
    public NestedScrollView scrollContent;
    public TextView noInterestButton;
    public TextView haveInterestButton;

    public TuitionCardHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.topImage = (ImageView)view.findViewById(R.id.img_top);
        this.topRightImage = (ImageView)view.findViewById(R.id.img_top_end);
        this.contentImage = (ImageView)view.findViewById(R.id.img_content);
        this.scrollContent = (NestedScrollView)view.findViewById(R.id.scroll_content);
        this.noInterestButton = (TextView)view.findViewById(R.id.btn_no_interest);
        this.haveInterestButton = (TextView)view.findViewById(R.id.btn_have_interest);

    }
}
