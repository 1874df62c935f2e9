package app.channel.banner;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.recycler.adapter.delegate.ListType;

import java.util.List;

/**
 * List type whose items are whole lists of golden-position beans.
 */
public final class GoldenPositionListType extends ListType<List<? extends GoldenPositionBean>> {

}
