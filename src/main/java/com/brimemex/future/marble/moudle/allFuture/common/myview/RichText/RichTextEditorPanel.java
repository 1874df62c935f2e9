/*
 * Wraps a rich-content editor list above a formatting toolbar in one vertical panel and links the
 * two. Toolbar style taps go straight to the editor. Image and video taps are passed to an outside
 * EditorCallback, and the picked media come back through appendImages or appendVideo, which add
 * blocks to the editor's list and refresh it. Content is read and written through getData,
 * setOutBeans and getJsonData. The editable flag from XML takes effect only when the editor is
 * built.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.RichText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gartanex.future.marble.R;

import app.richtext.adapter.EditorPanelBridge;
import app.rich.toolbar.RichBottomToolbar;
import app.richeditor.model.RichContentItem;
import app.richeditor.model.RichDocument;
import app.json.JsonUtils;
import app.media.picker.model.MediaBean;
import imagepicker.model.ImageItem;

import java.util.LinkedList;
import java.util.List;

public class RichTextEditorPanel extends LinearLayout {

    public MyEditorRecyclerView editor;
    public RichBottomToolbar bottomBar;
    public boolean editable;

    public RichTextEditorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RichTextEditorPanel);
        // Index 0 of the RichTextEditorPanel styleable is read as the editable flag; it only
        // reaches the editor through its constructor, so changing the field later does not affect
        // the editor.
        editable = typedArray.getBoolean(0,false);
        typedArray.recycle();

        editor = new MyEditorRecyclerView(context, null, editable);

        setOrientation(VERTICAL);

        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 with MATCH_PARENT lets the editor take all the height left over after the
        // toolbar, which is added below it with WRAP_CONTENT.
        params.weight = 1;
        addView(editor,params);

        bottomBar = new RichBottomToolbar(context);

        LinearLayout.LayoutParams bottomBarParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(bottomBar,bottomBarParams);

        editor.setOnEditorAdapterCallBack(new EditorPanelBridge(this));
        bottomBar.setBottomStyleClickListener((type) -> {
            editor.setTextStyle(type);
            return null;
        });

        bottomBar.setBottomStyleImageClickListener((type) -> {
            // Media taps are dropped until setCallbackListener is called; the image request passes
            // a count of 9.
            if (callback != null) {
                callback.onImageClick(type, 9);
            }
            return null;
        });

        bottomBar.setBottomStyleVideoClickListener((type) -> {
            if (callback != null) {
                callback.onVideoClick(type);
            }
            return null;
        });

        editor.getMAdapter().setCurrentIndex(0);
    }

    public interface EditorCallback {
        void onImageClick(View view, int count);
        void onVideoClick(View view);
    }

    public EditorCallback callback;

    private int getTextLength(){
        List<RichContentItem> list = getData();
        int length = 0;
        for (RichContentItem index : list) {
            if (index.type == 0) {
                length += index.source.length();
            }
        }
        return length;
    }

    /**
     * Returns false at the first text block (type 0) that has any characters, or at any block of
     * type 1; other types are skipped, so an empty list or one with only blank text gives true.
     */
    public boolean isEmpty() {
        List<RichContentItem> list = getData();
        for (RichContentItem index : list) {
            if (index.type == 0) {
                if (index.source.length() > 0) {
                    return false;
                }
            } else if (index.type == 1){
                return false;
            }
        }
        return true;
    }

    public List<RichContentItem> getData() {
        return editor.getData();
    }

    public String getJsonData() {
        RichDocument richDocument;
        // An empty document is serialized with a null item list instead of its blank text blocks;
        // otherwise the cast requires the editor's list to be a LinkedList.
        if (isEmpty()) {
            richDocument = new RichDocument(false,null);
        } else {
            richDocument = new RichDocument(false, (LinkedList<RichContentItem>) getData());
        }
        String document = JsonUtils.toRequest(richDocument).toString();
        return document;
    }

    /** Adds the picked local images as image blocks after the content. */
    public void appendImages(List<ImageItem> images) {
        // Each image becomes a type 1 block with kind 0, and its absolute path is used both as the
        // source and as the last argument; blocks are appended in the order given.
        for (ImageItem image : images) {
            editor.getData().add(new RichContentItem(1, image.absolutePath, image.width, image.height, 0, false, null, 0, image.absolutePath));
        }
        editor.getMAdapter().refreshEditorState();
    }

    /** Adds the picked (uploaded) video as a video block after the content. */
    public void appendVideo(MediaBean video) {
        // A video block differs from an image block by kind 1, a true flag, the thumbnail and the
        // duration, and it keeps the remote path as the source and the local path last.
        editor.getData().add(new RichContentItem(1, video.remotePath, video.width, video.height, 1, true, video.thumb, video.duration, video.path));
        editor.getMAdapter().refreshEditorState();
    }

    public void setCallbackListener(EditorCallback callback) {
        this.callback = callback;
    }

    public void setOutBeans(final List<RichContentItem> data) {
        // Null or empty input leaves the current content untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        LinkedList<RichContentItem> beans = new LinkedList<>();
        for (RichContentItem index : data) {
            // Cloning each item keeps later edits in the editor from changing the caller's list.
            beans.add((RichContentItem) index.clone());
        }
        // The new content is installed 200 ms later on the UI thread, so getData or getJsonData
        // called right after this still return the old content.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                editor.setData(beans);
            }
        },200);
    }
}
