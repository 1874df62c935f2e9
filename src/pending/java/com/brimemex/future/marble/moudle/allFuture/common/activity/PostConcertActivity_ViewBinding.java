/*
 * Binds PostConcertActivity's view fields to views in a given root view: text fields, length
 * counters, lists, detail sections and seventeen clickable views. Every clickable view is routed
 * through a debouncing listener to target.onViewClicked, which receives the clicked view, so one
 * method serves all of them. The constructor stores each clickable view in its own field so that
 * unbind can later remove its listener. unbind nulls the target and a set of its view fields, and
 * it fails if called twice.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.AHcommon.rich.view.RichEditText;
import com.brimemex.future.marble.moudle.allFuture.common.myview.RichText.MyEditorRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostConcertActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from the constructor until unbind, which reads it and then nulls it. A null
   * value marks released bindings.
   */
  public PostConcertActivity target;

  /**
   * This field and the sixteen View fields below match the clickable views one to one. They are
   * kept only so that unbind can call setOnClickListener(null) on each, and they are non-null
   * after a completed constructor because every lookup throws rather than returning null.
   */
  public View addPostView;

  public View tvAddPostView;

  public View locationView;

  public View editDetailView;

  public View editRichTextView;

  public View showMoreDetailView;

  public View editListView;

  public View priceTailView;

  public View platformTailView;

  public View pollTailView;

  public View mediaTailView;

  public View linkTailView;

  public View importanceTailView;

  public View btnDeleteView;

  public View btnDraftView;

  public View btnPreviewView;

  public View btnReleaseView;

  /**
   * Views are looked up in the order written. If a required view is missing, the exception stops
   * the constructor partway, so earlier fields stay set and later listeners are never attached.
   */
  public PostConcertActivity_ViewBinding(PostConcertActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view. The quoted text names the field, so a
    // failure message points at it.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopbarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", EditText.class);
    target.titleLength = Utils.findRequiredViewAsType(source, R.id.title_length, "field 'titleLength'", TextView.class);
    // One local is reused for every clickable view. Each view is found, cast into the activity
    // field, saved into the matching binding field and then given its listener.
    View view;
    // The untyped findRequiredView is used because the same view object is needed again for the
    // listener. The message names both the field and the method the view feeds.
    view = Utils.findRequiredView(source, R.id.add_post, "field 'addPost' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field's name if the
    // view has another type.
    target.addPost = Utils.castView(view, R.id.add_post, "field 'addPost'", ImageView.class);
    addPostView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. doClick passes on
    // the view itself, so onViewClicked has to tell the seventeen views apart by v, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_post, "field 'tvAddPost' and method 'onViewClicked'");
    target.tvAddPost = Utils.castView(view, R.id.tv_add_post, "field 'tvAddPost'", TextView.class);
    tvAddPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click method use the single typed lookup and keep no extra reference, because
    // unbind has no listener to remove from them.
    target.posts = Utils.findRequiredViewAsType(source, R.id.posts, "field 'posts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_detail, "field 'editDetail' and method 'onViewClicked'");
    target.editDetail = Utils.castView(view, R.id.edit_detail, "field 'editDetail'", TextView.class);
    editDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the custom MyEditorRecyclerView type, so the layout's rich_text_rv view must be of
    // that class or the cast throws.
    target.richTextRv = Utils.findRequiredViewAsType(source, R.id.rich_text_rv, "field 'richTextRv'", MyEditorRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_rich_text, "field 'editRichText' and method 'onViewClicked'");
    target.editRichText = Utils.castView(view, R.id.edit_rich_text, "field 'editRichText'", TextView.class);
    editRichTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_more_detail, "field 'showMoreDetail' and method 'onViewClicked'");
    target.showMoreDetail = Utils.castView(view, R.id.show_more_detail, "field 'showMoreDetail'", TextView.class);
    showMoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
    target.summaryLength = Utils.findRequiredViewAsType(source, R.id.summary_length, "field 'summaryLength'", TextView.class);
    // The layout id is edit_programme_list while the field is editList. Only the quoted text and
    // the assignment use the field name.
    view = Utils.findRequiredView(source, R.id.edit_programme_list, "field 'editList' and method 'onViewClicked'");
    target.editList = Utils.castView(view, R.id.edit_programme_list, "field 'editList'", TextView.class);
    editListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same type check applies here against RichEditText.
    target.listRichTextPanel = Utils.findRequiredViewAsType(source, R.id.list_rich_text_panel, "field 'listRichTextPanel'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.price_tail, "field 'priceTail' and method 'onViewClicked'");
    target.priceTail = Utils.castView(view, R.id.price_tail, "field 'priceTail'", TextView.class);
    priceTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_tail, "field 'platformTail' and method 'onViewClicked'");
    target.platformTail = Utils.castView(view, R.id.platform_tail, "field 'platformTail'", TextView.class);
    platformTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPlatform = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'rvPlatform'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.poll_tail, "field 'pollTail' and method 'onViewClicked'");
    target.pollTail = Utils.castView(view, R.id.poll_tail, "field 'pollTail'", TextView.class);
    pollTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_tail, "field 'mediaTail' and method 'onViewClicked'");
    target.mediaTail = Utils.castView(view, R.id.media_tail, "field 'mediaTail'", TextView.class);
    mediaTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_tail, "field 'linkTail' and method 'onViewClicked'");
    target.linkTail = Utils.castView(view, R.id.link_tail, "field 'linkTail'", TextView.class);
    linkTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.importance_tail, "field 'importanceTail' and method 'onViewClicked'");
    target.importanceTail = Utils.castView(view, R.id.importance_tail, "field 'importanceTail'", TextView.class);
    importanceTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four action buttons at the end follow the same pattern, and their clicks reach
    // onViewClicked like every tail and edit view above.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_draft, "field 'btnDraft' and method 'onViewClicked'");
    target.btnDraft = Utils.castView(view, R.id.btn_draft, "field 'btnDraft'", TextView.class);
    btnDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", TextView.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable binding. After it, btnReleaseView holds the view and the
    // seventeenth listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", TextView.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container layouts are bound last and only assigned, and they get no listener.
    target.layoutShowMore = Utils.findRequiredViewAsType(source, R.id.layout_show_more, "field 'layoutShowMore'", FrameLayout.class);
    target.layoutSummary = Utils.findRequiredViewAsType(source, R.id.layout_summary, "field 'layoutSummary'", RelativeLayout.class);
    target.layoutProgrammeList = Utils.findRequiredViewAsType(source, R.id.layout_programme_list, "field 'layoutProgrammeList'", RelativeLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.layoutSalePlatform = Utils.findRequiredViewAsType(source, R.id.layout_sale_platform, "field 'layoutSalePlatform'", RelativeLayout.class);
    target.layoutPoll = Utils.findRequiredViewAsType(source, R.id.layout_poll, "field 'layoutPoll'", RelativeLayout.class);
    target.layoutMedia = Utils.findRequiredViewAsType(source, R.id.layout_media, "field 'layoutMedia'", RelativeLayout.class);
    target.layoutLinkConcert = Utils.findRequiredViewAsType(source, R.id.layout_link_concert, "field 'layoutLinkConcert'", RelativeLayout.class);
    target.layoutImportance = Utils.findRequiredViewAsType(source, R.id.layout_importance, "field 'layoutImportance'", RelativeLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
  }

  /**
   * Releases in two passes: first the activity's fields, then the stored clickable views. For each
   * view, the listener is removed before the reference is dropped.
   */
  @Override
  public void unbind() {
    PostConcertActivity target = this.target;
    // Copying target into a local before nulling the field lets the rest of the method still reach
    // the activity, while any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fourteen activity fields listed here, from times through layoutDelete.
    target.times = null;
    target.editDetail = null;
    target.richTextRv = null;
    target.editRichText = null;
    target.layoutShowMore = null;
    target.layoutSummary = null;
    target.layoutProgrammeList = null;
    target.layoutPrice = null;
    target.layoutSalePlatform = null;
    target.layoutPoll = null;
    target.layoutMedia = null;
    target.layoutLinkConcert = null;
    target.layoutImportance = null;
    target.layoutDelete = null;

    // setOnClickListener(null) drops the debouncing listener, whose anonymous class refers to this
    // binding and the captured activity. Only then is the binding's own reference cleared.
    addPostView.setOnClickListener(null);
    addPostView = null;
    tvAddPostView.setOnClickListener(null);
    tvAddPostView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    editDetailView.setOnClickListener(null);
    editDetailView = null;
    editRichTextView.setOnClickListener(null);
    editRichTextView = null;
    showMoreDetailView.setOnClickListener(null);
    showMoreDetailView = null;
    editListView.setOnClickListener(null);
    editListView = null;
    priceTailView.setOnClickListener(null);
    priceTailView = null;
    platformTailView.setOnClickListener(null);
    platformTailView = null;
    pollTailView.setOnClickListener(null);
    pollTailView = null;
    mediaTailView.setOnClickListener(null);
    mediaTailView = null;
    linkTailView.setOnClickListener(null);
    linkTailView = null;
    importanceTailView.setOnClickListener(null);
    importanceTailView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnDraftView.setOnClickListener(null);
    btnDraftView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    // This is the last of the seventeen views. After it, no listener set by the constructor
    // remains attached.
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
