package app.route.history;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import app.base.fragment.ActivityHost;
import app.router.Route;
import app.util4.AppUtils2;

import p0.d0.StringsKt;
import p0.y.c.Intrinsics;

public final class HistoryRoute implements Route {
    /**
     * Holds the id passed to the constructor as it is.
     */
    public final String url;

    public HistoryRoute(@NotNull String id) {
        Intrinsics.e(id, "id");
        this.url = id;
    }


    @Override
    public void handleEnter(@NotNull ActivityHost starter) {
        Intrinsics.e(starter, "starter");
        AppUtils2.startFromStarter(this, starter);
    }

    @Override
    public void handleExit(@NotNull ActivityHost starter) {
        Intrinsics.e(starter, "starter");

        //根据域名替换 scheme
        Uri parse = Uri.parse(url);
        String host = parse.getHost();
        // A URL with no host, such as a relative path, takes the else branch.
        if (host != null && StringsKt.e(host, "portal.example", false, 2)) {
            // Hosts containing the portal name are paired with "https" and all others with "http".
            String scheme = parse.getScheme();
            Intrinsics.c(scheme);
            StringsKt.z(url, scheme, "https", false, 4);
        } else {
            String scheme = parse.getScheme();
            Intrinsics.c(scheme);
            StringsKt.z(url, scheme, "http", false, 4);
        }
    }

    @Override
    public void handleUpdate(@NotNull ActivityHost starter) {
        Intrinsics.e(starter, "starter");
        AppUtils2.startMainActivity(this, starter);
    }

}
