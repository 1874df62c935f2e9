package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gartanex.future.marble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogFragmentTest {
    private final List<String> calls = new ArrayList<>();

    private CommonDialogFragment show(String content) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonDialogFragment dialog = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_param_1", "Unfollow?");
        bundle.putString("intent_param_2", content);
        bundle.putString("intent_param_3", "No");
        bundle.putString("intent_param_4", "Yes");
        bundle.putBoolean("intent_param_5", false);
        dialog.setArguments(bundle);
        dialog.dialogListener = new CommonDialogFragment.CommonDialogListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        };
        dialog.showDialog(activity.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void confirmButtonReachesOnConfirmThenCloses() {
        CommonDialogFragment dialog = show(null);
        View view = dialog.requireView();
        assertEquals("Unfollow?", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.desc).getVisibility());
        assertEquals("Yes", ((TextView) view.findViewById(R.id.btn_confirm)).getText().toString());
        assertFalse(dialog.isCancelable());

        view.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("confirm", "dismiss"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelButtonReachesOnCancel() {
        CommonDialogFragment dialog = show("The tag leaves your list");
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.desc).getVisibility());

        dialog.requireView().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(calls.contains("cancel"));
        assertFalse(calls.contains("confirm"));
    }
}
