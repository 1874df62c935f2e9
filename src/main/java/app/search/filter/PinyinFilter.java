/*
 * Filters a list of objects by matching a search string against one String property of each, read
 * through its getter by reflection. For every item, filter splits the value into single CJK
 * characters and runs of other characters. It then builds regular expressions per token: pinyin
 * prefixes and full readings for CJK characters, and substring, prefix and suffix alternatives for
 * other runs. One alternative for each contiguous token range is joined into a pattern stored in
 * patterns at the item's index. The lower-cased search text must match one such pattern in full,
 * and matching items are returned in original order.
 */
package app.search.filter;

import app.util3.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each call to filter replaces items and patterns, which afterward hold the last call's input and
 * its per-item expressions, index for index.
 */
public class PinyinFilter {

    /**
     * 列表存储
     */
    public List<String> patterns;

    /**
     * 原数据存储
     */
    public List<Object> items;

    /**
     * 按拼音搜索
     *
     * @param text      搜索文本
     * @param items     待过滤的数据
     * @param itemField 用于匹配的字段名
     * @return 匹配的数据
     */
    public List<Object> filter(String text, List<Object> items, String itemField)
            throws NoSuchMethodException, SecurityException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // Null text, or a null or empty item list, returns an immutable empty list before any
        // reflection runs.
        if (text == null || items == null || items.isEmpty()) {
            return Collections.emptyList();
        }
        this.items = items;
        patterns = new ArrayList<String>();

        // The getter is found once, with getDeclaredMethod, on the first item's class, so it must
        // be declared on that class, take no arguments and return String; every item must be an
        // instance of that class for invoke to succeed.
        Class<?> cls = this.items.get(0).getClass();
        char c = itemField.charAt(0);
        // Only an ASCII lower-case first letter is upper-cased by subtracting 32: itemField "name"
        // yields getName, and an empty itemField throws at charAt.
        c = (c >= 'a' && c <= 'z') ? (char) (c - 32) : c;
        Method itemAccess = cls.getDeclaredMethod("get" + c + itemField.substring(1));

        if (this.items != null && !this.items.isEmpty()) {
            // Each match is one CJK character in U+4E00 to U+9FA5 or a maximal run of other
            // characters, so "周杰abc" yields 周, 杰 and abc.
            Pattern tokenPattern = Pattern.compile("[\\u4e00-\\u9fa5]|[^\\u4e00-\\u9fa5]+");
            for (Object item : this.items) {
                String str = (String) itemAccess.invoke(item);
                // Null and empty values still get the entry "" so patterns stays index-aligned
                // with items; that entry matches only an empty search text.
                if (str == null || str.equals("")) {
                    //如果为空就不考虑
                    patterns.add("");
                    continue;
                } else {
                    /*
                     * 先把所有文字分离出来，英文和数字分成组
                     */
                    Matcher matcher = tokenPattern.matcher(str);
                    List<String> temp = new ArrayList<String>();
                    while (matcher.find()) {
                        String string = matcher.group();
                        temp.add(string);
                    }
                    PinyinToken[] words = new PinyinToken[temp.size()];
                    for (int i = 0; i < temp.size(); i++) {
                        // Lower-cased so tokens compare with the lower-cased search text.
                        String word = temp.get(i).toLowerCase();
                        words[i] = new PinyinToken(word);
                    }
                    /*
                     * 分别构造各字的拼音串
                     */
                    for (int i = 0; i < words.length; i++) {
                        if (words[i].text.matches("[\\u4e00-\\u9fa5]")) {
                            char zh = words[i].text.charAt(0);
                            // pinyin4j may return null for a character without a reading; readings
                            // are wrapped as "(a,b)" and unwrapped again, and a record equal to
                            // "(none0)" also counts as no reading, leaving pinyin empty.
                            String[] readings = PinyinHelper.toHanyuPinyinStringArray(zh);
                            String[] pinyin = new String[0];
                            String record = readings == null ? null : "(" + String.join(",", readings) + ")";
                            // 无效的拼音记录视为没有拼音
                            if (record == null || record.equals("(none0)") || !record.startsWith("(")
                                    || !record.endsWith(")")) {
                                record = null;
                            }
                            if (record != null) {
                                pinyin = record.substring(record.indexOf("(") + 1, record.lastIndexOf(")"))
                                        .split(",");
                            }
                            LinkedList<String> list = new LinkedList<String>();
                            for (String py : pinyin) {
                                // Each reading is reduced by Utils.substringFrom, and repeated
                                // results are dropped in first-seen order so no alternative is
                                // listed twice.
                                String tmp = Utils.substringFrom(py, -1, 0);
                                if (!list.contains(tmp)) {
                                    list.add(tmp);
                                }
                            }
                            pinyin = new String[list.size()];
                            for (int k = 0; k < list.size(); k++) {
                                pinyin[k] = list.get(k);
                            }
                            // initialPattern accepts the character or any prefix of any reading:
                            // with the single reading zhou, 周 gives (周|z|zh|zho|zhou) and
                            // wholePattern (周|zhou). A character with no reading gives just (周).
                            words[i].initialPattern = "(" + words[i].text;
                            for (int j = 0; j < pinyin.length; j++) {
                                for (int k = 0; k < pinyin[j].length(); k++) {
                                    words[i].initialPattern = words[i].initialPattern
                                            + "|" + pinyin[j].substring(0, k + 1);
                                }
                            }
                            words[i].initialPattern = words[i].initialPattern + ")";

                            words[i].wholePattern = "(" + words[i].text;
                            for (int j = 0; j < pinyin.length; j++) {
                                words[i].wholePattern = words[i].wholePattern
                                        + "|" + pinyin[j];
                            }
                            words[i].wholePattern = words[i].wholePattern + ")";
                        } else {
                            /*
                             * 英文时,考虑所有非空子串. 对于一个長为N的串，共有N(N+1)/2个
                             * 我们先把它们全部枚举出来
                             */
                            PinyinToken word = words[i];
                            int len = word.text.length();
                            char[] chars = word.text.toCharArray();

                            int maxEnumCount = len * (len + 1) / 2;
                            String[] subword = new String[maxEnumCount];

                            word.anyPattern = "(";
                            int wCount = 0;
                            // Substrings are stored by start, then end: for abc the order is a,
                            // ab, abc, b, bc, c, and headPattern and tailPattern index into this
                            // order.
                            for (int b = 0; b < len; b++) {
                                for (int e = b; e < len; e++) {
                                    subword[wCount] = "";
                                    for (int k = b; k <= e; k++) {
                                        // Each character goes through Pattern.quote so regex
                                        // metacharacters in the value match literally.
                                        subword[wCount] = subword[wCount] + Pattern.quote(String.valueOf(chars[k]));
                                    }
                                    word.anyPattern = word.anyPattern + subword[wCount] + "|";
                                    wCount++;
                                }
                            }

                            word.anyPattern = word.anyPattern.substring(0,
                                    word.anyPattern.length() - 1) + ")";

                            // 只匹配前缀
                            word.headPattern = "(";
                            // The first len entries all start at index 0, so they are exactly the
                            // prefixes a, ab, abc.
                            for (int k = 0; k < len; k++) {
                                word.headPattern = word.headPattern + subword[k]
                                        + "|";
                            }
                            word.headPattern = word.headPattern.substring(0,
                                    word.headPattern.length() - 1)
                                    + ")";

                            // 只匹配后缀
                            word.tailPattern = "(";
                            // Suffixes end at the last character; the index starts at len-1 and
                            // grows by len-j each step, giving 2, 4, 5 for abc, which are abc, bc,
                            // c.
                            for (int k = len - 1, j = 0; j < len; j++, k += len - j) {
                                word.tailPattern = word.tailPattern + subword[k]
                                        + "|";
                            }
                            word.tailPattern = word.tailPattern.substring(0,
                                    word.tailPattern.length() - 1)
                                    + ")";

                            word.wholePattern = "(" + Pattern.quote(word.text) + ")";
                        }
                    }
                    /*
                     * 枚举所有连续的区间[i, j]，每个区间拼成一个匹配串，
                     * 区间两端的英文分别只取后缀/前缀，中间部分用完整模式串，
                     * 所有区间的匹配串用“|”连接。
                     */
                    String paths = "";
                    // Every pair i ≤ j is a range, so n tokens give n(n+1)/2 alternatives, letting
                    // the search text begin and end anywhere inside the value.
                    for (int i = 0; i < words.length; i++) {
                        for (int j = i; j < words.length; j++) {
                            /*
                             * meanless为true后,其左侧的汉字只用完整模式串
                             */
                            boolean meanless = false;
                            String path = "";
                            // Walking right to left, CJK characters right of the rightmost non-CJK
                            // token keep initialPattern and may be typed as pinyin prefixes.
                            for (int k = j; k >= i; k--) {
                                String pattern;
                                // Only the CJK branch assigns initialPattern, so a token still
                                // holding "" is taken as non-CJK.
                                if ("".equals((pattern = words[k].initialPattern))) {
                                    // initialPattern为空即是英文
                                    if (j > i) {
                                        meanless = true;
                                        // With the reading zhou, range [0,1] of 周abc becomes
                                        // (周|zhou) then (a|ab|abc), so zhouab matches while zab
                                        // matches no range.
                                        if (k < j && k > i)
                                            path = words[k].wholePattern + path;
                                        else if (k == j)
                                            path = words[k].headPattern + path;
                                        else
                                            path = words[k].tailPattern + path;
                                    } else {
                                        // 只有一个英文，即走入此路
                                        path = words[k].anyPattern + path;
                                    }
                                } else {
                                    path = meanless ? words[k].wholePattern + path : pattern + path;
                                }
                            }
                            // Each range becomes one alternative; ranges of the same item are
                            // tried together when the search text is matched.
                            paths = paths + path + "|";
                        }
                    }
                    // Removes the trailing "|"; a non-empty value always yields at least one
                    // token, so paths is never empty here.
                    paths = paths.substring(0, paths.length() - 1);
                    // A "." in the item text is quoted, so it matches only a literal "." in the
                    // search text, not any character.
                    patterns.add(paths);
                }
            }
        }

        // String.matches needs the whole search text to match one range's alternative, not merely
        // occur inside the value.
        text = text.toLowerCase();
        List<Object> matchs = new ArrayList<Object>();
        for (int i = 0; i < patterns.size(); i++) {
            if (text.matches(patterns.get(i))) {
                matchs.add(this.items.get(i));
            }
        }
        return matchs;
    }

}
