/*
 * Holds static helpers used across the app: preference and SSO config storage, a shared loading
 * dialog, network and device queries, view sizing and status-bar styling, bitmap decoding and
 * compression, animator inflation from XML, and mapping of network errors to NetException codes.
 * appContext and ssoContext must be assigned before the preference, clipboard, keyboard and SSO
 * helpers run, because those helpers dereference them directly. showLoading and dismissLoading
 * share loadingDialog and must run on the main thread. Screen size and status-bar height are
 * cached in static fields once a positive value is read. Animator XML flows from parseAnimator
 * into parseObjectAnimator and createPropertyValuesHolder, which turn typed attribute arrays into
 * PropertyValuesHolders.
 */
package app.util6;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.TypedArrayUtils;
import androidx.core.graphics.PathParser;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import app.dialog.loading.LoadingDialog;
import app.image.cache.AppRequestManager;
import app.lifecycle.ActivityStack;
import app.net.rx.ApiException;
import app.net.rx.NetException;
import app.recycler.touch.GestureInterceptor;
import app.recycler.touch.HeightAnimationListener;
import app.recycler.touch.ItemTapListener;
import app.rom.RomType;
import app.util.FadeListener;
import app.util.GlUtils;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.buffer.ByteChunk;
import app.util3.Utils;
import app.util4.Base64Encoder;
import app.util4.SsoKeyCodec;

import com.bratelor.dls.marble.baseui.R;
import com.bratelor.dls.marble.baseui.dialog.loading.ActivityLoadingObserver;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import retrofit2.HttpException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared static helpers. The code also calls them through the merged helper app.util6.s (also
 * written x0.x.s and r0.x.s); those calls point here, by these names:
 * <pre>
 * s.a_4  MyApplication.appContext      s.e_3  loadingDialog
 * s.v1   showLoading                   s.U    dismissLoading          s.a    checkMainThread
 * s.K0   isEmpty                       s.Q0   isNetworkConnected      s.N0   isWifiConnected
 * s.A0   getPrefString                 s.d1   putPrefString           s.h0   getPrefInt
 * s.b1   putPrefInt                    s.Z    getPrefBoolean          s.a1   putPrefBoolean
 * s.o0   getPrefObject                 s.c1   putSerializable         s.S    removePref
 * s.A1   getRequestManager(Context)    s.C1   getRequestManager(FragmentActivity)
 * s.B1   getRequestManager(Fragment)   s.H0   inflateView             s.L    createStaticLayout
 * s.h1   setViewHeight                 s.u1   setViewWidth            s.k1   setViewSize
 * s.q1   setPaddingDefault             s.n1   setPaddingAuto          s.o1   setMarginsDefault
 * s.z1   setVisibleOrGone              s.l1   setItemClickListener    s.k0   getDrawHeight
 * s.l0   getDrawWidth                  s.z0   getStatusBarHeight      s.v0   getScreenHeight
 * s.w0   getScreenWidth                s.r1   setStatusBarColor       s.m1   setLightStatusBar
 * s.g1   clearLightStatusBar           s.t1   setTransparentStatusBar s.s1   setTransparentLightStatusBar
 * s.J2   setTransparentStatusBar       s.w1   showSoftInput2          s.X0   focusAndShowKeyboard
 * s.G0   hideSoftInput                 s.f0   getFileSize             s.R    deleteFile
 * s.Y    formatFileSize                s.N    getImageSize            s.Y0   checkWriteStoragePermission
 * s.E0   handleException               s.P2   AppUtils2.showToast
 * </pre>
 * Callers that name these helpers otherwise point here too: applyTranslucentStatus =
 * setTransparentStatusBar, applyStatusBarStyle and setLightSystemBars = setLightStatusBar,
 * getAppContext() = appContext, getSpBoolean = getPrefBoolean, glideWith/requestManager/
 * getFragmentRequestManager = getRequestManager, setItemClickHandler = setItemClickListener,
 * setMarginsDefault$default = setMarginsDefault, setRippleBackground$default = setRippleBackground,
 * setVisible = setVisibleOrGone, setWidth = setViewWidth, viewToBitmap = createBitmapFromView.
 * The merged helper app.util4.y points at AppUtils2: y.f2 showToast, y.j1 replaceIfEmpty,
 * y.T getContentParent, y.k1 inflateView, y.j2 parseColor, y.n2 trapToRect; y.k0 is
 * java.util.Objects.requireNonNull.
 */
public class CommonUtils {


    /**
     * Treats null the same as a collection with no elements, so callers need no separate null
     * check before reading the size.
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Throws IllegalArgumentException carrying errorMessage when expression is false; otherwise it
     * returns without side effects.
     */
    public static void checkArgument(boolean expression, String errorMessage){
        if (!expression)
            throw new IllegalArgumentException(errorMessage);
    }


    /**
     * Mixes two ARGB colors by fraction. Each channel is unpacked to the 0..1 range, and the RGB
     * channels are moved into linear light with toLinear. Each pair is then combined through
     * Utils.scaleAndOffset, with the start value as both its second and fourth argument. The
     * results are re-encoded with toGamma and repacked. Alpha skips the gamma conversion on both
     * sides.
     */
    public static int blendColor(float fraction, int startColor, int endColor) {
        // Equal colors are returned unchanged, which skips the gamma round trip and any rounding
        // it could introduce.
        if (startColor == endColor) return startColor;
        // Shifts and 0xff masks pull out each byte, and the division by 255 maps it to 0..1. Alpha
        // keeps this scale, while red, green and blue go through toLinear.
        final float startA = (startColor >> 24 & 0xff) / 255f;
        final float startR = toLinear((startColor >> 16 & 0xff) / 255f);
        final float startG = toLinear((startColor >> 8 & 0xff) / 255f);
        final float startB = toLinear((startColor & 0xff) / 255f);
        final float endR = toLinear((endColor >> 16 & 0xff) / 255f);
        final float endG = toLinear((endColor >> 8 & 0xff) / 255f);
        final float endB = toLinear((endColor & 0xff) / 255f);
        // Alpha is handed over without linearizing, so its blend follows the raw 0..1 values while
        // the color channels follow linear light.
        final float a = Utils.scaleAndOffset((endColor >> 24 & 0xff) / 255f, startA, fraction, startA);
        final float r = Utils.scaleAndOffset(endR, startR, fraction, startR);
        final float g = Utils.scaleAndOffset(endG, startG, fraction, startG);
        final float b = Utils.scaleAndOffset(endB, startB, fraction, startB);
        // The linear results are converted back with toGamma and scaled to 0..255 before rounding,
        // so the packed int is ordinary sRGB again.
        final float r2 = toGamma(r) * 255f;
        final float g2 = toGamma(g) * 255f;
        final float b2 = toGamma(b) * 255f;
        // Rounded channels are packed with alpha in bits 24-31, red in 16-23, green in 8-15 and
        // blue in 0-7.
        return Math.round(a * 255f) << 24
                | Math.round(r2) << 16
                | Math.round(g2) << 8
                | Math.round(b2);
    }

    /**
     * Applies the sRGB decoding curve. Values at or below 0.04045 use the straight segment
     * (divided by 12.92), and larger ones use ((c+0.055)/1.055)^2.4. For example, 0.5 becomes
     * about 0.214.
     */
    public static float toLinear(float component) {
        return (component <= 0.04045f) ? component / 12.92f
                : (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Inverse of toLinear. Values at or below 0.0031308 are multiplied by 12.92, and larger ones
     * become 1.055*c^(1/2.4)-0.055. For example, 0.214 returns to about 0.5.
     */
    public static float toGamma(float component) {
        return (component <= 0.0031308f) ? component * 12.92f
                : (float)(Math.pow(component, 1 / 2.4f) * 1.055f - 0.055f);
    }

    /**
     * The one loading dialog that showLoading creates and dismissLoading clears back to null. Both
     * methods pass checkMainThread before touching it, so the field has no locking.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * Compares the current thread with the main Looper's thread and throws IllegalStateException
     * naming op on any other thread. Android dialogs have to be shown and dismissed on the UI
     * thread.
     */
    public static void checkMainThread(String op) {
        Thread mainThread = Looper.getMainLooper().getThread();
        Thread thread = Thread.currentThread();
        boolean isMainThread = mainThread == thread;
        if (!isMainThread) {
            throw new IllegalStateException("Cannot invoke "+op+" on a background thread");
        }
    }


    public static void showLoading() {
        checkMainThread("show");
        // The top activity from ActivityStack is cast to FragmentActivity, so a top activity of
        // another type makes the cast throw ClassCastException. A null result is handled below by
        // showing nothing.
        FragmentActivity activity = (FragmentActivity) ActivityStack.getInstance().getTopActivity();
        // If a dialog is already showing for this same activity, the call returns, so repeated
        // calls do not stack dialogs. A showing dialog owned by another activity is not dismissed
        // here; the field is simply pointed at the new one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingDialog.getOwnerActivity() == activity) {
                return;
            }
        }
        if (activity != null) {
            // A new dialog is built on every call that gets past the check. Its owner activity is
            // recorded so the next call can compare it.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setOwnerActivity(activity);
            loadingDialog.show();
            // Each newly shown dialog adds another ActivityLoadingObserver to the activity's
            // lifecycle.
            activity.getLifecycle().addObserver(new ActivityLoadingObserver(activity));
        }
    }

    public static void dismissLoading() {
        checkMainThread("cancel");
        // Works on a local copy of the field. When no dialog exists, the method returns without
        // changing any state.
        Dialog dialog = loadingDialog;
        if (dialog == null) {
            return;
        }
        // Exceptions from dismiss are swallowed. The finally block sets the field to null in every
        // case, so the next showLoading always creates a fresh dialog.
        try {
            if (dialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Application context read by the preference, clipboard, keyboard, process-name, screen-size
     * and item-click helpers. It must be set before any of them run, since none of them checks it
     * for null.
     */
    public static Context appContext;

    /**
     * Reads key from the private preferences file called name and returns defaultValue when the
     * key is absent.
     */
    public static String getPrefString(String name, String key, String defaultValue) {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }




    /**
     * Glide's request manager is cast to AppRequestManager. The cast only holds when Glide is set
     * up to produce that subclass; otherwise ClassCastException is thrown here.
     */
    public static AppRequestManager getRequestManager(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    /**
     * Fragment-scoped variant: Glide ties the requests of the returned manager to the fragment's
     * lifecycle. The same cast rule applies.
     */
    public static AppRequestManager getRequestManager(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    /**
     * Activity-scoped variant, with the same cast rule as the Context overload.
     */
    public static AppRequestManager getRequestManager(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    /**
     * Replaces the primary clip with content through the clipboard's plain-text setText call.
     * appContext must already be set.
     */
    public static void copyToClipboard(String content) {
        ClipboardManager manager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(content);
    }

    /**
     * Formats the current date as a four-digit year, two-digit month and two-digit day with no
     * separators, in the default time zone.
     */
    public static String getDateString() {
        Date date = new Date();
        String format = "yyyyMMdd";
        return TextUtils.isEmpty(format) ? null : new SimpleDateFormat(format).format(date);
    }

    /**
     * Builds a 17-character stamp from the current time: year through seconds followed by three
     * millisecond digits. Two calls within the same millisecond return the same value.
     */
    public static String getTimestamp() {
        final Date date = new Date(System.currentTimeMillis());
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return dateFormat.format(date);
    }

    /**
     * True only when there is an active network and it reports itself connected; with no active
     * network the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    /**
     * Walks every network interface and every address on it, keeping non-loopback IPv4 addresses
     * and joining them with commas. With onlyMobile, interfaces whose lowercased name contains
     * wlan are skipped. Any exception, such as from getNetworkInterfaces, returns an empty string
     * instead of a partial list.
     */
    public static String getIpv4Address(boolean onlyMobile) {
        StringBuilder ipV4 = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // The interface-name test sits inside the address loop, so it runs once per
                    // address, with the same effect as skipping the whole interface.
                    if (onlyMobile && networkInterface.getName().toLowerCase().contains("wlan")) {
                        continue;
                    }
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipV4.append(inetAddress.getHostAddress()).append(",");
                    }
                }
            }
            // Drops the trailing comma left after the last address. An empty builder is skipped,
            // so the delete never gets a negative start.
            if (!TextUtils.isEmpty(ipV4)) {
                ipV4 = ipV4.delete(ipV4.length() - 1, ipV4.length());
            }
            String mIpv4Str = "IPV4 ip：" + ipV4;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return ipV4.toString();
    }

    /**
     * Finds this process's name by matching android.os.Process.myPid() against the running app
     * processes. A null list, no matching pid, or a matching entry with a null name all give an
     * empty string.
     */
    public static String getCurrentProcessName() {
        List<ActivityManager.RunningAppProcessInfo> mRunningProcess =
                ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningAppProcesses();
        if (mRunningProcess == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : mRunningProcess) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Works like getIpv4Address for IPv6, with two differences: wlan interfaces are skipped before
     * any address is examined, and link-local addresses are also dropped. With planeIpv6 set, only
     * addresses whose text starts with 2409:89 are kept. Any exception returns an empty string.
     */
    public static String getIpv6Address(boolean onlyMobile, boolean planeIpv6) {
        StringBuilder ipV6 = new StringBuilder();
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (onlyMobile && networkInterface.getName().toLowerCase().contains("wlan")) {
                    continue;
                }
                for (Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        if (!inetAddress.isLinkLocalAddress()) {
                            String mIpv6Str = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(mIpv6Str)) {
                                if (planeIpv6) {
                                    if (mIpv6Str.startsWith("2409:89")) {
                                        ipV6.append(mIpv6Str).append(",");
                                    }
                                } else {
                                    ipV6.append(mIpv6Str).append(",");
                                }
                            }
                        }
                    }
                }
            }
            // Removes the trailing comma, leaving a comma-separated list, or an empty string when
            // nothing matched.
            if (!TextUtils.isEmpty(ipV6)) {
                ipV6 = ipV6.delete(ipV6.length() - 1, ipV6.length());
            }
            String mIpv6Str = ipV6.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return ipV6.toString();
    }

    /**
     * Classifies the active network as 0 (none or other), 1 (Wi-Fi), or 2 or 3 (mobile). A mobile
     * network with null or empty extra info stays 0. Extra info equal to cmnet, ignoring case,
     * gives 3, and any other extra info gives 2.
     */
    public static int getNetworkType(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        int netType = 0;
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo == null || extraInfo.isEmpty()) {
                return netType;
            }
            if (extraInfo.equalsIgnoreCase("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        }
        return netType;
    }

    /**
     * Space left for content: measured height minus top and bottom padding. It only means
     * something after measurement, and it can be negative when padding exceeds the measured size.
     */
    public static final int getDrawHeight(View viewDrawHeight) {
        return viewDrawHeight.getMeasuredHeight()
                - viewDrawHeight.getPaddingTop()
                - viewDrawHeight.getPaddingBottom();
    }

    /**
     * The horizontal counterpart of getDrawHeight, subtracting left and right padding from the
     * measured width.
     */
    public static final int getDrawWidth(View viewDrawWidth) {
        return viewDrawWidth.getMeasuredWidth()
                - viewDrawWidth.getPaddingLeft()
                - viewDrawWidth.getPaddingRight();
    }

    /**
     * Parses size values such as "sw0.5" (screen width), "pw0.5" (parent width),
     * "sh0.5" (screen height) and "ph0.5" (parent height); -1 where no value applies.
     */
    public static final int[] calcLayoutWidthHeight(View viewLayoutWidthHeight,
            String widthValue, String heightValue,
            int parentWidth, int parentHeight, int selfWidth,
            int selfHeight) {
        // Both entries start at -1, which stays in place wherever no size can be derived; the
        // Integer values are unboxed into the int array.
        Integer width = -1;
        Integer height = -1;
        int[] calcSizes = new int[]{width, height};
        // With neither value given, the -1 pair is returned at once.
        if (TextUtils.isEmpty(widthValue) && TextUtils.isEmpty(heightValue)) {
            return calcSizes;
        }
        if (!TextUtils.isEmpty(widthValue)) {
            // The prefix match ignores case, so SW0.5 also works. The prefix is stripped and the
            // rest parsed as a float; text that does not parse leaves -1.
            if (StringsKt.startsWith(widthValue, "sw", true)) {
                Float valueOrNull = StringsKt.toFloatOrNull(
                        StringsKt.replace(widthValue, "sw", "", true));
                if (valueOrNull != null) {
                    float value = valueOrNull;
                    Context context = viewLayoutWidthHeight.getContext();
                    Resources resources = context.getResources();
                    // The fraction applies to the screen width minus the view's own width,
                    // truncated toward zero. For example, 0.5 on a 1080 px screen with a 200 px
                    // view gives (int)(0.5*880) = 440.
                    calcSizes[0] = (int) (value * (resources.getDisplayMetrics().widthPixels - selfWidth));
                }
            } else if (StringsKt.startsWith(widthValue, "pw", true)) {
                Float valueOrNull = StringsKt.toFloatOrNull(
                        StringsKt.replace(widthValue, "pw", "", true));
                if (valueOrNull != null) {
                    float value = valueOrNull;
                    // Same formula against the parent: value*(parentWidth-selfWidth), truncated.
                    // For example, pw0.25 with a 600 px parent and a 100 px view gives 125.
                    calcSizes[0] = (int) (value * (parentWidth - selfWidth));
                }
            }
        }
        // Height is handled independently of width with the sh and ph prefixes. An unknown prefix
        // leaves -1.
        if (!TextUtils.isEmpty(heightValue)) {
            if (StringsKt.startsWith(heightValue, "sh", true)) {
                Float valueOrNull = StringsKt.toFloatOrNull(
                        StringsKt.replace(heightValue, "sh", "", true));
                if (valueOrNull != null) {
                    float value = valueOrNull;
                    Context context = viewLayoutWidthHeight.getContext();
                    Resources resources = context.getResources();
                    // Uses display heightPixels minus selfHeight. For example, sh0.25 on a 2000 px
                    // screen with a 400 px view gives 400.
                    calcSizes[1] = (int) (value * (resources.getDisplayMetrics().heightPixels - selfHeight));
                }
            } else if (StringsKt.startsWith(heightValue, "ph", true)) {
                Float valueOrNull = StringsKt.toFloatOrNull(
                        StringsKt.replace(heightValue, "ph", "", true));
                if (valueOrNull != null) {
                    float value = valueOrNull;
                    calcSizes[1] = (int) (value * (parentHeight - selfHeight));
                }
            }
        }
        return calcSizes;
    }

    /**
     * Hides the keyboard for the window identified by binder. HIDE_NOT_ALWAYS leaves it open if it
     * was shown with SHOW_FORCED.
     */
    public static void hideSoftInput(IBinder binder) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Delegates to showSoftInput2, so both names make the same implicit request.
     */
    public static void showSoftInput(View view) {
        showSoftInput2(view);
    }

    /**
     * Asks the input method to show for view with SHOW_IMPLICIT. The request only takes effect
     * while view has input focus, which is why focusAndShowKeyboard focuses it first.
     */
    public static void showSoftInput2(View view) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A null target is ignored. The view is made focusable, given focus and has its cursor moved
     * to the end of its text before the keyboard request, so input continues after the existing
     * content.
     */
    public static void focusAndShowKeyboard(EditText target) {
        if (target != null) {
            target.setFocusable(true);
            target.setFocusableInTouchMode(true);
            target.requestFocus();
            target.setSelection(target.getText().length());
            showSoftInput2(target);
        }
    }

    /**
     * Deletes file at once if it is a regular file or an empty directory. Otherwise it recurses
     * into each child and then deletes that child. The directory passed in is left in place after
     * its children are removed, which is why deleteFile takes a deleteSelf flag.
     */
    public static void deleteRecursive(File file) {
        String[] children = file.list();
        // list() returns null for a plain file, so the isFile test decides that case. A directory
        // whose listing fails also gives null and falls through to listFiles below.
        if (file.isFile() || (children != null && children.length == 0)) {
            file.delete();
            return;
        }
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read, and then nothing more is
        // deleted.
        if (files == null) {
            return;
        }
        for (File child : files) {
            deleteRecursive(child);
            // Deleting the child after the recursive call removes directories that only became
            // empty once their contents were gone.
            child.delete();
        }
    }

    /**
     * Returns false only for null; a path that does not exist counts as success. Individual delete
     * results are not checked, so true does not prove everything was removed.
     */
    public static boolean deleteFile(File file, boolean deleteSelf) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        deleteRecursive(file);
        // deleteRecursive keeps the top directory, so this removes it now that its children are
        // gone.
        if (deleteSelf) {
            file.delete();
        }
        return true;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * later getPrefBoolean in the same process sees the value.
     */
    public static void putPrefBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads from the same private file that putPrefBoolean writes, returning defaultValue when the
     * key is missing.
     */
    public static boolean getPrefBoolean(String name, String key, boolean defaultValue) {
        SharedPreferences preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores an int under key and applies asynchronously, like the other put helpers.
     */
    public static void putPrefInt(String name, String key, int value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent. Reading a key that holds another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getPrefInt(String name, String key, int defaultValue) {
        SharedPreferences preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores a string under key. A null value is accepted by the editor and behaves like removing
     * the key.
     */
    public static void putPrefString(String name, String key, String value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes key from the named file; removing a missing key has no effect.
     */
    public static void removePref(String name, String key) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Serializes value with Java serialization and stores the bytes as an uppercase hex string
     * under key; getPrefObject reverses this. A non-Serializable value raises an IOException that
     * the catch only prints, so nothing is stored and the caller gets no signal.
     */
    public static void putSerializable(String name, String key, Object value) {
        try {
            if (value instanceof Serializable) {
                SharedPreferences.Editor editor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                ObjectOutputStream oos = new ObjectOutputStream(baos);

                oos.writeObject(value);

                // Each byte becomes two hex characters, so the stored string is twice the length
                // of the serialized bytes.
                String productBase64 = bytesToHexString(baos.toByteArray());

                editor.putString(key, productBase64);
                editor.apply();
            } else {
                throw new IOException("对象不可序列化");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Object> T getPrefObject(String name, String key) {
        T obj = null;
        try {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                String productBase64 = sharedPreferences.getString(key, "");
                if (TextUtils.isEmpty(productBase64)) {
                    return null;
                }
                byte[] base64Bytes = hexToBytes(productBase64);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                obj = (T) ois.readObject();
            } else {
                return null;
            }

        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Shows a picked picture in an image view, cropped to fill it: from path (a file:// or content address, such as
     * the one PathUtils keeps for an edited image), else from absolutePath; the placeholder while it loads.
     */
    public static void loadImage(String path, String absolutePath, android.widget.ImageView view, int placeholder) {
        Object source = !android.text.TextUtils.isEmpty(path) ? path : absolutePath;
        // Glide.with(view) scopes the request to the view's host. into(view) cancels any earlier
        // Glide request on the same view before starting this one.
        com.bumptech.glide.Glide.with(view).load(source).placeholder(placeholder).centerCrop().into(view);
    }

    /**
     * Picks the largest 1024-based unit the size reaches and prints one decimal place. For
     * example, 1536 gives 1.5KB, 3221225472 gives 3.0GB and 512 gives 512B. Zero and negative
     * sizes give an empty string. String.format follows the default locale, so the decimal mark
     * can be a comma.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "";
        }
        if (size >= 1024L * 1024 * 1024) {
            return String.format("%.1fGB", size / (1024f * 1024f * 1024f));
        }
        if (size >= 1024 * 1024) {
            return String.format("%.1fMB", size / (1024f * 1024f));
        }
        if (size >= 1024) {
            return String.format("%.1fKB", size / 1024f);
        }
        return String.format("%dB", size);
    }

    /**
     * A file returns its length, and a directory returns the recursive sum of the files beneath
     * it. Null or missing paths give 0. If reading a directory throws, the exception is printed
     * and the sum gathered up to that point is returned.
     */
    public static long getFileSize(File f) {
        if (f == null) {
            return 0;
        }
        if (!f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File flist[] = null;
        try {
            flist = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Writes each byte as two uppercase hex digits, padding values below 0x10 with a leading 0.
     * For example, bytes 0x0A and 0xFF become 0AFF. The 0xFF mask turns negative bytes into 0..255
     * before formatting.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String hexString = "";
        for (int i = 0; i < bytes.length; i++) {
            hexString = Integer.toHexString(0xFF & bytes[i]);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Parses pairs of hex digits, accepting either case after toUpperCase and ignoring surrounding
     * whitespace. An odd length or any non-hex character returns null instead of throwing. For
     * example, 0aff yields the bytes 10 and -1.
     */
    public static byte[] hexToBytes(String hexString) {
        String hexStringTemp = hexString.toUpperCase().trim();
        if (hexStringTemp.length() % 2 != 0) {
            return null;
        }
        byte[] ret = new byte[hexStringTemp.length() / 2];
        for (int i = 0; i < hexStringTemp.length(); i++) {
            int f = hexStringTemp.charAt(i);
            if (f >= '0' && f <= '9') {
                f -= '0';
            } else if (f >= 'A' && f <= 'F') {
                f -= 'A';
                f += 10;
            } else {
                return null;
            }
            // i advances here and again in the loop header, so each pass consumes two characters.
            // After this step i is odd, and i / 2 is the index of the pair: i=1 gives 0 and i=3
            // gives 1.
            i++;
            int s = hexStringTemp.charAt(i);
            if (s >= '0' && s <= '9') {
                s -= '0';
            } else if (s >= 'A' && s <= 'F') {
                s -= 'A';
                s += 10;
            } else {
                return null;
            }
            // High digit times 16 plus low digit, cast to byte, so FF (255) wraps to -1.
            ret[i / 2] = (byte) (f * 16 + s);
        }
        return ret;
    }

    /**
     * Checks through PackageManager whether this app's own package holds permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only for content URIs whose authority is exactly media; null gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null &&
                "content".equals(uri.getScheme()) &&
                "media".equals(uri.getAuthority());
    }

    /**
     * Returns packageName and versionName joined by &, or null when the package info cannot be
     * read.
     */
    public static String getAppVersion(Context mContext) {
        PackageInfo packageInfo = getPackageInfo(mContext);
        if (packageInfo == null) {
            return null;
        }
        PackageInfo info2 = getPackageInfo(mContext);
        return (info2 != null ? info2.packageName : null) + "&" + packageInfo.versionName;
    }

    /**
     * Takes the label PackageManager reports for this app. If that is null, it falls back to the
     * string resource named by labelRes. The (String) cast runs before the null check, so a label
     * that is not a String throws and ends in the catch. Any exception is printed and null
     * returned.
     */
    public static String getAppLabel(Context mContext) {

        try {
            PackageManager mPackageManager = mContext.getPackageManager();
            PackageInfo info1 = getPackageInfo(mContext);
            ApplicationInfo applicationInfo = mPackageManager.getApplicationInfo(info1 != null ? info1.packageName : null, 0);
            CharSequence applicationLabel = mPackageManager.getApplicationLabel(applicationInfo);
            String applicationLabelstr = (String) applicationLabel;
            if (applicationLabel != null) {
                return applicationLabelstr;
            }

            PackageInfo packageInfo = getPackageInfo(mContext);

            if (packageInfo != null) {
                int labelRes = packageInfo.applicationInfo.labelRes;
                applicationLabelstr = mContext.getResources().getString(labelRes);
                if (applicationLabelstr != null) {
                    return applicationLabelstr;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up this context's own package with no flags. NameNotFoundException is printed and null
     * returned, which getAppVersion and getAppLabel both check for.
     */
    public static PackageInfo getPackageInfo(Context mcontext) {
        PackageInfo pinfo = null;
        try {
            pinfo = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo;
    }


    /**
     * SSO values live in a separate preferences file, ssoconfigs, reached through ssoContext
     * rather than appContext. Every key first passes through SsoKeyCodec.encodeKey, so put, get
     * and remove must use the same plain key to reach the same stored entry.
     */
    public static long getSsoLong(String key, long defaultValue) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        return sharedPreferences.getLong(newKey, defaultValue);
    }


    /**
     * Stores a long under the encoded key; apply() writes to disk asynchronously.
     */
    public static void putSsoLong(String key, long intValue) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        sharedPreferences.edit().putLong(newKey, intValue).apply();
    }


    /**
     * Returns defaultValue when the encoded key is absent.
     */
    public static String getSsoString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        return sharedPreferences.getString(newKey, defaultValue);
    }

    /**
     * Context for the SSO preference helpers. It must be assigned before any getSso, putSso or
     * removeSsoConfig call. The lint suppression covers keeping a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context ssoContext;

    /**
     * Stores a string under the encoded key and applies asynchronously.
     */
    public static void putSsoString(String key, String stringValue) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        sharedPreferences.edit().putString(newKey, stringValue).apply();
    }

    /**
     * Removes the entry stored under the encoded form of key.
     */
    public static void removeSsoConfig(String key) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        sharedPreferences.edit().remove(newKey).apply();
    }


    /**
     * Reads an int under the encoded key. A value written there by putSsoLong is a long, and
     * reading it as an int makes SharedPreferences throw ClassCastException.
     */
    public static int getSsoInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = ssoContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String newKey = SsoKeyCodec.encodeKey(key);
        return sharedPreferences.getInt(newKey, defaultValue);
    }

    /**
     * Looks up a drawable by resource name in this app's package. getIdentifier returns 0 for
     * unknown names, and that is turned into Resources.NotFoundException, so callers never receive
     * 0.
     */
    public static int getDrawableResId(Context mContext, String drawableName) {
        int id = mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(drawableName);
        }
        return id;
    }

    /**
     * Same lookup for anim resources, also throwing NotFoundException instead of returning 0.
     */
    public static int getAnimResId(Context mContext, String animName) {
        int id = mContext.getResources().getIdentifier(animName, "anim", mContext.getPackageName());
        if (id == 0) {
            throw new Resources.NotFoundException(animName);
        }
        return id;
    }

    /**
     * Returns statusBarHeight once it is positive. Otherwise it first asks for the android
     * package's status_bar_height dimension, then falls back to reading the id from
     * com.android.internal.R$dimen by reflection. If both fail, 0 is returned and the lookup runs
     * again on the next call.
     */
    public static int getStatusBarHeight(Context mContext) {
        if (statusBarHeight <= 0) {
            int result = 0;
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = mContext.getResources().getDimensionPixelSize(resourceId);
            }
            if (result > 0) {
                statusBarHeight = result;
                return result;
            }
            try {
                @SuppressLint("PrivateApi")
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                // The reflective path instantiates R$dimen, reads the field as an Object and
                // parses its string form back into an int resource id.
                Object obj = c.newInstance();
                int id = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
                result = mContext.getResources().getDimensionPixelSize(id);
                statusBarHeight = result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return statusBarHeight;
    }

    /**
     * Cached pixel height of the status bar; 0 means it has not been found yet.
     */
    public static int statusBarHeight;

    /**
     * Reads heightPixels from appContext's display metrics once and caches it. Later calls return
     * the cached value even after the orientation or display changes.
     */
    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    /**
     * Screen size caches filled lazily by getScreenWidth and getScreenHeight; 0 means not yet
     * read.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Same lazy caching as getScreenHeight, using widthPixels.
     */
    public static int getScreenWidth() {
        if (screenWidth <= 0) {
            screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }


    /**
     * Uses the system Resources rather than an app context, so no context is needed and the value
     * is the device's default display density.
     */
    public static final float getDensity() {
        Resources system = Resources.getSystem();
        return system.getDisplayMetrics().density;
    }

    /**
     * Truncates the density toward zero, so 2.75 gives 2 and 1.5 gives 1.
     */
    public static final int getDensityPixels() {
        return (int) getDensity();
    }

    /**
     * Wraps the view's existing background in a RippleDrawable of rippleColor with no mask. Null
     * views, views without a background and views whose background is already a RippleDrawable are
     * left alone, so repeated calls do not nest ripples.
     */
    public static void setRippleBackground(View view, int rippleColor, Drawable content, int defaultsMask) {
        if (view != null) {
            if (view.getBackground() == null) {
                return;
            }
            if (view.getBackground() instanceof RippleDrawable) {
                return;
            }
            ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
            view.setBackground(new RippleDrawable(colorStateList, view.getBackground(), null));
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first because setStatusBarColor only takes effect
     * while the window draws its system bar backgrounds.
     */
    public static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The light-status-bar flag only exists from API 23, so older devices get a fully transparent
     * bar instead. From 23 on, only the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit is cleared and the
     * other visibility flags are kept.
     */
    public static void clearLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Before API 23 this paints the status bar a translucent black, 0x30000000. From API 23 it
     * sets the light-status-bar bit, which tells the system to draw dark icons, keeping the other
     * visibility flags.
     */
    public static void setLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x30000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Acts only on API 23 and above. It replaces all system UI visibility flags with
     * layout-fullscreen plus light status bar, so flags set earlier are dropped, and then makes
     * the bar transparent.
     */
    public static void setTransparentLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(0);
        }
    }

    /**
     * Lets content lay out under the status bar with LAYOUT_FULLSCREEN and LAYOUT_STABLE added to
     * the existing flags, and makes the bar transparent. From API 23 it also adds the
     * light-status-bar bit.
     */
    public static void setTransparentStatusBar(Window window) {
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Decodes the image at path, downsampled by whole factors of 1440 px, applies the EXIF
     * rotation and JPEG-encodes it. Quality starts at 100 and drops in steps of 10 while the
     * output exceeds 3 MB, stopping at 10. Failed decoding returns null. The ByteChunk carries the
     * bytes, with the bitmap's width in offset and its height in length.
     */
    public static ByteChunk compressImage(String path) {
        ByteChunk imageByteChunk = new ByteChunk();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = 1440;
        int h = 1440;
        // Integer division gives how many whole times each side exceeds 1440, and the larger
        // factor above 1 becomes inSampleSize. For example, 4000x3000 gives 2 and 2, so be is 2
        // and the bitmap decodes at about 2000x1500.
        int beWidth = options.outWidth / w;
        int beHeight = options.outHeight / h;
        int be = 1;
        if (beHeight > beWidth && beHeight > 1) {
            be = beHeight;
        } else if (beWidth > 1) {
            be = beWidth;
        }
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // rotateBitmap recycles the input when it makes a rotated copy, so only the returned
        // bitmap may be used after this line.
        bitmap = CommonUtils.rotateBitmap(path, bitmap);
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Each pass resets the buffer and re-encodes 10 quality points lower while the output is
        // above 3*1024*1024 bytes. At quality 10 the loop stops whatever the size, so the result
        // can still exceed the limit.
        while (baos.toByteArray().length > 3 * 1024 * 1024 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        imageByteChunk.bytes = baos.toByteArray();
        imageByteChunk.offset = bitmap.getWidth();
        imageByteChunk.length = bitmap.getHeight();
        return imageByteChunk;
    }


    /**
     * From API 23, a denied WRITE_EXTERNAL_STORAGE starts a runtime request with randomRequestCode
     * and returns false; the outcome arrives in the activity's permission result callback. A
     * granted permission or an older API returns true.
     */
    public static boolean checkWriteStoragePermission(Activity activity, int randomRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, randomRequestCode);
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the text of the first clip item. No clip, no item, no text, a missing appContext or
     * any other failure ends in the catch and gives an empty string.
     */
    public static String getClipboardText() {
        try {
            ClipboardManager cmb = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            return cmb.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rotates bitmap by the EXIF orientation of the file at path. An empty path or null bitmap
     * returns null. A non-zero angle creates a rotated copy and recycles the source, so callers
     * must drop their reference to the input. A zero angle returns the input itself.
     */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int degree = getExifRotation(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            Bitmap newBmp = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            if (newBmp == null) {
                return bitmap;
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return newBmp;
        } else {
            return bitmap;
        }
    }

    /**
     * Maps the three plain-rotation EXIF orientations to 90, 180 and 270 degrees. Every other
     * orientation, including the mirrored ones, and any read failure give 0.
     */
    public static int getExifRotation(String filepath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Decodes only the header to get the MIME type, drops its first six characters (the image/
     * prefix) and returns .gif for GIF. Everything else, including image/png and files with no
     * readable type, returns .jpg.
     */
    public static String getImageSuffix(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String type = options.outMimeType;
        if (!TextUtils.isEmpty(type)){
            try {
                type = type.substring(6, type.length());
            }catch (IndexOutOfBoundsException ex){
                ex.printStackTrace();
                return ".jpg";
            }
            if ("gif".equals(type)) {
                return ".gif";
            }
        }
        return ".jpg";
    }

    /**
     * Encrypts the UTF-8 bytes of content with AES/CBC/PKCS5Padding and returns the ciphertext in
     * Base64 through Base64Encoder. The key is sKey's bytes in the platform default charset, and
     * the IV is one block of zero bytes, which decryption must match. Key lengths other than 16,
     * 24 or 32 bytes, and any other failure, are printed and null returned.
     */
    public static String aesEncrypt(String sKey, String content) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64Encoder.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts encryptedBuf with AES/ECB/PKCS5Padding under aesKey. Null input or key returns
     * null. Cipher failures, such as a key that is not 16, 24 or 32 bytes, are printed and
     * rethrown as IllegalArgumentException. Padding rounds the output up to a multiple of 16, so
     * 20 input bytes give 32.
     */
    public static byte[] aesEncryptEcb(final byte[] encryptedBuf, final byte[] aesKey) {
        if (encryptedBuf == null || aesKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(encryptedBuf);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Asks each Glide ImageHeaderParser in turn for the image type and returns the first answer
     * other than UNKNOWN. The stream is marked once and reset after every parser, in finally so
     * this also happens on exceptions, so each parser reads from the same starting point.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is,
            ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Rewinding between parsers needs mark and reset, so a stream without mark support is
        // wrapped in Glide's buffered stream backed by byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // The mark stays valid for 5242880 bytes (5 MiB). A parser that reads further than that
        // would invalidate the reset.
        is.mark(5242880);

        for (ImageHeaderParser parser : parsers) {
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Decodes only the header and returns {width, height}. A file that cannot be decoded yields
     * non-positive values, which loadScaledBitmap treats as an unknown size.
     */
    public static int[] getImageSize(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Scans every entry from getAllNetworkInfo. A connected Wi-Fi entry sets the result to true,
     * and a later connected mobile entry sets it back to false, so the answer depends on list
     * order: the last connected Wi-Fi or mobile entry decides.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = cm.getAllNetworkInfo();
        boolean isWifiConnected = false;
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                if (infos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    isWifiConnected = false;
                }
                if (infos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                    isWifiConnected = true;
                }
            }
        }
        return isWifiConnected;
    }

    /**
     * Bit 8 of defaultsMask replaces animatorEnd with null. No other bit is read, and the rest of
     * the call passes straight to setHeightChangeAnimator.
     */
    public static void setHeightChangeAnimatorDefault(View view, final long duration,
            final Function1 toHeight,
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener, Function0 animatorEnd, int defaultsMask) {
        setHeightChangeAnimator(view, duration, toHeight, animatorUpdateListener, (defaultsMask & 8) != 0 ? null : animatorEnd);
    }

    /**
     * Does nothing while the view's tag_heightAnimatorRunning tag is true. Otherwise it records
     * the current measured height as the start and adds a HeightAnimationListener as a pre-draw
     * listener, giving it toHeight, the duration and both callbacks. The rest happens in that
     * listener on the next pre-draw pass.
     */
    public static final void setHeightChangeAnimator(View view, long duration,
            Function1<? super View, Integer> toHeight, ValueAnimator.AnimatorUpdateListener updateListener,
            Function0<Unit> animatorEnd) {
        if (isHeightAnimatorRunning(view)) {
            return;
        }
        int measuredHeight = view.getMeasuredHeight();
        view.getViewTreeObserver().addOnPreDrawListener(
                new HeightAnimationListener(view, toHeight, measuredHeight, duration, updateListener, animatorEnd));
    }

    /**
     * Anything other than a Boolean tag, including no tag at all, counts as not running.
     */
    private static boolean isHeightAnimatorRunning(View view) {
        Object tag = view.getTag(R.id.tag_heightAnimatorRunning);
        boolean running = false;
        if (!(tag instanceof Boolean)) {
            tag = null;
        }
        Boolean bool = (Boolean) tag;
        if (bool != null) {
            running = bool.booleanValue();
        }
        return running;
    }

    /**
     * Returns 0 when the layout params carry no margins, including when there are no params yet.
     */
    public static final int getMarginBottom(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return 0;
    }

    /**
     * Same as getMarginBottom for the top margin.
     */
    public static final int getMarginTop(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        return 0;
    }

    /**
     * Each bit of defaultsMask keeps the view's current margin on one side instead of the passed
     * value: 1 start, 2 top, 4 end, 8 bottom. For example, mask 5 keeps start and end and applies
     * only the new top and bottom.
     */
    public static void setMarginsDefault(View view, int start,
                                             int top, int end, int bottom, int defaultsMask) {
        setMargins(view, (defaultsMask & 1) != 0 ? getMarginStart(view) : start,
                (defaultsMask & 2) != 0 ? getMarginTop(view) : top,
                (defaultsMask & 4) != 0 ? getMarginEnd(view) : end,
                (defaultsMask & 8) != 0 ? getMarginBottom(view) : bottom);
    }

    /**
     * Reads the relative end margin, which follows layout direction.
     */
    public static final int getMarginEnd(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd();
        }
        return 0;
    }

    public static final int getMarginStart(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart();
        }
        return 0;
    }

    /**
     * Start and end are set as relative margins, so they follow layout direction. Views whose
     * params lack margin support are left unchanged. setLayoutParams is called again so the change
     * triggers a new layout.
     */
    public static final void setMargins(View view, int start, int top, int end, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams != null) {
            marginLayoutParams.setMarginStart(start);
            marginLayoutParams.topMargin = top;
            marginLayoutParams.setMarginEnd(end);
            marginLayoutParams.bottomMargin = bottom;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * A view with no params yet gets new MarginLayoutParams with WRAP_CONTENT height; otherwise
     * only the width field of the existing params changes.
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of setViewWidth: a view with no params gets WRAP_CONTENT width, otherwise only the
     * height changes.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        } else {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Takes height before width. Both fields are set on existing params, or new MarginLayoutParams
     * are built from them.
     */
    public static void setViewSize(View view, int height, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        } else {
            layoutParams.height = height;
            layoutParams.width = width;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Uses setPaddingRelative, so left acts as start and right as end, and they swap sides in
     * right-to-left layouts.
     */
    public static final void setPaddingAuto(View view, int left, int top, int right, int bottom) {
        view.setPaddingRelative(left, top, right, bottom);
    }

    /**
     * Bits 1, 2, 4 and 8 of defaultsMask keep the current start, top, end and bottom padding
     * instead of the passed value. Mask 0 applies all four new values.
     */
    public static void setPaddingDefault(View view, int left,
            int top, int right, int bottom, int defaultsMask) {
        int mLeft = (defaultsMask & 1) != 0 ? view.getPaddingStart() : left;
        int mTop = (defaultsMask & 2) != 0 ? view.getPaddingTop() : top;
        int mRight = (defaultsMask & 4) != 0 ? view.getPaddingEnd() : right;
        int mBottom = (defaultsMask & 8) != 0 ? view.getPaddingBottom() : bottom;
        setPaddingAuto(view, mLeft, mTop, mRight, mBottom);
    }

    /**
     * Wraps the drawable for tinting and mutates the wrapper, so the tint does not spread to other
     * drawables sharing the same constant state. Callers must use the returned drawable, not the
     * original.
     */
    public static final Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrap = DrawableCompat.wrap(drawable).mutate();
        wrap.setTint(color);
        return wrap;
    }

    /**
     * Inflates with viewGroup as parent so layout params come from its attributes. With
     * attachToRoot true the returned view is viewGroup itself; otherwise it is the new view.
     */
    public static final View inflateView(ViewGroup viewGroup,
            int layoutResId, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, attachToRoot);
    }

    /**
     * Bit 2 of defaultsMask forces attachToRoot to false; other bits are ignored.
     */
    public static View inflateViewDefault(ViewGroup viewGroup, int layoutResId,
            boolean attachToRoot, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            attachToRoot = false;
        }
        return inflateView(viewGroup, layoutResId, attachToRoot);
    }

    /**
     * Always inflates without attaching, as RecyclerView item views must be, while still using
     * viewGroup to build the layout params.
     */
    public static final View getItemView(ViewGroup viewGroup, int layoutResId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
    }


    // The attribute sets and path evaluator that androidx's AnimatorInflaterCompat keeps to itself.
    private static final int[] STYLEABLE_ANIMATOR = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode,
            android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType};
    private static final int[] STYLEABLE_ANIMATOR_SET = {android.R.attr.ordering};
    private static final int[] STYLEABLE_PROPERTY_VALUES_HOLDER = {android.R.attr.valueFrom,
            android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName};
    private static final int[] STYLEABLE_KEYFRAME = {android.R.attr.value, android.R.attr.interpolator,
            android.R.attr.valueType, android.R.attr.fraction};
    /**
     * The position of each attribute in these arrays is the index passed to the getNamed calls and
     * peekValue below. In STYLEABLE_ANIMATOR, 0 is interpolator, 5 valueFrom and 6 valueTo. In
     * STYLEABLE_PROPERTY_ANIMATOR, 1 is pathData.
     */
    private static final int[] STYLEABLE_PROPERTY_ANIMATOR = {android.R.attr.propertyName,
            android.R.attr.pathData, android.R.attr.propertyXName, android.R.attr.propertyYName};

    /**
     * Interpolates between two path-data node arrays node by node, reusing one scratch array
     * across frames. The scratch copy is rebuilt from from whenever it is missing or no longer
     * matches its shape. The returned array is shared and overwritten by the next evaluate call.
     */
    private static class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
        private PathParser.PathDataNode[] nodes;

        @Override
        public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] from, PathParser.PathDataNode[] to) {
            if (nodes == null || !PathParser.canMorph(nodes, from)) {
                nodes = PathParser.deepCopyNodes(from);
            }
            // from and to must have the same node structure. createPropertyValuesHolder checks
            // canMorph before pairing them.
            for (int i = 0; i < from.length; i++) {
                nodes[i].interpolatePathDataNode(from[i], to[i], fraction);
            }
            return nodes;
        }
    }

    /**
     * Builds a PropertyValuesHolder from the entries at valueFromId and valueToId. Type 2 parses
     * path data. Type 0 reads floats, resolving dimensions to pixels. Types 1 and 3 read ints, and
     * 3 also gets an ARGB evaluator. Type 4 is first resolved to 3 if either value is a color,
     * else to 0. Returns null when nothing usable is present.
     */
    public static PropertyValuesHolder createPropertyValuesHolder(TypedArray typedArray, int valueType,
            int valueFromId, int valueToId, String propertyName) {
        TypedValue typedValueFrom = typedArray.peekValue(valueFromId);
        boolean valueFrom = typedValueFrom != null;
        int valueFromType = valueFrom ? typedValueFrom.type : 0;
        TypedValue typedValueTo = typedArray.peekValue(valueToId);
        boolean valueTo = typedValueTo != null;
        int valueToType = valueTo ? typedValueTo.type : 0;
        int tempValueType = valueType;
        if (valueType == 4){
            if ((valueFrom && isColorType(valueFromType))
                    || (valueTo && isColorType(valueToType))
            ) {
                tempValueType = 3;
            } else {
                tempValueType = 0;
            }
        }
        // hasValues is true only for the float type and selects the float branch; every other
        // non-path type goes to the int branch.
        boolean hasValues = tempValueType == 0;
        PropertyValuesHolder pvh = null;

        if (tempValueType == 2) {
            String stringFrom = typedArray.getString(valueFromId);
            String stringTo = typedArray.getString(valueToId);
            PathParser.PathDataNode[] nodesFrom = PathParser.createNodesFromPathData(stringFrom);
            PathParser.PathDataNode[] nodesTo = PathParser.createNodesFromPathData(stringTo);
            // One-sided path data builds a holder with a single value, which an animator treats as
            // the end value. Two-sided data must be able to morph, or inflation fails with
            // InflateException.
            if ((nodesFrom != null) || (nodesTo != null)) {
                if (nodesFrom != null) {
                    PathDataEvaluator evaluator = new PathDataEvaluator();
                    if (nodesTo != null) {
                        if (!PathParser.canMorph(nodesFrom, nodesTo)) {
                            throw new InflateException(" Can't morph from "
                                    + stringFrom + " to " + stringTo);
                        }
                        pvh = PropertyValuesHolder.ofObject(propertyName, evaluator,
                                nodesFrom, nodesTo);
                    } else {
                        pvh = PropertyValuesHolder.ofObject(propertyName, evaluator,
                                new Object[]{nodesFrom});
                    }
                } else if (nodesTo != null) {
                    pvh = PropertyValuesHolder.ofObject(propertyName, new PathDataEvaluator(),
                            new Object[]{nodesTo});
                }
            }
        } else {
            // The ARGB evaluator is created only for the color type and attached after the holder
            // is built, so colors interpolate channel by channel instead of as raw ints.
            ArgbEvaluator argbEvaluator = (tempValueType == 3) ? ArgbEvaluator.getInstance() : null;

            if (hasValues) {
                if (valueFrom) {
                    float value = 0.0f;
                    // A dimension value is resolved to pixels with getDimension; any other type is
                    // read as a float.
                    float value2 = (valueFromType == TypedValue.TYPE_DIMENSION)
                            ? typedArray.getDimension(valueFromId, 0.0f)
                            : typedArray.getFloat(valueFromId, 0.0f);
                    if (valueTo) {
                        if (valueToType == TypedValue.TYPE_DIMENSION) {
                            value = typedArray.getDimension(valueToId, 0.0f);
                        } else {
                            value = typedArray.getFloat(valueToId, 0.0f);
                        }
                        pvh = PropertyValuesHolder.ofFloat(propertyName, value2, value);
                    } else {
                        pvh = PropertyValuesHolder.ofFloat(propertyName, value2);
                    }
                } else {
                    // Reached only when valueFrom is absent. If valueTo is absent too, getFloat
                    // returns the 0 default and a single-value holder at 0 results.
                    float value3;
                    if (valueToType == TypedValue.TYPE_DIMENSION) {
                        value3 = typedArray.getDimension(valueToId, 0.0f);
                    } else {
                        value3 = typedArray.getFloat(valueToId, 0.0f);
                    }

                    pvh = PropertyValuesHolder.ofFloat(propertyName, value3);
                }
            } else if (valueFrom) {
                // Int values come from dimensions truncated to whole pixels, from colors as packed
                // ARGB, or from plain ints.
                int intFrom;
                if (valueFromType == TypedValue.TYPE_DIMENSION) {
                    intFrom = (int) typedArray.getDimension(valueFromId, 0.0f);
                } else if (isColorType(valueFromType)) {
                    intFrom = typedArray.getColor(valueFromId, 0);
                } else {
                    intFrom = typedArray.getInt(valueFromId, 0);
                }
                if (valueTo) {
                    int intTo = valueToType == TypedValue.TYPE_DIMENSION
                            ? (int) typedArray.getDimension(valueToId, 0.0f)
                            : isColorType(valueToType) ? typedArray.getColor(valueToId, 0)
                            : typedArray.getInt(valueToId, 0);
                    pvh = PropertyValuesHolder.ofInt(propertyName, intFrom, intTo);
                } else {
                    pvh = PropertyValuesHolder.ofInt(propertyName, intFrom);
                }
            } else if (valueTo) {
                int intTo = valueToType == TypedValue.TYPE_DIMENSION
                        ? (int) typedArray.getDimension(valueToId, 0.0f)
                        : isColorType(valueToType) ? typedArray.getColor(valueToId, 0)
                        : typedArray.getInt(valueToId, 0);
                pvh = PropertyValuesHolder.ofInt(propertyName, intTo);
            }

            if (pvh != null && argbEvaluator != null) {
                pvh.setEvaluator(argbEvaluator);
            }
        }
        return pvh;
    }

    /**
     * TypedValue reserves types 28 to 31 for color ints, so any type in that range counts as a
     * color.
     */
    public static boolean isColorType(int type) {
        return type >= 28 && type <= 31;
    }

    /**
     * Makes a keyframe of the same kind (float, int or object) at the given fraction, but without
     * any value.
     */
    public static Keyframe cloneKeyframe(Keyframe keyframe, float fraction) {
        return keyframe.getType() == Float.TYPE ? Keyframe.ofFloat(fraction)
                : keyframe.getType() == Integer.TYPE ? Keyframe.ofInt(fraction)
                        : Keyframe.ofObject(fraction);
    }

    /**
     * Reads XML until the end tag closing the starting level, building an animator for each
     * objectAnimator, animator or nested set element. propertyValuesHolder elements configure the
     * most recent animator instead of becoming children. With an animatorSet, children play
     * together for sequenceOrdering 0 and one after another otherwise. Returns the last animator
     * built; an unknown element name throws RuntimeException.
     */
    public static Animator parseAnimator(
            Context context, Resources resources,
            Resources.Theme theme, XmlPullParser xmlPullParser,
            AttributeSet attrSet, AnimatorSet animatorSet,
            int sequenceOrdering, float pixelSize) throws XmlPullParserException, IOException {

        Animator anim = null;
        ArrayList<Animator> childAnims = null;
        // The depth on entry marks where this level ends. An END_TAG at that depth or shallower
        // stops the loop, so the recursive call for a nested set stops at the set's own closing
        // tag.
        int parentDepth = xmlPullParser.getDepth();

        while (true) {
            int type = xmlPullParser.next();
            if ((type == XmlPullParser.END_TAG && xmlPullParser.getDepth() <= parentDepth)
                    || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String name = xmlPullParser.getName();
            boolean gotValues = false;
            if (name.equals("objectAnimator")) {

                // objectAnimator elements get an ObjectAnimator target so property names and path
                // data can be applied; animator elements pass null and get a plain ValueAnimator.
                ValueAnimator anichild = new ObjectAnimator();
                parseObjectAnimator(
                        context, resources, theme, attrSet, anichild, pixelSize, xmlPullParser);
                anim = anichild;
            } else if (name.equals("animator")) {
                ValueAnimator anichild = parseObjectAnimator(
                        context, resources, theme, attrSet, null, pixelSize, xmlPullParser);
                anim = anichild;
            } else if (name.equals("set")) {
                AnimatorSet anichild = new AnimatorSet();
                // ordering defaults to 0, so a set without it plays its children together. The
                // recursive call fills anichild with its own children.
                TypedArray a = TypedArrayUtils.obtainAttributes(resources, theme, attrSet, STYLEABLE_ANIMATOR_SET);
                int ordering = TypedArrayUtils.getNamedInt(a, xmlPullParser, "ordering", 0, 0);
                parseAnimator(context, resources, theme, xmlPullParser, attrSet, anichild, ordering, pixelSize);
                a.recycle();
                anim = anichild;
            } else if (name.equals("propertyValuesHolder")) {
                PropertyValuesHolder[] valuesAry = null;

                ArrayList<PropertyValuesHolder> values = null;
                // The attribute set reads from the live parser, so it reflects whichever tag the
                // parser is on when attributes are obtained.
                AttributeSet atbSet = Xml.asAttributeSet(xmlPullParser);

                // Walks the parser from the current propertyValuesHolder tag until an END_TAG or
                // the end of the document, making one holder per propertyValuesHolder element.
                while (true) {
                    int cellType = xmlPullParser.getEventType();
                    if (cellType == XmlPullParser.END_TAG || cellType == XmlPullParser.END_DOCUMENT) {
                        break;
                    }

                    if (cellType != XmlPullParser.START_TAG) {
                        xmlPullParser.next();
                        continue;
                    }

                    if (xmlPullParser.getName().equals("propertyValuesHolder")) {
                        TypedArray a = TypedArrayUtils.obtainAttributes(resources, theme, atbSet, STYLEABLE_PROPERTY_VALUES_HOLDER);
                        String propertyName = TypedArrayUtils.getNamedString(a, xmlPullParser, "propertyName", 3);
                        // valueType defaults to 4, which leaves the type to be decided from the
                        // keyframe or value data.
                        int valueType = TypedArrayUtils.getNamedInt(a, xmlPullParser, "valueType", 2, 4);
                        PropertyValuesHolder pvh = null;
                        ArrayList<Keyframe> keyframes = null;
                        int innerType;
                        // ty can be narrowed to 3 or 0 by the first keyframe and keeps that value
                        // for later keyframes and for the ARGB choice; valueType keeps the
                        // declared type for the fallback call.
                        int ty = valueType;

                        // Scans the events after the holder's start tag for keyframe elements,
                        // stopping at the first END_TAG or the end of the document.
                        while (true) {
                            innerType = xmlPullParser.next();
                            if (innerType == XmlPullParser.END_TAG || innerType == XmlPullParser.END_DOCUMENT) {
                                break;
                            }

                            String innerName = xmlPullParser.getName();

                            if (innerName.equals("keyframe")) {

                                // For the first keyframe of an undeclared type, a color value
                                // fixes the type to 3, and anything else fixes it to 0.
                                if (ty == 4) {
                                    TypedArray keyframeAttrs = TypedArrayUtils.obtainAttributes(resources, theme, Xml.asAttributeSet(xmlPullParser),
                                            STYLEABLE_KEYFRAME);
                                    TypedValue tearray = TypedArrayUtils.hasAttribute(xmlPullParser, "value") ? keyframeAttrs.peekValue(0) : null;
                                    if (tearray != null && isColorType(tearray.type)) {
                                        ty = 3;
                                    } else {
                                        ty = 0;
                                    }
                                    keyframeAttrs.recycle();
                                }

                                TypedArray keyframeAttrs = TypedArrayUtils.obtainAttributes(resources, theme, Xml.asAttributeSet(xmlPullParser),
                                        STYLEABLE_KEYFRAME);

                                // A keyframe without a fraction gets -1, which marks it for the
                                // fill-in pass below.
                                float fraction = TypedArrayUtils.getNamedFloat(keyframeAttrs, xmlPullParser, "fraction", 3, -1f);
                                TypedValue tearray = TypedArrayUtils.hasAttribute(xmlPullParser, "value") ? keyframeAttrs.peekValue(0) : null;
                                boolean hasValue = tearray != null;

                                int valueType2 = ty;
                                if (ty == 4) {
                                    valueType2 = (hasValue && isColorType(tearray.type)) ? 3 : 0;
                                }

                                Keyframe keyframe;

                                if (hasValue) {
                                    switch (valueType2) {
                                        case 0:
                                            // Float keyframes read value as a float. Int and color
                                            // keyframes both read an int, so colors stay packed
                                            // ARGB.
                                            float value = TypedArrayUtils.getNamedFloat(keyframeAttrs, xmlPullParser, "value", 0, 0f);
                                            keyframe = Keyframe.ofFloat(fraction, value);
                                            break;
                                        case 1:
                                        case 3:
                                            int value2 = TypedArrayUtils.getNamedInt(keyframeAttrs, xmlPullParser, "value", 0, 0);
                                            keyframe = Keyframe.ofInt(fraction, value2);
                                            break;
                                        default:
                                            keyframe = null;
                                    }
                                } else {
                                    // A keyframe without a value is created empty: float for type
                                    // 0, int otherwise.
                                    keyframe = valueType2 == 0 ? Keyframe.ofFloat(fraction) : Keyframe.ofInt(fraction);
                                }

                                // A keyframe's interpolator shapes the interval from the previous
                                // keyframe to this one.
                                int resId = TypedArrayUtils.hasAttribute(xmlPullParser, "interpolator") ? keyframeAttrs.getResourceId(1, 0) : 0;
                                if (resId > 0) {
                                    keyframe.setInterpolator(AnimationUtils.loadInterpolator(context, resId));
                                }
                                keyframeAttrs.recycle();
                                if (keyframe != null) {
                                    if (keyframes == null) {
                                        keyframes = new ArrayList<Keyframe>();
                                    }
                                    keyframes.add(keyframe);
                                }
                                xmlPullParser.next();
                            }
                        }
                        int count;

                        // count is -1 when no keyframes were read. That leaves pvh null, and the
                        // holder falls back to valueFrom and valueTo below.
                        count = (keyframes != null && (count = keyframes.size()) > 0) ? count : -1;
                        switch (count) {
                            case -1:
                                pvh = null;
                                break;
                            default:
                                Keyframe firstKeyframe = keyframes.get(0);
                                Keyframe lastKeyframe = keyframes.get(count - 1);
                                // The last keyframe must end at 1. A missing fraction (below 0) is
                                // set to 1, and an earlier end gets an empty copy appended at 1.
                                // For example, fractions 0.2 and 0.6 end up as 0, 0.2, 0.6 and 1
                                // once the start is fixed as well.
                                float endFraction = lastKeyframe.getFraction();
                                if (endFraction < 1) {
                                    if (endFraction < 0) {
                                        lastKeyframe.setFraction(1);
                                    } else {
                                        keyframes.add(keyframes.size(), cloneKeyframe(lastKeyframe, 1f));
                                        ++count;
                                    }
                                }
                                // Likewise the first keyframe must start at 0. A missing fraction
                                // is set to 0, and a later start gets an empty copy prepended at
                                // 0.
                                float startFraction = firstKeyframe.getFraction();
                                if (startFraction != 0) {
                                    if (startFraction < 0) {
                                        firstKeyframe.setFraction(0);
                                    } else {
                                        keyframes.add(0, cloneKeyframe(firstKeyframe, 0f));
                                        ++count;
                                    }
                                }
                                Keyframe keyframeArray[] = new Keyframe[count];
                                keyframes.toArray(keyframeArray);
                                // Remaining missing fractions are filled in. Each run of them
                                // between two known keyframes is spread evenly: with 0 and 1 known
                                // and two missing between them, the step is 1/3, giving 0.333 and
                                // 0.667.
                                for (int i = 0; i < count; ++i) {
                                    Keyframe keyframe2 = keyframeArray[i];
                                    if (keyframe2.getFraction() < 0) {
                                        if (i == 0) {
                                            keyframe2.setFraction(0);
                                        } else if (i == count - 1) {
                                            keyframe2.setFraction(1);
                                        } else {
                                            // spread the missing fractions evenly up to the next known one
                                            int lastMissingIndex = i;
                                            int nextKeyframeIndex = i + 1;
                                            while (nextKeyframeIndex < count - 1) {
                                                if (keyframeArray[nextKeyframeIndex].getFraction() < 0) {
                                                    lastMissingIndex = nextKeyframeIndex;
                                                    nextKeyframeIndex = nextKeyframeIndex + 1;

                                                } else {
                                                    break;
                                                }
                                            }
                                            float startFraction2 = keyframeArray[i - 1].getFraction();
                                            float endFraction2 = keyframeArray[lastMissingIndex + 1].getFraction();
                                            // lastMissingIndex - i + 2 counts the gaps between the
                                            // two known neighbours. For example, i=1 and
                                            // lastMissingIndex=2 give 3 gaps.
                                            float step = (endFraction2 - startFraction2) / (lastMissingIndex - i + 2);
                                            int j = i;
                                            while (j <= lastMissingIndex) {
                                                keyframeArray[j].setFraction(keyframeArray[j - 1].getFraction() + step);
                                                ++j;
                                            }
                                        }
                                    }

                                }
                                // Color holders get the ARGB evaluator so keyframe ints
                                // interpolate channel by channel.
                                pvh = PropertyValuesHolder.ofKeyframe(propertyName, keyframeArray);
                                if (ty == 3) {
                                    pvh.setEvaluator(ArgbEvaluator.getInstance());
                                }
                        }
                        if (pvh == null) {
                            // Without keyframes, the holder is built from the element's valueFrom
                            // (index 0) and valueTo (index 1) using the declared valueType.
                            pvh = createPropertyValuesHolder(a, valueType, 0, 1, propertyName);
                        }

                        if (pvh != null) {
                            if (values == null) {
                                values = new ArrayList<>();
                            }
                            values.add(pvh);
                        }
                        // Each TypedArray is recycled once it is no longer read, returning it to
                        // the resources pool.
                        a.recycle();
                    }
                    xmlPullParser.next();
                }
                if (values != null) {
                    int count = values.size();
                    PropertyValuesHolder[] arr = new PropertyValuesHolder[count];
                    for (int i = 0; i < count; i++) {
                        arr[i] = values.get(i);
                    }
                    valuesAry = arr;
                }
                // gotValues keeps holder elements out of the child list, since they configure anim
                // rather than being animators themselves.
                gotValues = true;
                // Holders are applied only when the previous element produced a ValueAnimator.
                // With no earlier animator, or after an AnimatorSet, they are dropped.
                if ((valuesAry != null) && (anim instanceof ValueAnimator)) {

                    ValueAnimator valueAnim = (ValueAnimator) anim;
                    valueAnim.setValues(valuesAry);
                }

            } else {
                throw new RuntimeException("Unknown animator name: " + xmlPullParser.getName());
            }

            if (animatorSet != null && !gotValues) {
                if (childAnims == null) childAnims = new ArrayList();
                childAnims.add(anim);
            }
        }
        // Children collected in document order become the set's members; with none collected, the
        // set stays empty.
        if (animatorSet != null && childAnims != null) {

            Animator[] childAnimsArray = new Animator[childAnims.size()];
            int index = 0;
            for (Animator real : childAnims) {
                childAnimsArray[index++] = real;
            }

            if (sequenceOrdering == 0) {
                animatorSet.playTogether(childAnimsArray);
            } else {
                animatorSet.playSequentially(childAnimsArray);
            }
        }
        return anim;
    }

    /**
     * Configures target, or a new ValueAnimator when target is null, from the animator attributes.
     * Duration defaults to 300 ms, start offset to 0, repeat count to 0 and repeat mode to 1
     * (RESTART). valueFrom and valueTo give one holder when both are present. For path data, X and
     * Y holders are sampled along the path; otherwise propertyName is set.
     */
    public static ValueAnimator parseObjectAnimator(Context context,
            Resources resources, Resources.Theme theme,
            AttributeSet attrSet, ValueAnimator target,
            float pixelSize, XmlPullParser xmlPullParser) throws Resources.NotFoundException {

        TypedArray arrayAnimator = TypedArrayUtils.obtainAttributes(resources, theme, attrSet, STYLEABLE_ANIMATOR);
        TypedArray arrPva = TypedArrayUtils.obtainAttributes(resources, theme, attrSet, STYLEABLE_PROPERTY_ANIMATOR);
        ValueAnimator anim = (target == null) ? new ValueAnimator() : target;

        long duration = TypedArrayUtils.getNamedInt(arrayAnimator, xmlPullParser, "duration", 1, 300);
        long startDelay = TypedArrayUtils.getNamedInt(arrayAnimator, xmlPullParser, "startOffset", 2, 0);
        int valueType = TypedArrayUtils.getNamedInt(arrayAnimator, xmlPullParser, "valueType", 7, 4);

        // Values are read only when both valueFrom and valueTo exist. An undeclared type 4 is
        // first resolved to color (3) or float (0) from the two value types.
        if (TypedArrayUtils.hasAttribute(xmlPullParser, "valueFrom") && TypedArrayUtils.hasAttribute(xmlPullParser, "valueTo")) {
            if (valueType == 4) {
                TypedValue typedValueFrom = arrayAnimator.peekValue(5);
                boolean valueTypeFromHasValue = typedValueFrom != null;
                int valueTypeFrom = valueTypeFromHasValue ? typedValueFrom.type : 0;

                TypedValue typedValueTo = arrayAnimator.peekValue(6);
                boolean valueTypeToHasValue = typedValueTo != null;
                int valueTypeTo = valueTypeToHasValue ? typedValueTo.type : 0;

                if (((valueTypeFromHasValue) && (isColorType(valueTypeFrom)))
                        || ((valueTypeToHasValue) && (isColorType(valueTypeTo)))) {
                    valueType = 3;
                } else {
                    valueType = 0;
                }
            }

            // The holder gets an empty property name; plain ValueAnimators read values through
            // holders, not through property names.
            PropertyValuesHolder pvh = createPropertyValuesHolder(arrayAnimator, valueType, 5, 6, "");
            if (pvh != null) {
                anim.setValues(pvh);
            }
        }

        anim.setDuration(duration);
        anim.setStartDelay(startDelay);
        anim.setRepeatCount(TypedArrayUtils.getNamedInt(arrayAnimator, xmlPullParser, "repeatCount", 3, 0));
        anim.setRepeatMode(TypedArrayUtils.getNamedInt(arrayAnimator, xmlPullParser, "repeatMode", 4, 1));
        if (arrPva != null) {
            ObjectAnimator oanim = (ObjectAnimator) anim;
            String pathData = TypedArrayUtils.getNamedString(arrPva, xmlPullParser, "pathData", 1);
            if (pathData != null) {
                String propertyXName = TypedArrayUtils.getNamedString(arrPva, xmlPullParser, "propertyXName", 2);
                String propertyYName = TypedArrayUtils.getNamedString(arrPva, xmlPullParser, "propertyYName", 3);

                // Motion along a path needs propertyXName, propertyYName or both. With neither,
                // inflation fails with the element's position in the message.
                if ((propertyXName == null) && (propertyYName == null)) {
                    throw new InflateException(arrPva.getPositionDescription()
                            + " propertyXName or propertyYName is needed for PathData");
                } else {
                    boolean forceClosed = false;
                    Path path = PathParser.createPathFromPathData(pathData);
                    // precision is half of pixelSize, the spacing between samples along the path.
                    float precision = 0.5f * pixelSize;
                    PathMeasure pathMeasure = new PathMeasure(path, forceClosed);
                    // cumulative lengths at the start of each contour
                    ArrayList<Float> contourStarts = new ArrayList<>();
                    contourStarts.add(0f);
                    float distance = 0f;
                    // Adds each contour's length to a running total and records the total after
                    // each one, so contourStarts ends with the full length. For example, contours
                    // of 30 and 50 give 0, 30 and 80.
                    do {
                        distance += pathMeasure.getLength();
                        contourStarts.add(distance);
                    } while (pathMeasure.nextContour());

                    PathMeasure samplingMeasure = new PathMeasure(path, false);
                    // The sample count is one more than length/precision, capped at 100. For
                    // example, a length of 80 with precision 0.5 gives 161, which is capped to
                    // 100, so the step is 80/99.
                    int contoursNum = 1 + ((int) (distance / precision));
                    contoursNum = Math.min(100, contoursNum);
                    float[] mX = new float[contoursNum];
                    float mY[] = new float[contoursNum];
                    float position[] = new float[2];
                    float step = distance / (contoursNum - 1);
                    int contourIndex = 0;
                    float currentDistance = 0f;

                    for (int i = 0; i < contoursNum; ++i) {

                        // Positions are read inside the current contour by subtracting its
                        // cumulative start from the running distance.
                        samplingMeasure.getPosTan(currentDistance - contourStarts.get(contourIndex), position, null);
                        mX[i] = position[0];
                        mY[i] = position[1];
                        currentDistance += step;

                        // Passing the next cumulative start moves both the index and the measuring
                        // object on to the next contour, keeping them in step.
                        if ((contourIndex + 1) < contourStarts.size() && currentDistance > contourStarts.get(contourIndex + 1)) {
                            contourIndex++;
                            samplingMeasure.nextContour();
                        }
                    }
                    // Each named axis gets a float holder over its sampled coordinates; an unnamed
                    // axis contributes no holder.
                    PropertyValuesHolder x = (propertyXName != null) ? PropertyValuesHolder.ofFloat(propertyXName, mX) : null;
                    PropertyValuesHolder y = (propertyYName != null) ? PropertyValuesHolder.ofFloat(propertyYName, mY) : null;

                    if (x == null) {
                        oanim.setValues(y);
                    } else {

                        if (y == null) {
                            oanim.setValues(x);
                        } else {
                            oanim.setValues(new PropertyValuesHolder[]{x, y});
                        }

                    }
                }
            } else {
                oanim.setPropertyName(TypedArrayUtils.getNamedString(arrPva, xmlPullParser, "propertyName", 0));
            }
        }

        int interpolatorId;
        // The interpolator is loaded only when the attribute is present and resolves to a non-zero
        // resource id; otherwise the animator keeps its default.
        if (TypedArrayUtils.hasAttribute(xmlPullParser, "interpolator")) {
            interpolatorId = arrayAnimator.getResourceId(0, 0);
        } else {
            interpolatorId = 0;
        }

        if (interpolatorId > 0) {
            anim.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
        }
        arrayAnimator.recycle();
        if (arrPva != null) {
            arrPva.recycle();
        }
        return anim;
    }

    /**
     * Returns obj unchanged so the check can be written inline; null throws NullPointerException
     * carrying message.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    /**
     * Requires minZoom <= midZoom <= maxZoom. Equal values pass, since only a strict greater-than
     * throws.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom > midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (midZoom > maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Maps a throwable to a NetException code, each with a fixed message. HTTP 401 gives 1004 and
     * other HTTP errors 1003. ApiException keeps its own code and message. fastjson JSON and
     * JSONPath errors give 1001. Connect, interrupted-IO (which includes socket timeouts) and
     * unknown-host errors give 1002. An SSL handshake failure gives 1005, and anything else 1000.
     */
    public static NetException handleException(Throwable e) {
        if (e instanceof HttpException) {
            NetException ex;
            if (((HttpException) e).code() != 401) {
                ex = new NetException(e, 1003);
                ex.message = "网络请求错误";
            } else {
                ex = new NetException(e, 1004);
                ex.message = "未授权";
            }
            return ex;
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            NetException ex = new NetException(apiException, apiException.code);
            ex.message = apiException.message;
            return ex;
        }
        // Order matters: the JSON check runs before the connection checks, and
        // SSLHandshakeException is only tested after those have been ruled out.
        if (!(e instanceof JSONException) && !(e instanceof JSONPathException)) {
            if (!(e instanceof ConnectException) && !(e instanceof InterruptedIOException)
                    && !(e instanceof UnknownHostException)) {
                if (e instanceof SSLHandshakeException) {
                    NetException ex = new NetException(e, 1005);
                    ex.message = "证书验证失败";
                    return ex;
                }
                NetException ex = new NetException(e, 1000);
                ex.message = "未知错误";
                return ex;
            }
            NetException ex = new NetException(e, 1002);
            ex.message = "can not connect";
            return ex;
        }
        NetException ex = new NetException(e, 1001);
        ex.message = "数据解析错误";
        return ex;
    }

    /**
     * Null views are ignored. The view is made visible and its alpha animated from startAlpha to
     * endAlpha through a FadeListener, while a duration of 0 or less sets endAlpha at once.
     * clearAnimation stops a view Animation, but a ValueAnimator started by an earlier call keeps
     * running.
     */
    public static void animateAlpha(View view, float startAlpha, float endAlpha, long duration) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        if (duration <= 0) {
            view.setAlpha(endAlpha);
            view.setVisibility(View.VISIBLE);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new FadeListener(view, endAlpha));
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Starts from the view's current alpha, so a fade that was interrupted continues from where it
     * stopped.
     */
    public static void animateAlphaFromCurrent(View view, float endAlpha, long duration) {
        if (view == null) {
            return;
        }
        animateAlpha(view, view.getAlpha(), endAlpha, duration);
    }

    /**
     * AT_MOST lets the measured view choose any size up to size.
     */
    public static final int makeAtMostMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    /**
     * EXACTLY makes the measured view take exactly size.
     */
    public static final int makeExactMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * GZIP-compresses the UTF-8 bytes of text; null or empty text returns null. close() writes the
     * GZIP trailer before the bytes are taken. On IOException a message is printed and whatever
     * was written so far is returned.
     */
    public static byte[] gzipCompress(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes("UTF-8"));
            gzip.close();
        } catch (IOException e) {
            System.out.println("gzip compress error");
        }
        return out.toByteArray();
    }

    /**
     * The same header-only decode as getImageSize, returning {width, height}.
     */
    public static int[] getImageDimensions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Chooses a target box from the screen size and the image's shape, then picks an inSampleSize
     * that keeps the pixel count within twice the box and each side within the GL maximum texture
     * size, rounding to a power of two in that last step. It decodes with decodeBitmap and retries
     * with larger sample sizes if the result is null.
     */
    public static Bitmap loadScaledBitmap(String filePath) {
        Bitmap bitmap = null;
        int[] imagePixelSize;
        int[][] possible_sizes = {{ResourceUtils.getScreenWidth() * 2, ResourceUtils.getScreenHeight()},
                {ResourceUtils.getScreenWidth(), ResourceUtils.getScreenHeight() * 2},
                {(int) (ResourceUtils.getScreenWidth() * 1.414), (int) (ResourceUtils.getScreenHeight() * 1.414)}};
        int[] a;
        imagePixelSize = CommonUtils.getImageSize(filePath);
        float ratio1 = imagePixelSize[1] == 0 ? 0 : (float) imagePixelSize[0] / imagePixelSize[1];
        float ratio2 = imagePixelSize[0] == 0 ? 0 : (float) imagePixelSize[1] / imagePixelSize[0];
        // Very wide images (width at least five times height) allow twice the screen width, and
        // very tall ones twice the screen height. All others allow 1.414 times each side, about
        // twice the screen area.
        if (ratio1 >= 5) {
            a = possible_sizes[0];
        } else if (ratio2 >= 5) {
            a = possible_sizes[1];
        } else {
            a = possible_sizes[2];
        }
        int imageWidth = imagePixelSize[0];
        int imageHeight = imagePixelSize[1];
        int maxWidth = a[0];
        int maxHeight = a[1];

        int inSampleSize = 1;
        if (imageWidth > 0 && imageHeight > 0 && (maxWidth > 0 || maxHeight > 0)) {
            if (maxWidth <= 0) {
                maxWidth = (int) ((float) (imageWidth * maxHeight) / imageHeight + 0.5f);
            } else if (maxHeight <= 0) {
                maxHeight = (int) ((float) (imageHeight * maxWidth) / imageWidth + 0.5f);
            }
            if (imageHeight > maxHeight || imageWidth > maxWidth) {
                // Starts from the smaller of the rounded height and width ratios, then raises it
                // until pixels/inSampleSize² fit within 2*maxWidth*maxHeight. For example,
                // 8000x6000 against a 1527x3054 box gives ratios 2 and 5 and starts at 2.
                // 12,000,000 exceeds the 9,326,916 limit, so it rises to 3.
                int heightRatio = Math.round((float) imageHeight / maxHeight);
                int widthRatio = Math.round((float) imageWidth / maxWidth);
                heightRatio = heightRatio < widthRatio ? heightRatio : widthRatio;
                inSampleSize = heightRatio;
                if (heightRatio == 0) {
                    inSampleSize = 1;
                }
                final float totalPixels = imageWidth * imageHeight;
                final float limit = maxWidth * maxHeight * 2;
                while (totalPixels / (inSampleSize * inSampleSize) > limit) {
                    inSampleSize++;
                }
            }
        }

        // When the GL maximum texture size is known (above 0), the sample size then grows until
        // both scaled sides fit within it.
        final int MAX_TEXTURE_SIZE = GlUtils.queryMaxTextureSize();
        if (MAX_TEXTURE_SIZE > 0 && (imageWidth > inSampleSize || imageHeight > inSampleSize)) {
            while ((imageWidth / (float) inSampleSize) > MAX_TEXTURE_SIZE
                    || (imageHeight / (float) inSampleSize) > MAX_TEXTURE_SIZE
            ) {
                inSampleSize++;
            }
            // round up to a power of two
            if ((inSampleSize & (inSampleSize - 1)) != 0) {
                // Rounds a sample size that is not a power of two up to the next one: 3 becomes 4
                // and 5 becomes 8, while 4 stays 4.
                int power = 1;
                while (power < inSampleSize) {
                    power <<= 1;
                }
                inSampleSize = power;
            }
        }
        int bitmapSampleSize = inSampleSize;
        // A null decode is followed by up to five more attempts, each with the sample size one
        // larger.
        bitmap = decodeBitmap(filePath, bitmapSampleSize);
        if (bitmap == null) {
            for (int i = 5; i > 0; i--) {
                bitmap = decodeBitmap(filePath, ++bitmapSampleSize);
                if (bitmap != null) {
                    break;
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes at the given sample size with RGB_565, which stores two bytes per pixel and no
     * alpha. An OutOfMemoryError on the first decode returns null. A null result without an error
     * leads to one more decode with the same options.
     */
    public static Bitmap decodeBitmap(String imagePath, int bitmapSampleSize) {

        Bitmap bitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = bitmapSampleSize;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }
        if (bitmap != options.inBitmap) {
            if (options.inBitmap != null) {
                options.inBitmap.recycle();
                options.inBitmap = null;
            }

        }
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Compares the SIM operator code against three fixed sets of codes and returns the short label
     * for the matching set. An unknown or null code returns UNKONWN, spelled as written.
     */
    public static String getSimOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46004") || operator.equals("46008")) {
                return "CMCC";
            }
            if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                return "CUCC";
            }
            if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return "CTCC";
            }
        }
        return "UNKONWN";
    }

    /**
     * Returns the index of the first track whose MIME type starts with audio/ when audio is true,
     * or with video/ otherwise; -5 when no track matches.
     */
    public static int findTrackIndex(MediaExtractor extractor, boolean audio) {
        int index = 0;
        while (index < extractor.getTrackCount()) {
            String mime = extractor.getTrackFormat(index).getString("mime");
            if (audio && mime.startsWith("audio/")) {
                return index;
            }
            if (!audio && mime.startsWith("video/")) {
                return index;
            }
            index++;
        }
        return -5;
    }

    /**
     * True when neither side is Integer.MIN_VALUE and the size fits within 512 by 384. For
     * example, 512x384 passes, while 513x1 and 1x385 do not.
     */
    public static boolean isWithinMaxSize(int imageWidth, int imageHeight) {
        return (imageWidth == Integer.MIN_VALUE || imageHeight == Integer.MIN_VALUE || imageWidth > 512 || imageHeight > 384) ? false : true;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100. A null or recycled bitmap is logged and returns
     * null, and encoding exceptions are logged and also give null.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.error("BitmapUtils", "bitmap2Bytes bitmap == null or bitmap.isRecycled()");
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            if (byteArrayOutputStream.toByteArray() == null) {
                Logger.error("BitmapUtils", "bitmap2Bytes byteArrayOutputStream toByteArray=null");
            }
            bytes = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger.error("BitmapUtils", e.toString());
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }


    /**
     * Compares Build.BRAND, ignoring case, with two fixed brand names and maps the matching
     * RomType to 0 or 1; any other brand gives -1.
     */
    public static int getRomType() {
        RomType type = RomType.UNKNOWN;
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("samsung")) {
            type = RomType.SAMSUNG;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            type = RomType.HUAWEI;
        }
        switch (type) {
            case SAMSUNG:
                return 0;
            case HUAWEI:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Returns the last path segment only when the file exists; an empty path or a missing file
     * gives an empty string.
     */
    public static String getFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.getName();
            }
            return "";
        }
        return "";
    }

    /**
     * Starts command as a process and concatenates its standard output lines without separators;
     * readLine blocks until the output ends. Standard error is not read. Any exception is printed,
     * and whatever was read so far is returned.
     */
    public static String execCommand(String[] command) {
        StringBuilder result = new StringBuilder();
        ProcessBuilder processBuilder = new ProcessBuilder(command);

        Process process = null;

        InputStream inIs = null;
        try {
            String line = "";
            process = processBuilder.start();

            inIs = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inIs));
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
            process.getInputStream().close();
            process.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Builds a JSON result. The bundle's authtype (default 0) maps 2 to 7, 3 to 1 when networkType
     * is 3 and to 2 otherwise, 4 to 3, and anything else to 0, each with a fixed description. For
     * resultCode 103000 it adds token from bodyData and, with logintype 1, openId; any other code
     * carries resultDesc. Failures, such as a non-numeric authtype, are printed and the partial
     * object is returned.
     */
    public static JSONObject buildAuthResult(String resultCode, String resultDesc, Bundle bundle, JSONObject bodyData) {
        JSONObject result = new JSONObject();
        try {
            String authtype = bundle.getString("authtype","0");
            int authTypeInt = Integer.valueOf(authtype);
            int networkType = bundle.getInt("networkType");
            authtype = "0";
            String authtypeDes = "";
            switch (authTypeInt) {
                case 2:
                    authtype = "7";
                    authtypeDes = "短信验证码";
                    break;
                case 3:
                    if (networkType == 3) {
                        authtype = "1";
                        authtypeDes = "WIFI下网关鉴权";
                    } else {
                        authtype = "2";
                        authtypeDes = "网关鉴权";
                    }
                    break;
                case 4:
                    authtype = "3";
                    authtypeDes = "短信上行";
                    break;
                default:
                    authtype = "0";
                    authtypeDes = "其他";
                    break;
            }
            result.put("resultCode", resultCode);
            result.put("authType", authtype + "");
            result.put("authTypeDes", authtypeDes);

            if ("103000".equals(resultCode)) {
                if (1 == bundle.getInt("logintype", 0)) {
                    result.put("openId", bundle.getString("openId"));
                }
                result.put("token", bodyData.optString("token"));
            } else {
                result.put("resultDesc", resultDesc);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        result.toString();
        return result;
    }

    /**
     * Returns the line-1 number with +86 removed. A null number, a missing permission or any other
     * failure ends in the catch and gives an empty string.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return mTelephonyMgr.getLine1Number().replace("+86", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the width from the default display's metrics through WindowManager rather than from
     * resources.
     */
    public static int getDisplayWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.75 is 27.5 + 0.5, which gives 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Lays out text at widthPx with the TextView's paint, line spacing and font padding,
     * ellipsizing at the end. From API 23 it uses StaticLayout.Builder and copies break strategy
     * and hyphenation, adding justification from API 26 and fallback line spacing from API 28.
     * Older APIs use the constructor, with widthPx as the ellipsize width.
     */
    public static final Layout createStaticLayout(TextView textView, CharSequence text, int widthPx) {
        float spacingMult = textView.getLineSpacingMultiplier();
        float spacingAdd = textView.getLineSpacingExtra();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), widthPx);
            staticLayoutBuilder.setBreakStrategy(textView.getBreakStrategy());
            staticLayoutBuilder.setHyphenationFrequency(textView.getHyphenationFrequency());
            staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            // Builder.setLineSpacing takes the extra spacing first and the multiplier second, the
            // reverse of the older constructor's order.
            staticLayoutBuilder.setLineSpacing(spacingAdd, spacingMult);
            staticLayoutBuilder.setIncludePad(textView.getIncludeFontPadding());
            staticLayoutBuilder.setEllipsize(TextUtils.TruncateAt.END);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                staticLayoutBuilder.setJustificationMode(textView.getJustificationMode());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                staticLayoutBuilder.setUseLineSpacingFromFallbacks(textView.isFallbackLineSpacing());
            }
            return staticLayoutBuilder.build();
        }
        return new StaticLayout(text, 0, text.length(), textView.getPaint(), widthPx, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, textView.getIncludeFontPadding(), TextUtils.TruncateAt.END, widthPx);
    }

    /**
     * True when every bit of other is also set in flags and both are non-zero with the same sign.
     * For example, flags 0b1110 with other 0b0110 gives true, while 0 on either side gives false.
     */
    public static final boolean isBitmaskSubset(int flags, int other) {
        if (flags == 0 || other == 0) return false;
        if (flags == 0 && other == 0) return true;
        boolean bothUnsigned = flags > 0 && other > 0;
        boolean bothSigned = flags < 0 && other < 0;
        return (bothUnsigned || bothSigned) && (flags & other) == other;
    }

    /**
     * Logs at info level under a fixed tag; String.valueOf turns null into the text null.
     */
    public static final void logi(Object message) {
        Log.i("DslTabLayout", String.valueOf(message));
    }

    /**
     * The orientation counterpart of getImageType: it returns the first parser result other than
     * -1, rewinding the marked stream after each parser. A null stream or no answer gives -1.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is,
            ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5242880);

        for (ImageHeaderParser parser : parsers) {
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }

        return -1;
    }

    /**
     * For a ViewGroup, returns the child at index, or null when index is out of range. Any other
     * view is returned itself, whatever the index.
     */
    public static final View getChildOrNull(View view, int index) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            if (index < 0 || childCount <= index) {
                return null;
            }
            return group.getChildAt(index);
        }
        return view;
    }

    /**
     * Passes the RecyclerView's touch events to a GestureDetector through a GestureInterceptor.
     * ItemTapListener handles the detected gestures and calls block with an Integer and a View.
     * Each call adds another listener, so calling twice registers two.
     */
    public static final void setItemClickListener(RecyclerView recyclerView,
            Function2<? super Integer, ? super View, Unit> block) {
        GestureDetector detector = new GestureDetector(appContext, new ItemTapListener(recyclerView, block));
        recyclerView.addOnItemTouchListener(new GestureInterceptor(detector));
    }

    /**
     * Measures the view without constraints, lays it out at that size and draws it into a new
     * ARGB_8888 bitmap. An attached view's size is replaced by its unconstrained size in the
     * process. A zero width or height makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.invalidate();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Maps false to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    public static final void setVisibleOrGone(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps fraction to 0..1 and moves each ARGB channel straight from start to end in raw sRGB
     * values, truncating toward zero; blendColor, by contrast, blends in linear light. For
     * example, halfway between 0xFF000000 and 0xFFFFFFFF gives 0 + (int)(255*0.5) = 127 per
     * channel, so 0xFF7F7F7F.
     */
    public static final int interpolateColor(float fraction, int startColor, int endColor) {
        if (fraction < 0.0f) {
            fraction = 0.0f;
        } else if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        int startA = startColor >> 24 & 0xff;
        int startR = startColor >> 16 & 0xff;
        int startG = startColor >> 8 & 0xff;
        int startB = startColor & 0xff;
        return (startA + (int) (((endColor >> 24 & 0xff) - startA) * fraction)) << 24
                | (startR + (int) (((endColor >> 16 & 0xff) - startR) * fraction)) << 16
                | (startG + (int) (((endColor >> 8 & 0xff) - startG) * fraction)) << 8
                | (startB + (int) (fraction * ((endColor & 0xff) - startB)));
    }

}
