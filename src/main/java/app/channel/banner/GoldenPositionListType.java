/*
 * A delegate-based list adapter whose items are a list of GoldenPositionBean; it adds no behavior
 * of its own.
 */
package app.channel.banner;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import app.recycler.adapter.BaseDelegateAdapter;

import java.util.List;

public final class GoldenPositionListType extends BaseDelegateAdapter<List<? extends GoldenPositionBean>> {

}
