/*
 * Combines three section adapters into one list adapter by registering each as a delegate of the
 * shared delegate manager. It also keeps one search keyword in step across them: setKeyword stores
 * the string here and then pushes the same value to the header, history and footer sections in
 * turn.
 */
package app.city.search.list;

import app.recycler.adapter.BaseDelegateAdapter;

import app.city.search.click.ChannelSearchAdapter;
import app.city.search.click.InfoSearchAdapter;
import app.city.search.click.NodeSearchAdapter;
import app.city.search.model.item.RangeContainer;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class CitySearchAdapter extends BaseDelegateAdapter<Object> {
    public final NodeSearchAdapter headerSection = new NodeSearchAdapter();
    public final ChannelSearchAdapter historySection = new ChannelSearchAdapter();
    public final InfoSearchAdapter footerSection = new InfoSearchAdapter();
    /**
     * Holds an empty string until setKeyword is first called.
     */
    public String keyword = "";

    public CitySearchAdapter() {
        IgnoreIntConsumer ignoreIntConsumer = IgnoreIntConsumer.INSTANCE;
        // The sections are registered in header, history, footer order.
        delegateManager.addDelegate(this.headerSection);
        delegateManager.addDelegate(this.historySection);
        delegateManager.addDelegate(this.footerSection);
    }

    /**
     * A null value is rejected at the first check, before anything is stored. The later checks
     * repeat it on the same value and so cannot fail.
     */
    public final void setKeyword(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.keyword = value;
        NodeSearchAdapter nodeSearchAdapter = this.headerSection;
        Objects.requireNonNull(nodeSearchAdapter);
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        nodeSearchAdapter.setKeyword(value);
        ChannelSearchAdapter channelSearchAdapter = this.historySection;
        Objects.requireNonNull(channelSearchAdapter);
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        channelSearchAdapter.setKeyword(value);
        InfoSearchAdapter infoSearchAdapter = this.footerSection;
        Objects.requireNonNull(infoSearchAdapter);
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        infoSearchAdapter.setKeyword(value);
    }
}
