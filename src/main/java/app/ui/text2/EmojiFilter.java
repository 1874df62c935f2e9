/*
 * InputFilter that strips emoji from typed or pasted text and tells an optional listener when it
 * does so. Text with no emoji passes unchanged.
 */
package app.ui.text2;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.util.StringUtils;

import java.util.regex.Pattern;

public class EmojiFilter implements InputFilter{

   public OnFilterListener listener;

   public EmojiFilter(OnFilterListener onFilterListener){
       listener = onFilterListener;
   }

   @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {

        // Returning null keeps the source as typed, while returning a String replaces it, so any
        // spans in the source are dropped.
        if(StringUtils.containsEmoji(charSequence)){
            if(listener!=null){
                listener.onTextFiltered();
            }
           String result = "";
           if (!TextUtils.isEmpty(charSequence)) {
               // 表情匹配规则只编译一次
               if (StringUtils.emojiPattern == null) {
                   StringUtils.emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                           Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
               }
               // Removes every match from the whole source, so input made only of emoji becomes ""
               // and nothing is inserted.
               result = StringUtils.emojiPattern.matcher(charSequence).replaceAll("");
           }
           return result;
       }else{
           return null;
       }

    }


    public interface OnFilterListener{
        void onTextFiltered();

    }


}
