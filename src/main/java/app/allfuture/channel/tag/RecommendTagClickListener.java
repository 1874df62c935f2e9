/*
 * Handles taps on tags in the channel tag search results. Tapping the free-typed entry that
 * SearchTextWatcher stores as editingTag saves it as a new tag through a view-model coroutine.
 * Tapping any other tag checks or unchecks it in the recommend list via updateTagSelection, then
 * flips its own checked flag. After a check or uncheck the search adapter is refreshed. At most 10
 * tags can be checked, and the method always returns false.
 */
package app.allfuture.channel.tag;

import android.view.View;
import android.widget.EditText;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;

import app.tag.TagWrapper;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

import ui.flow.layout.FlowLayout;

import java.util.List;

public final class RecommendTagClickListener implements TagFlowLayout.OnTagClickListener {
  @Override
  public final boolean onTagClick(View view, int position, FlowLayout parent) {
    boolean checked;
    ChannelTagAdapter adapter;
    // At most 10 tags may be checked. With 10 or more already checked, any click that would not
    // uncheck only shows a toast.
    if (fragment.checkedTags.size() > 9 && !((TagWrapper)fragment.searchResultTags.get(position)).getChecked()) {
      AppUtils2.showToast(fragment.getString(R.string.channel_tag_too_many));
      return false;
    } else if (Intrinsics.areEqual((TagWrapper)fragment.searchResultTags.get(position), fragment.editingTag)) {
      app.util6.CommonUtils.showLoading();
      ChannelTagViewModel viewModel = fragment.viewModel;
      TagWrapper editingTag = fragment.editingTag;
      Intrinsics.checkNotNull(editingTag);
      String name = editingTag.getTagInfo().getName();
      Intrinsics.checkNotNullExpressionValue(name, "searchTag!!.tagInfo.name");
      // A null view model ends in NullPointerException, after the loading indicator is already
      // showing.
      if(viewModel == null) {
        throw null;
      }

      Intrinsics.checkNotNullParameter(name, "name");
      // The save runs in the view model's coroutine scope with the editing tag's name. This branch
      // does not change any checked state.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveTagCoroutine(viewModel, name));
      return false;
    } else {
      // Checking a tag: the recommend list is updated with true, the tag's flag is flipped to
      // checked, the search box is emptied and the results are hidden.
      if (!((TagWrapper)fragment.searchResultTags.get(position)).getChecked()) {
        ChannelSelectFragment owner = fragment;
        TagWrapper clickedTag = (TagWrapper)owner.searchResultTags.get(position);
        List recommendTags = owner.recommendTags;
        ChannelTagAdapter recommendAdapter = owner.recommendTagAdapter;
        if (recommendAdapter != null) {
          ChannelSelectFragment.updateTagSelection(owner, clickedTag, recommendTags, recommendAdapter, true);
          // The flag is flipped after updateTagSelection, so that call sees the tag's state from
          // before the click.
          checked = ((TagWrapper)fragment.searchResultTags.get(position)).getChecked();
          ((TagWrapper)fragment.searchResultTags.get(position)).setChecked(!checked);
          ((EditText)fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.et_search)).setText("");
          fragment.setSearchResultVisible(false);
        } else {
          // A recommend adapter that was never set throws here, so no state has changed yet.
          Intrinsics.throwUninitializedPropertyAccessException("recommendTagAdapter");
          throw null;
        }
      } else {
        // Unchecking a tag updates the recommend list with false and flips the flag. Unlike
        // checking, it leaves the search text and the results in place.
        ChannelSelectFragment owner = fragment;
        TagWrapper clickedTag = (TagWrapper)owner.searchResultTags.get(position);
        List recommendTags = owner.recommendTags;
        adapter = owner.recommendTagAdapter;
        if (adapter != null) {
          ChannelSelectFragment.updateTagSelection(owner, clickedTag, recommendTags, adapter, false);
          checked = ((TagWrapper)fragment.searchResultTags.get(position)).getChecked();
          ((TagWrapper)fragment.searchResultTags.get(position)).setChecked(!checked);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("recommendTagAdapter");
          throw null;
        }
      }

      // Redraws the search results so the flipped checked flags show.
      ChannelSelectFragment.getSearchTagAdapter(fragment).notifyDataChanged();
      return false;
    }
  }

  public final ChannelSelectFragment fragment;

  public RecommendTagClickListener(ChannelSelectFragment fragment) {
    this.fragment = fragment;
  }
}
