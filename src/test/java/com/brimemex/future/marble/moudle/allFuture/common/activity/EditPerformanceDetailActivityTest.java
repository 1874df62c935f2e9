package com.brimemex.future.marble.moudle.allFuture.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.RichTextEditorPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rich editor: enter splits a block at the caret, delete at a block's start merges it back, H1 from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class EditPerformanceDetailActivityTest {

    private static EditText row(RichTextEditorPanel panel, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = panel.editor.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.rich_view);
    }

    private static void press(EditText text, int keyCode) {
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void enterSplitsDeleteMergesAndH1ComesBackInTheDocument() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPerformanceDetailActivity.class);
        EditPerformanceDetailActivity editor = Robolectric.buildActivity(EditPerformanceDetailActivity.class, intent).setup().visible().get();
        RichTextEditorPanel panel = editor.editorPanel;

        EditText first = row(panel, 0);
        first.setText("Lanterns river");
        first.setSelection(8);
        press(first, KeyEvent.KEYCODE_ENTER);
        assertEquals(2, panel.getData().size());
        assertEquals("Lanterns", panel.getData().get(0).source);
        assertEquals(" river", panel.getData().get(1).source);

        EditText second = row(panel, 1);
        second.setSelection(0);
        press(second, KeyEvent.KEYCODE_DEL);
        assertEquals(1, panel.getData().size());
        assertEquals("Lanterns river", panel.getData().get(0).source);

        row(panel, 0);
        RecyclerView menu = panel.bottomBar.findViewById(R.id.rv_bottom);
        menu.findViewHolderForAdapterPosition(panel.bottomBar.getMenuList().indexOf("H1")).itemView.findViewById(R.id.im_icon).performClick();
        assertEquals("H1", panel.getData().get(0).style);

        String json = panel.getJsonData();
        assertTrue(json, json.contains("Lanterns river") && json.contains("\"H1\""));
    }
}
