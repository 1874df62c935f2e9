package app.util4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.allfuture.common.paging.BadgeInfo;
import app.allfuture.common.paging.ColorStyle;
import app.api.ImageUploader;
import app.base.fragment.ActivityHost;
import app.remind.RemindAlert;
import app.remind.RemindAlertHelper;
import app.remind.RemindSetting;
import app.router.Route;
import app.settings.BooleanPrefDelegate;
import app.settings.IntPrefDelegate;
import app.settings.KeyPropertyRef;
import app.settings.LabelPropertyRef;
import app.settings.NamePropertyRef;
import app.settings.StringPrefDelegate;
import app.toast.ToastType;
import app.util.error.AppException;

import com.brimemex.future.marble.MyApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * App-wide static helpers the code calls under this name (and under app.*.AppUtils, ToastUtils
 * (show = showToast) and the merged app.util4.y, see CommonUtils): toasts, view and text helpers,
 * preference delegates, the HTTP client factory and the APK channel reader.
 * <p>
 * Other helper names of the decompile point at the classes that hold the work: ResUtils is
 * app.util.ResourceUtils; ParamMap is fastjson's JSONObject (map = getInnerMap(), serialize =
 * toJSONString); JsonUtils is fastjson's JSON (toRequest = toJSON, toJson/toJsonString =
 * toJSONString, fromJson/parse = parseObject); TimeUtils is app.calendar.reminder.DateUtils and
 * TimeFormatKt; Utils.getPostTime is TimeFormatKt.formatRelativeTime; CollectionUtils is the
 * Kotlin library (sizeOrDefault/collectionSizeOrDefault/limitedSize = CollectionsKt
 * .collectionSizeOrDefault, capacityFor = MapsKt.mapCapacity, listOf/listOfOne/singletonList/
 * toSingleList = CollectionsKt.listOf, arrayListOf, toList, lazy = LazyKt.lazy, throwOnFailure =
 * ResultKt.throwOnFailure, throwIndexOverflow = CollectionsKt.throwIndexOverflow), RxJava's
 * RxJavaPlugins.onAssembly, Fragmentation's SupportHelper.findFragment/findStackFragment, and
 * CommonUtils.isNetworkConnected/dpToPx (isNetworkAvailable/dpToPx). Likewise ViewUtils
 * (setVisible, setBackgroundTintColor, showToast) is this class; InlineHelpers (appendToList,
 * createAnalysis, builder = newBuilder, appendId) is app.util3.Utils, as FormatUtils.formatArgs is
 * Utils.formatChecked; StringUtils keeps its name (join; formatCaptureText = decodeText,
 * formatLine = stripText, trimLine = trimText, formatCatalogText and normalize = formatText) and
 * NumberUtils.formatDecimal is StringUtils.formatPrice; LogUtils is app.util.Logger (log =
 * debug) and AppLog is Timber; ScopeUtils.getViewModelScope is ViewModelKt.getViewModelScope.
 * <p>
 * Members of a part's own domain that the code also calls here are the part's to write where
 * their types live: the remind-alert math (getAlert, gameStateFromOrdinal, getTimeForState,
 * computeTimeBoundary, buildTimeRanges, buildNotifyTimeRanges; the code's checks name it
 * RemindAlertHelper), the picker start behind a permission check (startCustomPermissionPicker,
 * also PermissionUtils), getH5PageName of a comment, and sortList of collected cells.
 */
public final class AppUtils2 {

    /** Channel read from the APK by ChannelReader, cached for the process. */
    public static String channel;

    private AppUtils2() {
    }

    private static Context context() {
        return MyApplication.appContext;
    }

    // ---- toasts (shown on the main thread, from whatever thread calls) ----

    public static void showToast(CharSequence text) {
        if (TextUtils.isEmpty(text) || context() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(context().getString(resId));
    }

    public static void showFormattedToast(int resId, Object... args) {
        showToast(context().getString(resId, args));
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    /** A toast in the middle of the screen, for rewards and other news. */
    public static void showCustomToast(String text) {
        showStatusToast(ToastType.NONE, text, android.view.Gravity.CENTER);
    }

    /** A toast at the given gravity, its text led by the mark of its type. */
    public static void showStatusToast(ToastType type, String text, int gravity) {
        if (TextUtils.isEmpty(text) || context() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showStatusToast(type, text, gravity));
            return;
        }
        Toast toast = Toast.makeText(context(), type.mark + text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    // ---- text ----

    public static String replaceIfEmpty(String text, String replacement) {
        return TextUtils.isEmpty(text) ? replacement : text;
    }

    /** Hands text to block unless it is null or empty. */
    public static void ifNullOrEmpty(String text, Function1 block) {
        if (!TextUtils.isEmpty(text)) {
            block.invoke(text);
        }
    }

    public static boolean isNotBlankFlag(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour up. */
    public static String formatDuration(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Counts above 9999 in 万 with one decimal, for example 12345 gives "1.2万". */
    public static String formatCount(long count) {
        if (count > 9999) {
            return String.format(Locale.US, "%.1f\u4e07", count / 10000.0f);
        }
        return String.valueOf(count);
    }

    public static String buildQueryString(Bundle params) {
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
        }
        return builder.toString();
    }

    public static byte[] digest(byte[] data, String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    // ---- logging ----

    public static void logErrorIf(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void logWarnIf(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.w(tag, String.valueOf(message));
        }
    }

    // ---- views ----

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static int getMarginTop(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    public static void setMarginTop(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    public static void setBackgroundTintColor(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public static View inflateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View inflateIntoParent(ViewGroup parent, int layoutId, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /** The content frame (android.R.id.content) the activity's layout sits in. */
    public static ViewGroup getContentParent(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static float getScaledSize(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context().getResources().getDisplayMetrics());
    }

    /**
     * dp (or another unit) in whole pixels. Bit 2 of mask takes the unit as dp, bit 4 the context
     * as the app context.
     */
    public static int dpToPx$default(float value, int unit, Context context, int mask) {
        if ((mask & 2) != 0) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
        }
        if ((mask & 4) != 0) {
            context = context();
        }
        return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Puts the item at position at the top of the list, offset px below it; then runs onDone
     * (bit 4 of mask leaves it out).
     */
    public static void scrollToTopPosition(RecyclerView recyclerView, int position, int offset, Function0 onDone, int mask) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if ((mask & 4) == 0 && onDone != null) {
            onDone.invoke();
        }
    }

    /** Scrolls view to (x, y) over duration ms. */
    public static void smoothScrollTo(View view, int x, int y, long duration) {
        android.animation.PropertyValuesHolder scrollX = android.animation.PropertyValuesHolder.ofInt("scrollX", view.getScrollX(), x);
        android.animation.PropertyValuesHolder scrollY = android.animation.PropertyValuesHolder.ofInt("scrollY", view.getScrollY(), y);
        android.animation.ObjectAnimator.ofPropertyValuesHolder(view, scrollX, scrollY).setDuration(duration).start();
    }

    /** The logo drawn in the middle of base, scaled to ratio of base's width. */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap logo, float ratio) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        float size = base.getWidth() * ratio;
        float left = (base.getWidth() - size) / 2f;
        float top = (base.getHeight() - size) / 2f;
        new Canvas(result).drawBitmap(logo, null, new RectF(left, top, left + size, top + size), null);
        return result;
    }

    /** The bounding rectangle of the corner points {x0, y0, x1, y1, ...}. */
    public static RectF trapToRect(float[] corners) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < corners.length; i += 2) {
            float x = Math.round(corners[i - 1] * 10) / 10f;
            float y = Math.round(corners[i] * 10) / 10f;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }


    /**
     * Shows a badge on view: its name, in the font colour, on the background colour (bgOpacity in
     * percent) inside a 1dp border of the border colour, with the shape's corner radius in dp.
     * Colours that are missing or unreadable are left out.
     */
    public static void applyBadgeStyle(TextView view, BadgeInfo badge) {
        view.setText(badge.badgeName);
        ColorStyle style = badge.fontStyle;
        GradientDrawable background = new GradientDrawable();
        float density = view.getResources().getDisplayMetrics().density;
        if (badge.shapeStyle != null) {
            background.setCornerRadius(badge.shapeStyle.borderRadius * density);
        }
        if (style != null) {
            Integer fontColor = colorOrNull(style.fontColor);
            if (fontColor != null) {
                view.setTextColor(fontColor);
            }
            Integer bgColor = colorOrNull(style.bgColor);
            if (bgColor != null) {
                int alpha = Math.round(Math.max(0, Math.min(100, style.bgOpacity)) * 255 / 100f);
                background.setColor(Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
            }
            Integer borderColor = colorOrNull(style.borderColor);
            if (borderColor != null) {
                background.setStroke(Math.max(1, Math.round(density)), borderColor);
            }
        }
        view.setBackground(background);
    }

    private static Integer colorOrNull(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }


    // ---- routes: the defaults of Route.handleEnter and Route.handleUpdate ----

    /** The main tabs, started by class name: links can come in before anything else is loaded. */
    private static final String MAIN_ACTIVITY = "com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity";

    /** A link followed inside the app opens the route's page over the current one. */
    public static void onRouteEnter(Route route, ActivityHost starter) {
        route.handleExit(starter);
    }

    public static void startFromStarter(Route route, ActivityHost starter) {
        onRouteEnter(route, starter);
    }

    /**
     * A link that started the app (the splash hands it on and finishes) opens the main tabs, then
     * the route's page over them.
     */
    public static void onRouteUpdate(Route route, ActivityHost starter) {
        starter.startActivity(new Intent().setClassName(starter.getContext(), MAIN_ACTIVITY));
        route.handleExit(starter);
    }

    public static void startMainActivity(Route route, ActivityHost starter) {
        onRouteUpdate(route, starter);
    }

    // ---- activities and packages ----

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static AppCompatActivity findAppCompatActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** versionName of an installed package, or null when it is not installed. */
    public static String getPackageVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares the installed QQ's version with version, part by part: below 0 when older, 0 when
     * equal, above 0 when newer; -1 when QQ is not installed.
     */
    public static int compareQqVersion(Context context, String version) {
        String installed = getPackageVersionName(context, "com.tencent.mobileqq");
        if (installed == null) {
            return -1;
        }
        String[] a = installed.split("\\.");
        String[] b = version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOrZero(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- bundles and preferences ----

    public static void putAnyValue(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.putString(key, null);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Unsupported bundle value " + value.getClass() + " for " + key);
        }
    }

    /** Bit 1 of mask takes defaultValue as false, bit 2 the key as the property's name. */
    public static ReadWriteProperty preferenceBoolean(SharedPreferences preferences, boolean defaultValue, Function1 key, int mask) {
        return new BooleanPrefDelegate(preferences, (mask & 2) != 0 ? KeyPropertyRef.INSTANCE : key, (mask & 1) == 0 && defaultValue);
    }

    /** Bit 1 of mask takes defaultValue as null, bit 2 the key as the property's name. */
    public static ReadWriteProperty stringNullablePreference(SharedPreferences preferences, String defaultValue, Function1 key, int mask) {
        return new StringPrefDelegate(preferences, (mask & 2) != 0 ? NamePropertyRef.INSTANCE : key, (mask & 1) != 0 ? null : defaultValue);
    }

    /** Bit 1 of mask takes defaultValue as 0, bit 2 the key as the property's name. */
    public static ReadWriteProperty intPreference(SharedPreferences preferences, int defaultValue, Function1 key, int mask) {
        return new IntPrefDelegate(preferences, (mask & 2) != 0 ? LabelPropertyRef.INSTANCE : key, (mask & 1) != 0 ? 0 : defaultValue);
    }

    // ---- network ----

    /** A client with the given connect, read and write timeouts in seconds (0: none). */
    public static OkHttpClient createHttpClient(int connectSeconds, int readSeconds, int writeSeconds, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeSeconds, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /** Uploads image bytes (ImageUploader); the URL the server gives the stored image. */
    public static String uploadImage(byte[] bytes) {
        return ImageUploader.uploadImage(bytes);
    }

    /** Uploads a picture as JPEG (the cover crop's result); the URL the server gives it. */
    public static String uploadImage(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return uploadImage(out.toByteArray());
    }

    // ---- APK channel (ChannelReader) ----

    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    /**
     * The APK Signing Block of apk (its id-value pairs, without size fields and magic).
     * Throws AppException when the APK has none.
     */
    public static ByteBuffer findSigningBlock(File apk) throws IOException, AppException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = readEndOfCentralDirectory(file).getInt(16) & 0xffffffffL;
            if (centralDirOffset < 32) {
                throw new AppException("no APK signing block");
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDirOffset - 24);
            file.readFully(footer.array());
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                throw new AppException("no APK signing block");
            }
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > centralDirOffset - 8) {
                throw new AppException("no APK signing block");
            }
            ByteBuffer pairs = ByteBuffer.allocate((int) (blockSize - 24)).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDirOffset - blockSize);
            file.readFully(pairs.array());
            return pairs;
        }
    }

    /** The id-value pairs of a signing block (each a uint64 length, an int32 id and the value). */
    public static Map<Integer, ByteBuffer> readIdValues(ByteBuffer pairs) throws AppException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long length = buffer.getLong();
            if (length < 4 || length > buffer.remaining()) {
                throw new AppException("bad id-value pair in APK signing block");
            }
            int id = buffer.getInt();
            byte[] value = new byte[(int) (length - 4)];
            buffer.get(value);
            values.put(id, ByteBuffer.wrap(value));
        }
        return values;
    }

    /** The zip comment of apk as UTF-8 text, or null when it has none. */
    public static String readZipCommentChannel(File apk) throws IOException, AppException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ByteBuffer eocd = readEndOfCentralDirectory(file);
            int commentLength = eocd.getShort(20) & 0xffff;
            if (commentLength == 0) {
                return null;
            }
            return new String(eocd.array(), 22, Math.min(commentLength, eocd.capacity() - 22), StandardCharsets.UTF_8).trim();
        }
    }

    /** The End of Central Directory record with its comment, found from the end of the file. */
    private static ByteBuffer readEndOfCentralDirectory(RandomAccessFile file) throws IOException, AppException {
        long length = file.length();
        int maxCommentLength = (int) Math.min(0xffff, Math.max(0, length - 22));
        for (int comment = 0; comment <= maxCommentLength; comment++) {
            long offset = length - 22 - comment;
            file.seek(offset);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                ByteBuffer eocd = ByteBuffer.allocate(22 + comment).order(ByteOrder.LITTLE_ENDIAN);
                file.seek(offset);
                file.readFully(eocd.array());
                if ((eocd.getShort(20) & 0xffff) == comment) {
                    return eocd;
                }
            }
        }
        throw new AppException("no zip end of central directory");
    }

    // ---- the remind-alert math (app.remind.RemindAlertHelper) ----

    public static RemindAlert getAlert(int code) {
        return RemindAlertHelper.getAlert(code);
    }

    public static RemindAlert gameStateFromOrdinal(int code) {
        return RemindAlertHelper.gameStateFromOrdinal(code);
    }

    public static long getTimeForState(RemindAlert alert, long startTime, long endTime) {
        return RemindAlertHelper.getTimeForState(alert, startTime, endTime);
    }

    public static long computeTimeBoundary(RemindAlert alert, long time) {
        return RemindAlertHelper.computeTimeBoundary(alert, time);
    }

    public static List<RemindSetting> buildTimeRanges(long startTime, long endTime, boolean isRange) {
        return RemindAlertHelper.buildTimeRanges(startTime, endTime, isRange);
    }

    public static List<RemindSetting> buildNotifyTimeRanges(long startTime, long endTime, boolean isRange) {
        return RemindAlertHelper.buildNotifyTimeRanges(startTime, endTime, isRange);
    }
}
