/*
 * Handles a tap on one toolbar menu icon, identified by the key that MenuAdapter stored in the
 * shared Ref. When the toolbar's itemClick callback is set, it hears every tap first, with the
 * view and the key. Then the action keys TAG, IMAGE, VIDEO and PARTITION go to their own toolbar
 * listeners. Any other key is treated as a text style: it toggles the toolbar's selected style,
 * reports it and rebinds all rows.
 */
package app.rich.toolbar;

import android.view.View;

import app.richeditor.model.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final Ref.ObjectRef valueRef;

    public MenuItemClickListener(MenuAdapter adapter, RichBottomToolbar.MenuViewHolder holder, Ref.ObjectRef valueRef, TextStyle style) {
        this.adapter = adapter;
        this.valueRef = valueRef;
    }

    @Override
    public final void onClick(View view){
        Function2<View, String, Unit> itemClick = adapter.toolbar.getItemClick();
        if(itemClick != null){
            Intrinsics.checkNotNullExpressionValue(view,"view");
            itemClick.invoke(view, (String) valueRef.element);
        }

        // Action keys leave styleKey untouched, so the current style selection survives an image
        // or video tap.
        switch((String) valueRef.element){
            case "TAG":
                Function1<View, Unit> tagListener = adapter.toolbar.getBottomStyleTagClickListener();
                if(tagListener != null){
                    Intrinsics.checkNotNullExpressionValue(view,"view");
                    tagListener.invoke(view);
                }
                break;
            case "IMAGE":
                Function1<View, Unit> imageListener = adapter.toolbar.getBottomStyleImageClickListener();
                if(imageListener != null){
                    Intrinsics.checkNotNullExpressionValue(view,"view");
                    imageListener.invoke(view);
                }
                break;
            case "VIDEO":
                Function1<View, Unit> videoListener = adapter.toolbar.getBottomStyleVideoClickListener();
                if(videoListener != null){
                    Intrinsics.checkNotNullExpressionValue(view,"view");
                    videoListener.invoke(view);
                }
                break;
            case "PARTITION":
                Function1<View, Unit> partitionListener = adapter.toolbar.getBottomChosePartitionClickListener();
                if(partitionListener != null){
                    Intrinsics.checkNotNullExpressionValue(view,"view");
                    partitionListener.invoke(view);
                }
                break;
            default:
                // a second click on the selected style switches back to plain content
                RichBottomToolbar toolbar = adapter.toolbar;
                // Example: with styleKey "H1", a tap on H1 sets "CONTENT" and a tap on H2 sets
                // "H2". "CONTENT" has no styleMap entry, so no default row then shows as selected.
                toolbar.setStyleKey(Intrinsics.areEqual(toolbar.getStyleKey(), (String) valueRef.element) ? "CONTENT" : (String) valueRef.element);
                Function1<String, Unit> styleListener = adapter.toolbar.getBottomStyleClickListener();
                if(styleListener != null){
                    // The listener receives the key just set, which may be "CONTENT".
                    styleListener.invoke(adapter.toolbar.getStyleKey());
                }
                // Rebinding every row refreshes which icon shows its selected drawable.
                adapter.notifyDataSetChanged();
        }
    }
}
