package app.locale.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.city.FragmentHosting;
import backend.MainLooper;
import app.ui.share.BaseFragment;

/** The location dialog over a page: it fades in; cancel fades it out, "settings" opens the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class LocationDialogTest {
    /** A bare page the dialog opens over, as the city picker and the map do. */
    public static class Page extends BaseFragment {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private LocationDialog show(SupportActivity[] activity) throws Exception {
        Page page = new Page();
        activity[0] = FragmentHosting.host(page);
        LocationDialog dialog = new LocationDialog("Turn on location to see events near you.");
        page.extraTransaction().startDontHideSelf(dialog);
        FragmentHosting.await(() -> dialog.getView() != null && dialog.getView().getAlpha() == 1f);
        return dialog;
    }

    @Test
    public void fadesInWithItsTextAndCancelFadesItOut() throws Exception {
        SupportActivity[] activity = new SupportActivity[1];
        LocationDialog dialog = show(activity);
        assertEquals("Turn on location to see events near you.",
                ((TextView) dialog.requireView().findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(1f, dialog.requireView().findViewById(R.id.cl_root).getAlpha(), 0.001f);

        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        FragmentHosting.await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        assertNull(shadowOf(activity[0]).getNextStartedActivity());
    }

    @Test
    public void aDialogTheSystemRecreatesKeepsItsText() throws Exception {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup().get().loadRootFragment(android.R.id.content, new Page());
        controller.get().findFragment(Page.class).extraTransaction().startDontHideSelf(new LocationDialog("Turn on location to see events near you."));
        MainLooper.settle();

        controller.recreate(); // as after a rotation: the fragment manager makes the dialog anew
        MainLooper.settle();
        LocationDialog dialog = controller.get().findFragment(LocationDialog.class);
        assertEquals("Turn on location to see events near you.",
                ((TextView) dialog.requireView().findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void settingsClosesItAndOpensThisAppsSettingsPage() throws Exception {
        SupportActivity[] activity = new SupportActivity[1];
        LocationDialog dialog = show(activity);

        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        FragmentHosting.await(() -> !dialog.isAdded());

        assertFalse(dialog.isAdded());
        Intent settings = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertTrue(settings.getData().toString().endsWith(activity[0].getPackageName()));
    }
}
