/*
 * Inflates the view_open_notice layout into this RelativeLayout and forwards clicks on its tv_open
 * view to the listener given to the constructor, so the caller handles the tap.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.gartanex.future.marble.R;

public class NoticeHeaderView extends RelativeLayout {

    public NoticeHeaderView(Context context, OnClickListener listener) {
        super(context);
        initView(context, listener);
    }


    private void initView(Context context, OnClickListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated views become children of this view and inflate
        // returns this view itself, so findViewById below searches the new children.
        View view = layoutInflater.inflate(R.layout.view_open_notice, this, true);
        View openView =view.findViewById(R.id.tv_open);
        openView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

}
