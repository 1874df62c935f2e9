/*
 * Observer that turns the letter groups in activity.groups, created by NationCodeLetterSource and
 * filled by NationCodeFilter, into the on-screen nation code list once the stream completes.
 * onComplete drops empty groups, sorts the rest, builds flat rows through
 * NationCodeActivity.buildItems, then on the main thread installs a new adapter, header spacing, a
 * scroll listener that keeps the top group header in step, and the letter index bar. One items
 * list is shared by the adapter, the click handler, the decoration and the scroll logic.
 */
package app.auth.nationcode.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.dls.marble.baseui.view.IndexBar;
import com.brimemex.future.marble.moudle.auth.model.bean.NationCode;
import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity;

import app.auth.nationcode.item.NationCodeItem;
import app.auth.nationcode.model.NationCodeGroup;
import app.util.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class NationCodeLoader implements Observer<Object> {

    public final NationCodeActivity activity;

    public NationCodeLoader(NationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object item) {
        // Each emission is only cast and otherwise ignored; all work waits for onComplete, which
        // reads the shared activity.groups.
        NationCode nationCode = (NationCode) item;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        // Iterator.remove drops empty groups during the loop without a
        // ConcurrentModificationException, so only letters holding at least one code reach
        // buildItems.
        Iterator<NationCodeGroup> it = activity.groups.iterator();
        while (it.hasNext()) {
            NationCodeGroup nationCodeGroup = it.next();
            if (nationCodeGroup.getValue().size() == 0) {
                it.remove();
                continue;
            }
            NationCodeActivity.sortNationCodes(activity, nationCodeGroup.getValue());
        }
        List<NationCodeItem> items = NationCodeActivity.buildItems(activity, activity.groups);
        // Views may only be changed on the main thread, so all UI setup is posted to a main-looper
        // Handler whatever thread calls onComplete.
        final Handler mUiHandler = new Handler(Looper.getMainLooper());
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {

                // A new adapter and click handler are built on every completion, both holding the
                // freshly built items.
                activity.adapter = new NationCodeAdapter(items);
                activity.adapter.itemClickListener = new ItemClickHandler(activity, items);
                // The previous decoration is removed first; otherwise each reload would stack
                // another decoration and add its offsets again.
                if (activity.itemDecoration != null) {
                    activity.rv_nationCode.removeItemDecoration(activity.itemDecoration);
                }
                activity.itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        // -1412628479 marks a letter header row
                        if (items.get(position).viewType == -1412628479) {
                            // A header directly followed by another header gets 4dp below it and
                            // any other header 16dp; the size check keeps the last row from
                            // reading past the list, and non-header rows are left unchanged.
                            if (position < items.size() - 1 && items.get(position + 1).viewType == -1412628479) {
                                rect.bottom = DensityUtils.dpToPx(4);
                            } else {
                                rect.bottom = DensityUtils.dpToPx(16);
                            }
                        }
                    }
                };
                activity.rv_nationCode.addItemDecoration(activity.itemDecoration);
                activity.rv_nationCode.setAdapter(activity.adapter);
                activity.rv_nationCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // headerIndexByPosition maps an adapter position to the index of the group
                        // whose header sits there, so a hit means the first visible row is a
                        // header.
                        int nowPos = layoutManager.findFirstVisibleItemPosition();
                        Integer index = activity.headerIndexByPosition.get(nowPos);
                        if (index != null) {
                            // percent is the share of that header scrolled above the list top: top
                            // -20px and height 40px give 0.5.
                            float percent = (float) -layoutManager.findViewByPosition(nowPos).getTop() / layoutManager.findViewByPosition(nowPos).getHeight();
                            int typePos = activity.headerIndexByPosition.get(nowPos);
                            String type = activity.groupTypes.get(typePos);
                            String preType = "";
                            // The first group has no previous type, so preType stays empty.
                            if (typePos > 0)
                                preType = activity.groupTypes.get(typePos - 1);
                            NationCodeActivity.updateTopGroup(activity,
                                    percent,
                                    preType,
                                    type
                            );
                        } else {
                            // For a non-header row the loop walks header positions, expecting
                            // ascending order, and keeps the type of the last header before
                            // nowPos; with headers at 0 and 5 and nowPos 3 it stops at 5 and
                            // yields the type at 0, shown fully with percent 1.
                            String tempType = "";
                            for (Integer headerIndex : activity.headerIndexByPosition.keySet()) {
                                if (nowPos <= headerIndex) {
                                    break;
                                }
                                tempType = activity.groupTypes.get(activity.headerIndexByPosition.get(headerIndex));
                            }
                            NationCodeActivity.updateTopGroup(activity, 1, "", tempType);
                        }
                    }
                });
                // The index bar shows the same groupTypes the scroll logic uses, so an index
                // position equals a group index.
                activity.indexbar_nationCode.setIndexNames(activity.groupTypes);
                activity.indexbar_nationCode.setIndexTouchListener(new IndexBar.IndexTouchListener() {
                    private final Runnable hideIndex = new Runnable() {
                        @Override
                        public void run() {
                            activity.txt_nationCode_index.clearAnimation();
                            activity.txt_nationCode_index.setVisibility(View.GONE);
                        }
                    };

                    @Override
                    public void onIndexTouched(int position) {
                        // A touch cancels any pending hide from an earlier release and any running
                        // fade, so the letter overlay stays visible while the finger is down.
                        activity.txt_nationCode_index.removeCallbacks(hideIndex);
                        activity.txt_nationCode_index.clearAnimation();
                        activity.txt_nationCode_index.setVisibility(View.VISIBLE);
                        activity.txt_nationCode_index.setText(activity.groupTypes.get(position));
                        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.rv_nationCode.getLayoutManager();
                        int offset = 0;
                        // The first group's header is scrolled flush with the list top; any other
                        // header is placed 16dp above the top edge.
                        if (position == 0) {
                            offset = 0;
                        } else {
                            offset = -DensityUtils.dpToPx(16);
                        }
                        // positionByHeaderIndex turns the touched group index into the adapter
                        // position of that group's header.
                        layoutManager.scrollToPositionWithOffset(activity.positionByHeaderIndex.get(position), offset);
                    }

                    @Override
                    public void onIndexReleased(int position) {
                        // On release the overlay fades over 350ms, and hideIndex, posted with the
                        // same delay, then clears the animation and sets it GONE.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        alphaAnimation.setDuration(350);
                        activity.txt_nationCode_index.startAnimation(alphaAnimation);
                        activity.txt_nationCode_index.postDelayed(hideIndex, 350);
                    }
                });
            }
        });

    }

    /**
     * Item click listener holding the shown rows and the activity; read by NationCodeClickListener.
     */
    public static class ItemClickHandler implements NationCodeAdapter.ItemClickListener {

        public final NationCodeActivity activity;
        public final List<NationCodeItem> items;

        public ItemClickHandler(NationCodeActivity activity, List<NationCodeItem> items) {
            this.activity = activity;
            this.items = items;
        }
    }
}
