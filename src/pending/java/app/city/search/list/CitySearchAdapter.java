package app.city.search.list;

import d.a.a.a.a.e.j.f;

import app.city.search.click.ChannelSearchAdapter;
import app.city.search.click.InfoSearchAdapter;
import app.city.search.click.NodeSearchAdapter;
import app.city.search.model.item.RangeContainer;

import java.util.List;
import java.util.Objects;

import p0.y.c.Intrinsics;

/**
 * Combines three section adapters that must share one search keyword.
 */
public class CitySearchAdapter extends f<List<? extends RangeContainer>> {
    public final NodeSearchAdapter headerSection = new NodeSearchAdapter();
    public final ChannelSearchAdapter historySection = new ChannelSearchAdapter();
    public final InfoSearchAdapter footerSection = new InfoSearchAdapter();
    /**
     * Starts empty until the first search sets it.
     */
    public String keyword = "";

    public CitySearchAdapter() {
        IgnoreIntConsumer ignoreIntConsumer = IgnoreIntConsumer.INSTANCE;
        // Each section is registered once, in header, history, footer order.
        a.b(this.headerSection);
        a.b(this.historySection);
        a.b(this.footerSection);
    }

    /**
     * Copies the keyword into all three sections so they match the same text.
     */
    public final void setKeyword(String value) {
        Intrinsics.e(value, "value");
        this.keyword = value;
        NodeSearchAdapter nodeSearchAdapter = this.headerSection;
        // A missing section throws here before any further section is updated.
        Objects.requireNonNull(nodeSearchAdapter);
        Intrinsics.e(value, "<set-?>");
        nodeSearchAdapter.keyword = value;
        ChannelSearchAdapter channelSearchAdapter = this.historySection;
        Objects.requireNonNull(channelSearchAdapter);
        Intrinsics.e(value, "<set-?>");
        channelSearchAdapter.keyword = value;
        InfoSearchAdapter infoSearchAdapter = this.footerSection;
        Objects.requireNonNull(infoSearchAdapter);
        Intrinsics.e(value, "<set-?>");
        infoSearchAdapter.keyword = value;
    }
}
