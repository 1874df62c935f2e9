package d.b.a.a.a.a.c.g.a.a.loadmore;

/**
 * 默认底部加载更多控件
 *
 */
public final class DefaultLoadMoreFooter extends LoadMoreFooter {
}
