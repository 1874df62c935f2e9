/*
 * Process-wide settings store over one private SharedPreferences file. The static initializer
 * opens the file and builds one delegate per setting; the static accessors then read or write a
 * setting by handing its delegate INSTANCE and the KProperty at that setting's index in
 * delegateProperties, so a wrong index passes the delegate another setting's property. The first
 * use of any member triggers that initializer, which needs MyApplication.appContext already set;
 * if it is null, the getSharedPreferences call throws and class initialization fails with
 * ExceptionInInitializerError.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.util3.Utils;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.brimemex.future.marble.MyApplication;

/**
 * App设置。
 */
public final class AppSettings {

    /**
     * Every property is listed here in declaration order, and code indexes into this array:
     * getNationCode2 relies on entry 2 being nationCode, and the accessors below on each entry's
     * index, so adding, removing or reordering entries shifts those indices.
     */
    public static final KProperty[] delegateProperties = (new KProperty[]{Utils.createProxy(AppSettings.class, "firstOpen", "getFirstOpen()Z", 0), Utils.createProxy(AppSettings.class, "sessionId", "getSessionId()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "nationCode", "getNationCode()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "phone", "getPhone()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "changeLocationClosed", "getChangeLocationClosed()Z", 0), Utils.createProxy(AppSettings.class, "noticeTipClosed", "getNoticeTipClosed()Z", 0), Utils.createProxy(AppSettings.class, "needShowGuide", "getNeedShowGuide()Z", 0), Utils.createProxy(AppSettings.class, "gender", "getGender()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "role", "getRole()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "localFeedRecommendRecords", "getLocalFeedRecommendRecords()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "localFeedRecommendId", "getLocalFeedRecommendId()I", 0), Utils.createProxy(AppSettings.class, "localFeedCheckedIds", "getLocalFeedCheckedIds()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "localFeedRecommend15days", "getLocalFeedRecommend15days()Z", 0), Utils.createProxy(AppSettings.class, "splashInfo", "getSplashInfo()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "selectedCategories", "getSelectedCategories()Ljava/lang/String;", 0), Utils.createProxy(AppSettings.class, "homeBoardNewShown", "getHomeBoardNewShown()Z", 0), Utils.createProxy(AppSettings.class, "loginDialogShown", "getLoginDialogShown()Z", 0)});

    /**
     * Instance counterpart of the static getNationCode: same delegate and same index 2, so both
     * return the same stored value.
     */
    public final String getNationCode2() {
        return (String)AppSettings.nationCode.getValue(this, delegateProperties[2]);
    }

    /**
     * Public, so other code can read or edit the same file directly, outside the typed accessors.
     */
    public static final SharedPreferences preferences;
    /**
     * Passed as thisRef on every delegate call; assigned first in the static block.
     */
    public static final AppSettings INSTANCE;

    public static final ReadWriteProperty firstOpen;
    public static final ReadWriteProperty sessionId;
    public static final ReadWriteProperty phone;
    /**
     * In delegateProperties nationCode is entry 2 and phone entry 3, the reverse of the order
     * declared here; accessors depend on the array positions, not on this order.
     */
    public static final ReadWriteProperty nationCode;

    public static final ReadWriteProperty changeLocationClosed;
    public static final ReadWriteProperty noticeTipClosed;
    public static final ReadWriteProperty needShowGuide;
    public static final ReadWriteProperty gender;
    public static final ReadWriteProperty role;

    public static final ReadWriteProperty localFeedRecommendRecords;
    public static final ReadWriteProperty localFeedRecommendId;
    public static final ReadWriteProperty localFeedCheckedIds;
    public static final ReadWriteProperty localFeedRecommend15days;
    //欢迎页保存信息
    public static final ReadWriteProperty splashInfo;
    // 选中的标签
    public static final ReadWriteProperty selectedCategories;

    // 首页专题新增标志
    public static final ReadWriteProperty homeBoardNewShown;
    public static final ReadWriteProperty loginDialogShown;

    static {
        // The instance is created before any preference work below, so INSTANCE is set once the
        // block has run.
        AppSettings instance = new AppSettings();
        INSTANCE = instance;
        // All settings share this one file; MODE_PRIVATE keeps it readable only by this app.
        SharedPreferences sharedPreferences = MyApplication.appContext.getSharedPreferences("all_future_settings", Context.MODE_PRIVATE);
        // Fails fast if no SharedPreferences came back; the string is only the error message.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "ApplicationManager.getCo…s\", Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
        firstOpen = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 3);
        sessionId = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        nationCode = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        phone = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        changeLocationClosed = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 3);
        noticeTipClosed = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 3);
        needShowGuide = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 2);
        gender = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        role = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        localFeedRecommendRecords = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        localFeedRecommendId = AppUtils2.intPreference(sharedPreferences, 0, null, 2);
        localFeedCheckedIds = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        localFeedRecommend15days = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 3);
        splashInfo = AppUtils2.stringNullablePreference(sharedPreferences, null, null, 3);
        // Unlike the other string settings, selectedCategories is built with "" rather than null
        // as the second argument.
        selectedCategories = AppUtils2.stringNullablePreference(sharedPreferences, "", null, 2);
        homeBoardNewShown = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 3);
        loginDialogShown = AppUtils2.preferenceBoolean(sharedPreferences, false, null, 2);
    }

    // Accessors under the names callers use; each reads or writes its delegate with its KProperty.

    private static Object get(ReadWriteProperty delegate, int index) {
        // Common read path: fetches the KProperty at index and passes INSTANCE as owner. The array
        // holds 17 entries, so indices run from 0 to 16, and 17 or more throws
        // ArrayIndexOutOfBoundsException.
        return delegate.getValue(INSTANCE, delegateProperties[index]);
    }

    private static void set(ReadWriteProperty delegate, int index, Object value) {
        // Common write path; a primitive argument arrives boxed, and the delegate decides how it
        // is stored.
        delegate.setValue(INSTANCE, delegateProperties[index], value);
    }

    public static String getSessionId() {
        // Index 1 is sessionId; the getter and setter of one setting must use the same index so
        // that they touch the same property.
        return (String) get(sessionId, 1);
    }

    public static void setSessionId(String value) {
        set(sessionId, 1, value);
    }

    public static String getNationCode() {
        return (String) get(nationCode, 2);
    }

    public static void setNationCode(String value) {
        set(nationCode, 2, value);
    }

    public static boolean getChangeLocationClosed() {
        // The delegate returns Object, which is cast to Boolean and unboxed for the boolean
        // result; a null here throws NullPointerException.
        return (Boolean) get(changeLocationClosed, 4);
    }

    public static String getGender() {
        return (String) get(gender, 7);
    }

    public static String getRole() {
        return (String) get(role, 8);
    }

    public static String getLocalFeedRecommendRecords() {
        return (String) get(localFeedRecommendRecords, 9);
    }

    public static void setLocalFeedRecommendRecords(String value) {
        set(localFeedRecommendRecords, 9, value);
    }

    public static int getLocalFeedRecommendId() {
        // Cast to Integer and then unboxed to int, so a null from the delegate throws
        // NullPointerException.
        return (Integer) get(localFeedRecommendId, 10);
    }

    public static void setLocalFeedRecommendId(int value) {
        set(localFeedRecommendId, 10, value);
    }

    public static String getLocalFeedCheckedIds() {
        return (String) get(localFeedCheckedIds, 11);
    }

    public static void setLocalFeedCheckedIds(String value) {
        set(localFeedCheckedIds, 11, value);
    }

    public static boolean getLocalFeedRecommend15days() {
        return (Boolean) get(localFeedRecommend15days, 12);
    }

    public static String getSplashInfo() {
        return (String) get(splashInfo, 13);
    }

    public static void setSplashInfo(String value) {
        set(splashInfo, 13, value);
    }

    public static String getSelectedCategories() {
        return (String) get(selectedCategories, 14);
    }

    public static void setSelectedCategories(String value) {
        set(selectedCategories, 14, value);
    }

    public static boolean getLoginDialogShown() {
        // Index 16 is the last entry of delegateProperties; a setting appended to the array would
        // take index 17.
        return (Boolean) get(loginDialogShown, 16);
    }

    public static void setLoginDialogShown(boolean value) {
        set(loginDialogShown, 16, value);
    }
}
