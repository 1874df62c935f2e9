/*
 * Decides whether a URL maps to an in-app route and, for complete links, runs that route on the
 * activity at the top of the stack. handleUrl sends only http and https URLs through
 * handleInboundLinks into handleLink, with complete-link mode and FROM_OTHERS. Every other scheme
 * returns true without routing. handleLocalUrl only checks whether the scheme is in the custom
 * list. One eagerly created instance is shared through getInstance.
 */
package com.brimemex.future.marble.moudle.webview.model;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Keep;

import app.base.fragment.ActivityHost;
import app.lifecycle.ActivityStack;
import app.router.Route;
import app.router.UrlRouter;
import app.webview.callback.ArticleFragment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.regex.Pattern;

@Keep
public class SchemeHandler {
    public static final int FROM_HOMEPAGE = 23;
    public static final int FROM_OTHERS = 22;
    public static final String[] SCHEME_WHITELIST = {"http", "https"};
    public static final String[] SCHEME_BLACKLIST = {"ftp"};
    public static final String[] SCHEME_CUSTOMLIST = {"allfuturelocal"};
    public static final Pattern[] PATTERN_ADDHEADER = {Pattern.compile("htts")};
    public final List<String> ID_QUERY_KEYS = Arrays.asList("id", "networkId");
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    public static volatile SchemeHandler instance = new SchemeHandler();
    public boolean initCompleted = false;
    public BlockingQueue<Runnable> queueJsCommand = new ArrayBlockingQueue<Runnable>(8);

    public static SchemeHandler getInstance() {
        return SchemeHandler.instance;
    }

    /**
     * Returns false for a null url or when no activity is on top. When isCompleteLink is false, it
     * only reports whether a route exists and runs nothing. For a complete link, FROM_HOMEPAGE
     * runs handleExit and any other value runs handleEnter. The top activity is cast to
     * ActivityHost.
     */
    public boolean handleLink(String url, boolean isCompleteLink, int from) {
        if (url == null) {
            return false;
        }
        // The route is resolved before the activity check, so a missing top activity returns false
        // even when a route exists.
        Route route = UrlRouter.route(url);

        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return false;
        }
        if (!isCompleteLink) {
            return route != null;
        }
        if (route != null) {
            if (from == FROM_HOMEPAGE) {
                route.handleExit((ActivityHost) topActivity);
            } else {
                route.handleEnter((ActivityHost)topActivity);
            }
            return true;
        }
        return false;
    }

    public boolean handleInboundLinks(String url, boolean completeLink, int from) {
        boolean handled = this.handleLink(url, completeLink, from);
        return handled;
    }

    public boolean handleLocalUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // Uri.getScheme is null for a string without a scheme, and null is not in the list, so
        // such input gives false.
        return Arrays.asList(SCHEME_CUSTOMLIST).contains(scheme);
    }


    public boolean handleUrl(String url, ArticleFragment fragment) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // An https URL goes to routing. A mailto URL skips this branch and the method returns
        // true.
        if (Arrays.asList(SCHEME_WHITELIST).contains(scheme)) {
            return this.handleInboundLinks(url, true, FROM_OTHERS);
        }
        return true;
    }


}
