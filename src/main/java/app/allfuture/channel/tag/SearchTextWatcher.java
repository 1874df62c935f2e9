/*
 * Reacts to each edit in the tag search box. The text is trimmed and cut to 20 characters, and the
 * result list is cleared. Non-empty text starts a new suggestion coroutine, cancelling the
 * previous one, and shows the delete and cancel buttons. It also adds a wrapper for the typed text
 * as editingTag, which RecommendTagClickListener treats as "save this as a new tag". Empty text
 * hides the results and both buttons. The search adapter is refreshed either way.
 */
package app.allfuture.channel.tag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.tag.CommonTag;
import app.tag.TagWrapper;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;

public final class SearchTextWatcher implements TextWatcher {
  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    CharSequence trimmed = null;
    if (text != null) {
      trimmed = kotlin.text.StringsKt.trim(text);
    }

    // Null text fails this check and throws.
    Intrinsics.checkNotNull(trimmed);
    boolean notEmpty = trimmed.length() > 0;
    CharSequence limited = trimmed;
    if (notEmpty) {
      limited = trimmed;
      // Example: 25 trimmed characters become the first 20, are written back to the field, and the
      // cursor is placed at 20. setText makes TextWatchers fire again with the shortened text, and
      // this outer call then carries on with those same 20 characters.
      if (trimmed.length() > 20) {
        limited = trimmed.subSequence(0, 20);
        ((EditText)fragment._$_findCachedViewById(R.id.et_search)).setText(limited);
        ((EditText)fragment._$_findCachedViewById(R.id.et_search)).setSelection(20);
      }
    }

    if (limited != null) {
      // Results are cleared on every change, so stale suggestions never mix with the new keyword.
      fragment.searchResultTags.clear();
      boolean hasText = limited.length() > 0;
      String keyword;
      if (hasText) {
        ChannelTagViewModel viewModel = fragment.viewModel;
        keyword = limited.toString();
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // cancels the previous suggestion request before starting a new one
        kotlinx.coroutines.Job job = viewModel.getTagSugJob;
        if (job != null) {
          job.cancel(null);
        }
        // The new job is stored so the next keystroke can cancel it.
        viewModel.getTagSugJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetTagSugCoroutine(viewModel, keyword));

        ImageView btn_delete = (ImageView)this.fragment._$_findCachedViewById(R.id.btn_delete);
        Intrinsics.checkNotNullExpressionValue(btn_delete, "btn_delete");
        btn_delete.setVisibility(View.VISIBLE);
        TextView cancel = (TextView)this.fragment._$_findCachedViewById(R.id.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "btn_cancel");
        cancel.setVisibility(View.VISIBLE);
        ChannelSelectFragment owner = this.fragment;
        keyword = limited.toString();
        if(owner == null) {
          throw null;
        }

        // The typed keyword is wrapped as an unchecked tag with id-like value 0. Because the list
        // was just cleared, it is the only entry at this point.
        CommonTag tag = new CommonTag();
        tag.setName(keyword);
        owner.editingTag = new TagWrapper(0, false, tag);
        List<TagWrapper> results = owner.searchResultTags;
        TagWrapper editingTag = owner.editingTag;
        Intrinsics.checkNotNull(editingTag);
        results.add(editingTag);
      } else {
        // Blank or whitespace-only input ends up here after trimming.
        fragment.setSearchResultVisible(false);
        ImageView btn_delete = (ImageView)this.fragment._$_findCachedViewById(R.id.btn_delete);
        Intrinsics.checkNotNullExpressionValue(btn_delete, "btn_delete");
        btn_delete.setVisibility(View.GONE);
        TextView cancel = (TextView)this.fragment._$_findCachedViewById(R.id.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "btn_cancel");
        cancel.setVisibility(View.GONE);
      }

      // Runs in both branches so the cleared or rebuilt list is redrawn.
      ChannelSelectFragment.getSearchTagAdapter(fragment).notifyDataChanged();
    }
  }

  public final ChannelSelectFragment fragment;

  public SearchTextWatcher(ChannelSelectFragment fragment) {
    this.fragment = fragment;
  }
}
