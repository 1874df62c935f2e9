/*
 * Opens channel selection for an ActivityEditFragment when a tag in its flow layout is tapped. It
 * starts ChannelSelectFragment for a result with the host's root tag and current channels, under
 * AppConfig.secondCode.
 */
package app.activity.publish;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.flowLayout.TagFlowLayout;

import app.allfuture.channel.tag.ChannelSelectFragment;
import app.config2.AppConfig;
import ui.flow.layout.FlowLayout;

public final class TagClickListener implements TagFlowLayout.OnTagClickListener {
    public TagClickListener(ActivityEditFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onTagClick(View view, int position, FlowLayout parent) {
        // The clicked view and position are ignored, so every tag opens the same selector with the
        // full channel list.
        host.startForResult(ChannelSelectFragment.Companion.newInstance(host.getRootTag(), host.channels), AppConfig.secondCode);
        return false;
    }

    public final ActivityEditFragment host;
}
