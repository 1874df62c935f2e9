/*
 * Static helpers that callers use in place of inline expressions. They build strings with
 * StringBuilder or plain concatenation, run Kotlin Intrinsics null checks that name a
 * caller-supplied string in the error, write Android log lines, inflate and look up views, create
 * Kotlin property references and analytics records, and throttle toasts. A later block of aliases
 * forwards to earlier methods such as concat2, appendLongToList, newBundle, createProxy and
 * createAnalysis, so a change to one of those changes every alias. The only mutable state is the
 * static lastThrottledToast timestamp, used by showToastOnceThirdSec, and many append methods
 * return the full contents of the caller's builder, including any earlier text.
 */
package app.util3;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.king.zxing.ViewfinderView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;

import app.allfuture.common.paging.RecommendTag;
import app.richeditor.model.CommentContent;
import app.page.Analytics;
import app.request.RequestKey;
import app.request.RequestManager;
import app.text.CharSource;
import app.text.key.hashing.KeyHasher;
import app.page.JsonPair;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/**
 * Every member is static, so callers use these helpers without creating an instance.
 */
public class Utils {
    /**
     * contextAccess is the parameter name reported if viewGroup is null. When attachToRoot is true,
     * the view is attached to root and inflate returns root instead of the new view.
     */
    public static View inflateLayout(ViewGroup viewGroup, String contextAccess, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // viewGroup only supplies the context for the inflater; root, which may be null, decides
        // the parent and the layout params the new view receives.
        Intrinsics.checkNotNullParameter(viewGroup, contextAccess);
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, root, attachToRoot);
    }




    /**
     * Uses the synchronized StringBuffer rather than StringBuilder; a null first appends the four
     * characters "null".
     */
    public static StringBuffer newStringBuffer(String first)
    {
        return new StringBuffer().append(first);
    }

    /**
     * The char is appended as one character, not as its numeric code, so 'a' gives a builder
     * holding "a".
     */
    public static StringBuilder newStringBuilderChar(char first)
    {
        return new StringBuilder().append(first);
    }

    public static StringBuilder newStringBuilderForView(TextView textView, String expression){
        // The TextView is only null-checked and never read; the returned builder is always empty.
        Intrinsics.checkNotNullExpressionValue(textView, expression);
        return new StringBuilder();
    }

    /**
     * Subtracts before scaling and rounds half up: a=3.2, b=1.0, scale=1.5 gives 3.3, which
     * becomes 3, while a product of -2.5 rounds to -2.
     */
    public static int roundScaledDifference(float a, float b, float scale) {
        return Math.round((a - b) * scale);
    }


    /**
     * Each int is appended as decimal text: ("w=", 10, ",h=", 20, "") gives "w=10,h=20".
     */
    public static StringBuilder newBuilderFive(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Unlike newBuilderTwo, first seeds the constructor, so a null first throws instead of
     * appending "null".
     */
    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Appends all five strings in argument order, the all-String counterpart of newBuilderFive.
     */
    public static StringBuilder newBuilderQuad(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The protobuf argument is appended through its toString, so the text is that message's string
     * form.
     */
    public static StringBuilder newBuilderWithType(String prefix, ProtoBuf.Type.Argument type, String suffix) {
        return new StringBuilder().append(prefix).append(type).append(suffix);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /**
     * owner, name, signature and flags go unchanged into PropertyReference1Impl; mutableProperty
     * builds the writable counterpart the same way.
     */
    public static KProperty1 createProxy(Class owner, String name, String signature, int flags) {
        return Reflection.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }

    /**
     * Starts from a copy of base and merges other into it, so singular fields set in other win and
     * repeated fields are concatenated; neither input is changed.
     */
    public static ProtoBuf.Type mergeTypes(ProtoBuf.Type base, ProtoBuf.Type other) {
        ProtoBuf.Type.Builder kotlinTypeBuilder = ProtoBuf.Type.newBuilder(base);
        kotlinTypeBuilder.mergeFrom(other);
        return kotlinTypeBuilder.build();
    }

    /**
     * String concatenation turns a null argument into the text "null" instead of throwing.
     */
    public static String concat3(String key, String tableName, String columnName) {
        return key + tableName + columnName;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * Counts back from the end: with five elements and size 2 it returns index 3, while size 0 or
     * a size above the list length gives an out-of-range index and throws.
     */
    public static Object getFromEnd(List list, int size) {
        return list.get(list.size() - size);
    }


    /**
     * All three arguments are null-checked before the lookup, but only list is read.
     */
    public static Object getItem(List list,
                                 String contextAccess, RecyclerView.ViewHolder holder,
                                 String searchKey, List otherList, String otherListAccess, int index) {
        // The checks run in this order, so the first null argument decides which name appears in
        // the error.
        Intrinsics.checkNotNullParameter(list, contextAccess);
        Intrinsics.checkNotNullParameter(holder, searchKey);
        Intrinsics.checkNotNullParameter(otherList, otherListAccess);
        return list.get(index);
    }

    public static Context getContextChecked(ViewGroup parent, String contextAccess, View parentView, String parentAccess) {
        // The context is read before any check, so a null parent throws a plain
        // NullPointerException before either named check runs.
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, contextAccess);
        Intrinsics.checkNotNullExpressionValue(parentView, parentAccess);
        return context;
    }

    /**
     * code becomes decimal text first: (404, " missing") gives "404 missing".
     */
    public static String concatIntString(int code, String description) {
        return code + description;
    }

    /**
     * Adds a snapshot of the builder's whole contents to list without resetting it, so calls with
     * 1 and then 2 and "," on an empty builder add "1," and then "1,2,".
     */
    public static void appendLongToList(long index, StringBuilder textBuilder, String namesSplitter, ArrayList list) {
        textBuilder.append(String.valueOf(index));
        textBuilder.append(namesSplitter);
        list.add(textBuilder.toString());
    }

    public static String appendExceptionLabel(RecyclerView inner, StringBuilder textBuilder) {
        // RecyclerView's own exceptionLabel() is package-private; this is the same label.
        textBuilder.append(" " + inner + ", adapter:" + inner.getAdapter() + ", layout:" + inner.getLayoutManager() + ", context:" + inner.getContext());
        return textBuilder.toString();
    }

    /**
     * Performs the same steps as appendLongToList, with the same accumulating snapshots.
     */
    public static void appendLongAndAdd(long innerIndex, StringBuilder textBuilder, String namesSplitter, ArrayList list) {
        textBuilder.append(String.valueOf(innerIndex));
        textBuilder.append(namesSplitter);
        list.add(textBuilder.toString());
    }


    public static void setProgressDrawable(ProgressBar view, String contextAccess, int baseFrameRes) {
        // The drawable comes from ResourceUtils.getDrawable rather than from the view's own
        // context.
        Intrinsics.checkNotNullExpressionValue(view, contextAccess);
        view.setProgressDrawable(ResourceUtils.getDrawable(baseFrameRes));
    }


    public static void setTextFromResource(TextView parentView, String contextAccess, int resourceId) {
        Intrinsics.checkNotNullExpressionValue(parentView, contextAccess);
        // The text is looked up through ResourceUtils.getString rather than through the view's
        // context.
        parentView.setText(ResourceUtils.getString(resourceId));
    }

    public static String appendClassName(Class classObject, StringBuilder textBuilder) {
        // getName gives the binary name, so a nested class shows a dollar separator, as in
        // Outer$Inner.
        textBuilder.append(classObject.getName());
        return textBuilder.toString();
    }


    public static String appendSimpleNames(Class classObject, StringBuilder textBuilder, String middle, String last) {
        // The simple name appears twice around middle: for class Foo with middle "(" and last ")"
        // the builder gains "Foo(Foo)".
        textBuilder.append(classObject.getSimpleName());
        textBuilder.append(middle);
        textBuilder.append(classObject.getSimpleName());
        textBuilder.append(last);
        return textBuilder.toString();
    }

    /**
     * The int goes in as decimal text and the char as one character: 7 and ';' add "7;".
     */
    public static String appendIntChar(StringBuilder textBuilder, int number, char last) {
        textBuilder.append(number);
        textBuilder.append(last);
        return textBuilder.toString();
    }

    public static String appendIntString(StringBuilder textBuilder, int number, String last) {
        textBuilder.append(number);
        textBuilder.append(last);
        return textBuilder.toString();
    }

    public static String appendStringTwoChars(StringBuilder textBuilder, String first, char second, char third) {
        textBuilder.append(first);
        textBuilder.append(second);
        textBuilder.append(third);
        return textBuilder.toString();
    }

    public static String appendTwo(StringBuilder textBuilder, String first, String second) {
        textBuilder.append(first);
        textBuilder.append(second);
        return textBuilder.toString();
    }

    public static String appendThree(StringBuilder textBuilder, String first, String second, String third) {
        textBuilder.append(first);
        textBuilder.append(second);
        textBuilder.append(third);
        return textBuilder.toString();
    }

    public static void appendClassNameWith(Class classObject, StringBuilder textBuilder, String last) {
        textBuilder.append(classObject.getName());
        textBuilder.append(last);
    }

    /**
     * The parser's position description is appended as the parser formats it, followed by last.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder textBuilder, String last) {
        textBuilder.append(parser.getPositionDescription());
        textBuilder.append(last);
        return textBuilder.toString();
    }

    public static String formatChecked(Object[] args, int count, String format, String resultAccess) {
        // Only the first count arguments reach format: with three args and count 2 the third is
        // dropped, a count above the array length pads with nulls printed as "null", and a
        // negative count throws.
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, resultAccess);
        return result;
    }

    public static String concatThrowable(String prefix, Throwable throwable) {
        return prefix + throwable;
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendExceptionMessage(Exception exception, StringBuilder textBuilder) {
        textBuilder.append(exception.getMessage());
        return textBuilder.toString();
    }

    /**
     * The int is appended after tf as decimal text; tag, passed last, is the log tag.
     */
    public static void logDebugInt(String tf, int messageDigest, String tag) {
        Log.d(tag, tf + messageDigest);
    }

    /**
     * The exception is joined through its toString, so the line holds its class and message but no
     * stack trace, unlike the Log.e overload that takes a Throwable.
     */
    public static void logErrorException(String tf, Exception exception, String tag) {
        Log.e(tag, tf + exception);
    }

    public static void logErrorThrowable(String tf, Throwable throwable, String tag) {
        Log.e(tag, tf + throwable);
    }

    /**
     * The result starts at suffixSize: "report.txt" with startIndex -4 and suffixSize 0 ends at 6
     * and gives "report".
     */
    public static String substringFrom(String nameUpdated, int startIndex, int suffixSize) {
        // the end is length + startIndex, so a negative startIndex trims the tail
        return nameUpdated.substring(suffixSize, nameUpdated.length() + startIndex);
    }

    /**
     * separator and namePiece are appended to the caller's builder, and its whole contents are
     * logged with message as the tag.
     */
    public static void appendCharAndLogError(StringBuilder textBuilder, char separator, String namePiece, String message) {
        textBuilder.append(separator);
        textBuilder.append(namePiece);
        Log.e(message, textBuilder.toString());
    }

    public static String concatStringIntString(String prefix, int subValue, String suffix) {
        return prefix + subValue + suffix;
    }

    /**
     * If key1 equals key2, value2 replaces value1.
     */
    public static Bundle newBundle(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static String concatMixed(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Nothing is returned; the caller reads the builder afterward.
     */
    public static void appendIntStrings(StringBuilder textBuilder, int number, String second, String third) {
        textBuilder.append(number);
        textBuilder.append(second);
        textBuilder.append(third);
    }

    public static String concatFive(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * The fragment is appended through its toString before the builder is logged under tag.
     */
    public static void logFragment(StringBuilder textBuilder, Fragment fragment, String tag) {
        textBuilder.append(fragment);
        Log.d(tag, textBuilder.toString());
    }

    public static String concatLong(String prefix, long number) {
        return prefix + number;
    }

    public static void appendStringCharString(StringBuilder textBuilder, String first, char second, String third) {
        textBuilder.append(first);
        textBuilder.append(second);
        textBuilder.append(third);
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static void appendThreeStrings(StringBuilder textBuilder, String first, String second, String third) {
        textBuilder.append(first);
        textBuilder.append(second);
        textBuilder.append(third);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static void appendFourStrings(StringBuilder textBuilder, String first, String second, String third, String fourth) {
        textBuilder.append(first);
        textBuilder.append(second);
        textBuilder.append(third);
        textBuilder.append(fourth);
    }

    public static String concatClass(String prefix, Class type) {
        return prefix + type;
    }

    /**
     * Runs the same three checks as getItem without the lookup; the first null argument decides
     * the reported name.
     */
    public static void checkNonNullArgs(List list, String listAccess, RecyclerView.ViewHolder holder, String holderAccess, List otherList, String otherListAccess) {
        Intrinsics.checkNotNullParameter(list, listAccess);
        Intrinsics.checkNotNullParameter(holder, holderAccess);
        Intrinsics.checkNotNullParameter(otherList, otherListAccess);
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * String.valueOf turns the boolean into "true" or "false" before second and third follow.
     */
    public static void appendBoolean(boolean value, StringBuilder textBuilder, String second, String third) {
        textBuilder.append(String.valueOf(value));
        textBuilder.append(second);
        textBuilder.append(third);
    }



    /**
     * A relative filename resolves against the process working directory, not against app storage.
     */
    public static boolean fileExists(String filename) {
        return new File(filename).exists();
    }

    /**
     * ServiceFinder builds its META-INF/services/ resource name through this helper.
     */
    public static String concat2(String first, String second) {
        return first + second;
    }

    /**
     * The constructor throws on a null first, so this differs from concat2, which yields "null"
     * followed by second.
     */
    public static String concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static boolean getBooleanChecked(Flags.BooleanFlagField object, int index, String retType) {
        // get returns a boxed Boolean; the check reports retType when it is null, and the return
        // unboxes it.
        Boolean v = object.get(index);
        Intrinsics.checkNotNullExpressionValue(v, retType);
        return v;
    }
    /**
     * Returns a raw, mutable HashMap with one entry; HashMap accepts a null key or value.
     */
    public static HashMap singletonMap(String first, String second) {
        HashMap map = new HashMap();
        map.put(first, second);
        return map;
    }

    public static StringBuilder newBuilderCopy(String first) {
        return new StringBuilder().append(first);
    }
    /**
     * Computes (c - a*b) / divisor: a=2, b=3, c=10, divisor=2 gives 2.0, and a zero divisor yields
     * infinity or NaN instead of throwing.
     */
    public static float solveLinear(float a, float b, float c, float divisor) {
        return (c - a * b) / divisor;
    }
    /**
     * Shifts by start, scales, then adds offset: value=5, start=2, scale=10, offset=1 gives 31.
     */
    public static float scaleAndOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }


    // ---- names the callers use ----

    public static StringBuilder newStringBuilder(String first) {
        // This and the five single-string builders that follow give identical results.
        return new StringBuilder().append(first);
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder createBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder startBuilder(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder prefixWithLeap(String first) {
        return new StringBuilder().append(first);
    }

    public static StringBuilder builderOf(String first) {
        return new StringBuilder().append(first);
    }

    /**
     * Overload that also appends an int as decimal text: ("page ", 3, "/") gives "page 3/".
     */
    public static StringBuilder builderOf(String first, int number, String last) {
        return new StringBuilder().append(first).append(number).append(last);
    }

    /**
     * Same effect as appendIntString.
     */
    public static String buildString(StringBuilder textBuilder, int number, String last) {
        textBuilder.append(number);
        textBuilder.append(last);
        return textBuilder.toString();
    }

    /**
     * value goes through String.valueOf, so a null value adds "null".
     */
    public static String appendToString(StringBuilder textBuilder, Object value, String last) {
        textBuilder.append(value);
        textBuilder.append(last);
        return textBuilder.toString();
    }

    public static String appendAndToString(StringBuilder textBuilder, Object value, String last) {
        return appendToString(textBuilder, value, last);
    }

    public static String concat(String first, String second) {
        // Forwards to concat2, so both give the same result for every input.
        return concat2(first, second);
    }

    public static void appendToList(long index, StringBuilder textBuilder, String namesSplitter, ArrayList list) {
        // Forwards to appendLongToList and shares its accumulating snapshots.
        appendLongToList(index, textBuilder, namesSplitter, list);
    }

    public static void addToList(long index, StringBuilder textBuilder, String namesSplitter, ArrayList list) {
        // Also forwards to appendLongToList.
        appendLongToList(index, textBuilder, namesSplitter, list);
    }

    public static void appendAndAdd(long index, StringBuilder textBuilder, String namesSplitter, ArrayList list) {
        // Forwards to appendLongAndAdd.
        appendLongAndAdd(index, textBuilder, namesSplitter, list);
    }

    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        return newBundle(key1, value1, key2, value2);
    }

    public static void checkAndSetText(TextView view, String contextAccess, int resourceId) {
        setTextFromResource(view, contextAccess, resourceId);
    }

    public static KProperty1 propertyReference(Class owner, String name, String signature, int flags) {
        return createProxy(owner, name, signature, flags);
    }

    public static KMutableProperty1 mutableProperty(Class owner, String name, String signature, int flags) {
        // Writable counterpart of createProxy, built from the same four arguments.
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, flags));
    }






    /**
     * Time, in elapsedRealtime milliseconds, of the last toast shown by showToastOnceThirdSec; 0
     * means none yet, and the value is shared by every caller in the process.
     */
    private static long lastThrottledToast;

    /** Shows the toast unless one was shown through here in the last three seconds. */
    public static void showToastOnceThirdSec(int resId) {
        // elapsedRealtime counts from boot and does not jump when the wall clock changes, so the
        // measured gap stays correct.
        long now = android.os.SystemClock.elapsedRealtime();
        // With a toast at 10000, a call at 12500 is skipped and one at 13000 shows; the zero test
        // lets the first call through.
        if (lastThrottledToast == 0 || now - lastThrottledToast >= 3000) {
            // The timestamp moves only when a toast is shown, so skipped calls do not extend the
            // quiet period.
            lastThrottledToast = now;
            AppUtils2.showToast(resId);
        }
    }


    // ButterKnife's view lookups for the *_ViewBinding classes.

    public static View findRequiredView(View source, int id, String who) {
        // who is placed in the error message when no view has that id.
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        // Also casts to cls, naming who in the error when the view is of another type.
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }


    /**
     * Each call gets a record from Analytics.create and sets only page name and action type.
     */
    public static Analysis createAnalysis(String pagename, String actionType) {
        Analysis analysis = Analytics.create();
        analysis.setPageName(pagename);
        analysis.setActionType(actionType);
        return analysis;
    }

    public static Analysis createAnalysisChecked(JsonPair[] pairs, String pairsName, String pagename, String actionType) {
        // pairs is null-checked but otherwise unused, so the result matches createAnalysis.
        Intrinsics.checkNotNullParameter(pairs, pairsName);
        Analysis analysis = Analytics.create();
        analysis.setPageName(pagename);
        analysis.setActionType(actionType);
        return analysis;
    }

    public static Analysis newAnalysis(String pagename, String actionType) {
        // Forwards to createAnalysis.
        return createAnalysis(pagename, actionType);
    }

    public static Analysis createAnalysisWithPageEvent(String pagename, String actionType) {
        return createAnalysis(pagename, actionType);
    }

    public static Analysis createAnalysisWithArray(JsonPair[] pairs, String pairsName, String pagename, String actionType) {
        return createAnalysisChecked(pairs, pairsName, pagename, actionType);
    }

    /** Reports actionType on pagename with pairs (callers also write it addAction). */
    public static void trackClick(String pagename, String actionType, JsonPair... pairs) {
        // With no pairs the varargs array is empty, not null.
        Analytics.onEvent(pagename, actionType, pairs);
    }

    public static void trackShow(String pagename, JsonPair... pairs) {
        // Sends the fixed action type "show".
        Analytics.onEvent(pagename, "show", pairs);
    }

    public static String appendUrl(String url, StringBuilder textBuilder) {
        textBuilder.append(UMLogUtils.makeUrl(url));
        return textBuilder.toString();
    }

    public static void notifyCallback(int code, String message, String detail, IUiListener listener) {
        // Always reports an error to the listener, wrapping the three values in a UiError.
        listener.onError(new UiError(code, message, detail));
    }

    public static String appendId(RecommendTag tag, StringBuilder textBuilder) {
        textBuilder.append(tag.getId());
        return textBuilder.toString();
    }

    public static void applyOptions(RequestManager requestManager, RequestKey requestKey, KeyHasher keyHasher, String messageDigest, int id) {
        // The key is set before the option, whose value is the hash of messageDigest stored under
        // id.
        requestManager.setKey(requestKey);
        requestManager.setOption(id, keyHasher.hash(messageDigest));
    }

    public static StringBuilder invokeAndNewBuilder(RequestManager requestManager, int left, String top, String width , String height) {
        // The returned builder is new and empty and has no link to the request.
        requestManager.setParams(left, top, width, height );
        return new StringBuilder();
    }

    /**
     * The builder is not cleared, so the hash covers any text already in it as well as first and
     * second.
     */
    public static int hashAppended(StringBuilder textBuilder, String first, String second, KeyHasher keyHasher) {
        textBuilder.append(first);
        textBuilder.append(second);
        return keyHasher.hash(textBuilder.toString());
    }

    public static char charAt(int a, int b, int c, CharSource charSource) {
        // The three ints are summed into one index: 2, 3 and 4 read position 9, and a sum above
        // Integer.MAX_VALUE wraps to a negative index.
        return charSource.charAt(a + b + c);
    }

    public static float getDimensionPixels(ViewfinderView view, int unit, float value, TypedArray data, int index) {
        // The converted value is only the fallback for an index with no value in data: 16 in dip
        // units at density 2.0 gives 32 pixels.
        return data.getDimension(index,  TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics()));
    }

    /**
     * areEqual treats two nulls as equal, so a null type matches a null expectedType.
     */
    public static boolean typeEquals(CommentContent content, String contentAccess, String expectedType) {
        Intrinsics.checkNotNullExpressionValue(content, contentAccess);
        return Intrinsics.areEqual(content.getType(), expectedType);
    }

    public static String appendFeedItemId(FeedItem item, StringBuilder textBuilder) {
        // The builder is not cleared, so the result includes any text already in it before the id.
        textBuilder.append(item.getId());
        return textBuilder.toString();
    }

    public static String getFeedItemId(FeedItem item, StringBuilder textBuilder) {
        // Forwards to appendFeedItemId.
        return appendFeedItemId(item, textBuilder);
    }
}
