/*
 * Watches an edit field that edits one entry of a shared list at a time, chosen by selectEntry.
 * For each edit, beforeTextChanged records the tag spans that overlap the replaced range.
 * onTextChanged shifts the offsets of later tags, stores the whole text in the entry's source and
 * reports through the callback. afterTextChanged then deletes the recorded spans, their text and
 * their tags. Android calls the three in that order, so overlappingSpans carries state from the
 * first call to the last.
 */
package app.rich.watcher;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;

import app.util.Logger;
import app.util.StringUtils;
import app.richeditor.model.PostTag;
import app.richeditor.model.RichContentItem;
import app.rich.callback.ChangeCallback;
import app.richtext.adapter.EditorPanelBridge;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the post tags of the selected entry in sync with the edited text and
 * removes tag spans that an edit touches.
 */
public class RichTextWatcher implements TextWatcher {
    public RichEditText editText;
    public List<RichContentItem> entries;
    public ChangeCallback changeCallback;

    public List<TagSpan> overlappingSpans = new LinkedList<>();

    public RichContentItem currentEntry;

    public int selectedIndex;

    public RichTextWatcher(RichEditText richEditText, List<RichContentItem> items) {
        this.editText = richEditText;
        this.entries = items;
    }

    public RichTextWatcher(RichEditText editText, List<RichContentItem> items, ChangeCallback changeCallback) {
        this.editText = editText;
        this.entries = items;
        this.changeCallback = changeCallback;
    }

    /**
     * index must be valid for entries, or List.get throws. The flag makes the next
     * afterTextChanged skip saving the cursor position into the newly selected entry.
     */
    public void selectEntry(int index) {
        this.selectedIndex = index;
        this.currentEntry = entries.get(index);
        suppressNextChange = true;
    }

    public boolean suppressNextChange;

    /** Called when its row is bound. */
    public void notifyItemBound(int index) {
        setCurrentIndex(index);
    }

    /** The row this watcher edits. */
    public void setCurrentIndex(int index) {
        selectEntry(index);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This local is the entry at selectedIndex and loses the removed tags, while the field
        // currentEntry only gets the cursor position.
        RichContentItem currentEntry = entries.get(selectedIndex);

        if (!suppressNextChange) {
            if (this.currentEntry != null) {
                this.currentEntry.curIndex = editText.getSelectionStart();
            }
        } else {
            suppressNextChange = false;
        }

        if (overlappingSpans != null && overlappingSpans.size() > 0) {
            for (TagSpan span : overlappingSpans) {
                currentEntry.postTags.remove(span.tag);
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                // A start of -1 means the span is no longer in the text, so only its tag is
                // removed.
                if (start != -1) {
                    s.replace(start, end, "");
                    s.removeSpan(span);
                }
            }
            overlappingSpans.clear();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.info("@@", "start===" + start);
        if (editText.settingText) return;
        if (s instanceof Spannable) {
            TagSpan[] spans = ((Spannable) s).getSpans(start, start + count, TagSpan.class);
            for (TagSpan span : spans) {
                int ss = ((Spannable) s).getSpanStart(span);
                int se = ((Spannable) s).getSpanEnd(span);

                // getSpans also returns spans that merely touch the range, so this keeps only true
                // overlaps. With start 5 and count 2, a span over 3..5 is skipped and a span over
                // 6..9 is recorded.
                if (ss < start + count && se > start) {
                    overlappingSpans.add(span);
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RichContentItem entry = entries.get(selectedIndex);
        if (!editText.settingText) {
            for (PostTag tag : entry.getPostTags()) {
                // Example: a tag at offset 10 moves to 13 when 3 characters are typed at 4, and to
                // 8 when 2 are deleted there. A tag exactly at start moves too.
                if (start <= tag.getParamOffset()) {
                    tag.setParamOffset(tag.getParamOffset() + count - before);
                }
            }
        } else {
            editText.setBySetText(false);
        }

        entry.setSource(s.toString());

        // Reports whether the first entry has any plain text, whichever entry changed. The
        // callback must be an EditorPanelBridge for the cast to succeed.
        if (changeCallback != null) {
            ((EditorPanelBridge) changeCallback).onContentChanged(!StringUtils.toPlainText(entries.get(0).source).isEmpty());
        }
    }

}
