package app.rich.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The rich editor's style bar: a style toggles on and back to plain text, media buttons only act. */
@RunWith(RobolectricTestRunner.class)
public class RichBottomToolbarTest {

    private static View button(RichBottomToolbar toolbar, String key) {
        RecyclerView menu = toolbar.findViewById(R.id.rv_bottom);
        // a style click redraws the whole bar, so lay it out again first
        toolbar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        toolbar.layout(0, 0, 1000, 200);
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(toolbar.getMenuList().indexOf(key));
        assertNotNull(key, holder);
        return holder.itemView.findViewById(R.id.im_icon);
    }

    @Test
    public void aStyleTogglesOnAndOffWhileMediaButtonsLeaveItAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RichBottomToolbar toolbar = new RichBottomToolbar(activity);
        List<String> heard = new ArrayList<>();
        toolbar.setBottomStyleClickListener(key -> {
            heard.add("style " + key);
            return Unit.INSTANCE;
        });
        toolbar.setBottomStyleImageClickListener(view -> {
            heard.add("image");
            return Unit.INSTANCE;
        });
        toolbar.setEditorBottomEnabled(true);
        assertEquals(List.of("H1", "H2", "REFER", "OL", "UL", "IMAGE", "VIDEO"), toolbar.getMenuList());

        button(toolbar, "H2").performClick();
        assertEquals("H2", toolbar.getStyleKey());
        button(toolbar, "IMAGE").performClick();
        assertEquals("H2", toolbar.getStyleKey());
        button(toolbar, "H2").performClick();
        assertEquals("CONTENT", toolbar.getStyleKey());
        assertEquals(List.of("style H2", "image", "style CONTENT"), heard);

        toolbar.setTipsText("Live music");
        assertEquals("Posting to Live music", ((TextView) toolbar.findViewById(R.id.tv_tips_text)).getText().toString());
        toolbar.findViewById(R.id.im_close).performClick();
        assertEquals(View.GONE, toolbar.findViewById(R.id.lin_tips).getVisibility());
    }
}
