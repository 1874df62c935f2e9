/*
 * Contract for filter sections that can clear their choices and redraw.
 */
package filter.callback;

// 可重置视图
public interface ResettableSection {
    void reset();
    void refresh();
}
