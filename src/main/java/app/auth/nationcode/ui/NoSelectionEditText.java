/*
 * EditText whose caret cannot be moved and whose text cannot be selected: it turns off long-click
 * and the framework Editor's insertion and selection controllers, installs
 * SelectionActionModeCallback, and keeps the selection at the end of the text.
 */
package app.auth.nationcode.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class NoSelectionEditText extends AppCompatEditText {

    public NoSelectionEditText(Context context) {
        super(context, null);
        setLongClickable(false);
        // The controllers are switched off by reflection on TextView's private mEditor and two
        // flags of android.widget.Editor; if any lookup fails the exception is printed and
        // construction continues.
        try {
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(this);
            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabled = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabled.setAccessible(true);
            mInsertionControllerEnabled.set(editor, false);
            Field mSelectionControllerEnabled = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabled.setAccessible(true);
            mSelectionControllerEnabled.set(editor, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCustomSelectionActionModeCallback(new SelectionActionModeCallback(this));
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change, including a tap that would place the caret, is reset to a caret
        // after the last character.
        setSelection(getText().length());
    }
}
