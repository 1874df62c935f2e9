package sdk.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

/**
 * Small helpers of the account SDK's login views.
 */
public class CollectionUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A progress bar drawable that fills with the given colour ("#rrggbb") as it advances. */
    public static Drawable createProgressDrawable(String color) {
        return new ClipDrawable(new ColorDrawable(Color.parseColor(color)), Gravity.START, ClipDrawable.HORIZONTAL);
    }
}
