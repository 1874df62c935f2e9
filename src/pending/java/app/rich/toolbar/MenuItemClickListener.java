package app.rich.toolbar;

import android.view.View;

import app.richeditor.model.TextStyle;

import p0.r;
import p0.y.b.l;
import p0.y.b.p;
import p0.y.c.j;
import p0.y.c.y;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final y valueRef;

    public MenuItemClickListener(MenuAdapter adapter, RichBottomToolbar.MenuViewHolder holder, y valueRef, TextStyle style) {
        this.adapter = adapter;
        this.valueRef = valueRef;
    }

    @Override
    public final void onClick(View view){
        // itemClick is told about every key, before any key-specific handler runs.
        p<View, String, r> itemClick = adapter.toolbar.getItemClick();
        if(itemClick != null){
            j.d(view,"view");
            itemClick.invoke(view, (String) valueRef.a);
        }

        // TAG, IMAGE, VIDEO and PARTITION are actions. They leave the style key and the icons
        // unchanged.
        switch((String) valueRef.a){
            case "TAG":
                l<View, r> tagListener = adapter.toolbar.getBottomStyleTagClickListener();
                if(tagListener != null){
                    j.d(view,"view");
                    tagListener.invoke(view);
                }
                break;
            case "IMAGE":
                l<View, r> imageListener = adapter.toolbar.getBottomStyleImageClickListener();
                if(imageListener != null){
                    j.d(view,"view");
                    imageListener.invoke(view);
                }
                break;
            case "VIDEO":
                l<View, r> videoListener = adapter.toolbar.getBottomStyleVideoClickListener();
                if(videoListener != null){
                    j.d(view,"view");
                    videoListener.invoke(view);
                }
                break;
            case "PARTITION":
                l<View, r> partitionListener = adapter.toolbar.getBottomChosePartitionClickListener();
                if(partitionListener != null){
                    j.d(view,"view");
                    partitionListener.invoke(view);
                }
                break;
            default:
                // a second click on the selected style switches back to plain content
                RichBottomToolbar toolbar = adapter.toolbar;
                toolbar.setStyleKey(j.a(toolbar.getStyleKey(), (String) valueRef.a) ? "CONTENT" : (String) valueRef.a);
                l<String, r> styleListener = adapter.toolbar.getBottomStyleClickListener();
                if(styleListener != null){
                    // The listener gets the new key, so toggling a style off reports "CONTENT".
                    styleListener.invoke(adapter.toolbar.getStyleKey());
                }
                // A full refresh is needed because the previously selected icon must switch back
                // too.
                adapter.notifyDataSetChanged();
        }
    }
}
