/*
 * Lists calendar reminders in swipeable cards: dragging a card's card_frame left reveals an
 * edit_frame with edit and delete buttons, and check mode adds a selection column. onChildDraw
 * moves the frame during a drag and while it settles. onSwipeReleased and convert enable the
 * buttons only on a fully opened card, and closeOpenedItem slides the last opened card shut when
 * another one is dragged. The swipe fields are shared by all rows and hold the state of the single
 * gesture in progress.
 */
package app.remind.list;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;

import app.allfuture.common.paging.CalendarRemind;
import app.calendar.reminder.DateUtils;
import app.page.Analytics;
import app.page.JsonPair;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util3.Utils;
import app.common.adapter.BaseSwipeAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class SwipeRemindAdapter extends BaseSwipeAdapter {
    /**
     * Read only in convert, so a change reaches rows as they are rebound.
     */
    public boolean checkMode;

    /**
     * Frame translation built up from dx deltas during a drag, before clamping.
     */
    public float swipeStartX;
    /**
     * Frame translation captured at the first settling draw, used to scale the frame back.
     */
    public float releaseTranslationX;
    /**
     * dx at that same moment, the divisor of that scaling.
     */
    public float lastDragDx;

    public boolean dragStarted;

    /**
     * dx from the previous draw call; deltaDx subtracts it.
     */
    public float previousDx;

    /**
     * Width of edit_frame, measured in onChildDraw; the initial 1 makes only an untranslated card
     * count as closed before any measurement.
     */
    public int editFrameWidth = 1;

    /**
     * The card left fully open; at most one is tracked.
     */
    public BaseViewHolder2 openedHolder;

    /**
     * Keeps the left-swipe analytics event to one report per gesture.
     */
    public boolean slideLeftTriggered = false;

    /**
     * When true, both swipe callbacks return without moving or enabling anything.
     */
    public boolean swipeDisabled;

    public SwipeRemindAdapter(List data) {
        super(R.layout.all_future_item_remind, data);
    }

    /** The listed reminders. */
    @Override
    public List<CalendarRemind> getData() {
        return super.getData();
    }

    /** Orders the reminders by their time, the earliest first. */
    public void sortData() {
        java.util.Collections.sort(getData(), (a, b) -> Long.compare(remindTime((CalendarRemind) a), remindTime((CalendarRemind) b)));
    }

    private static long remindTime(CalendarRemind remind) {
        // Falls back to the custom time when the reminder has no activity time.
        return remind.getActivityTime() != null ? remind.getActivityTime().getStartTimeMillis() : remind.getCustomTime();
    }

    /** convert binds through FeedViewHolder's time header and label. */
    @Override
    protected BaseViewHolder2 createBaseViewHolder(View view) {
        return new FeedViewHolder(view);
    }

    @Override
    public void onSwipeReleased(RecyclerView.ViewHolder viewHolder) {
        if (swipeDisabled) {
            return;
        }

        BaseViewHolder2 holder = ((BaseViewHolder2) viewHolder);
        View frame = holder.getView(R.id.card_frame);
        if (frame == null) {
            return;
        }

        previousDx = 0;
        // The buttons are usable only when the card is translated by the full edit_frame width.
        if (Math.abs(frame.getTranslationX()) < editFrameWidth) {
            setEditButtonsEnabled(holder, false);
        } else {
            setEditButtonsEnabled(holder, true);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder,
                            float dx, float dy, boolean isActive) {
        if (swipeDisabled) {
            return;
        }

        BaseViewHolder2 holder = ((BaseViewHolder2) viewHolder);
        // Dragging any card other than the opened one first animates the opened one shut.
        if (holder != openedHolder) {
            closeOpenedItem();
        }
        View editFrame = holder.getView(R.id.edit_frame);
        if (editFrame == null) {
            return;
        }
        // Measured on every draw so the clamp follows the current layout.
        editFrameWidth = holder.getView(R.id.edit_frame).getWidth();
        View frame = holder.getView(R.id.card_frame);

        Logger.debug("item swipe", "dx=" + dx + " active= " + isActive);

        // A dx of 0 marks the start of a gesture; the accumulation restarts from the frame's
        // current translation, so an already open card drags from its open position.
        if (dx == 0) {
            slideLeftTriggered = false;
            swipeStartX = frame.getTranslationX();
            dragStarted = true;
            previousDx = 0f;
        }
        // Example with editFrameWidth 200: dx going 0, -50, -120 gives deltas 0, -50, -70 and the
        // frame at -120; at dx -250 swipeStartX is -250, the frame is clamped to -200 and the
        // analytics event fires.
        float deltaDx = dx - previousDx;

        if (isActive) {
            swipeStartX += deltaDx;
            float tranx = swipeStartX;
            // Clamps to [-editFrameWidth, 0] so the card never moves right and never past the edit
            // buttons.
            if (tranx >= 0) {
                tranx = 0;
            }
            if (tranx <= -editFrameWidth) {
                tranx = -editFrameWidth;
            }
            if (swipeStartX < -editFrameWidth && !slideLeftTriggered) {
                slideLeftTriggered = true;
                Logger.debug("jdoe remindListAdapter", "SlideLeft happen");
                // report the left swipe, attaching any extra params as a map
                JsonPair[] params = new JsonPair[0];
                Intrinsics.checkNotNullParameter(params, "params");
                if ("remindpage".length() != 0) {
                    Analysis analysis = Utils.newAnalysis("remindpage", "remindThingSlideLeft");
                    // With the empty params array only the page and event names are reported.
                    if (params.length != 0) {
                        com.alibaba.fastjson.JSONObject paramMap = new com.alibaba.fastjson.JSONObject();
                        for (JsonPair param : params) {
                            ((Map) paramMap).put(param.key, param.value);
                        }
                        analysis.setParam(paramMap);
                    }
                    Analytics.instance.report(analysis);
                }
            }

            frame.setTranslationX(tranx);
        } else {
            // Only the first settling call records the release point.
            if (dragStarted) {
                dragStarted = false;
                releaseTranslationX = frame.getTranslationX();
                lastDragDx = dx;
            }
            if (Math.abs(frame.getTranslationX()) < editFrameWidth) {
                if (lastDragDx != 0) {
                    // Scales the frame with dx: released at -120 with lastDragDx -150, dx -75
                    // gives -60 and dx 0 gives 0, so a partly opened card slides back closed.
                    frame.setTranslationX(releaseTranslationX * dx / lastDragDx);
                }
            } else {
                // A fully opened card stays put and becomes the one that closeOpenedItem later
                // closes.
                openedHolder = holder;
            }

            Logger.debug("item swipe", "tranx=" + frame.getTranslationX());
        }

        // Saved so the next call's deltaDx is the change since this one.
        previousDx = dx;
    }

    /**
     * Sets both the clickable and the enabled state, so disabled buttons neither react nor look
     * active.
     */
    public final void setEditButtonsEnabled(BaseViewHolder2 holder, boolean enable) {
        holder.getView(R.id.btn_edit).setClickable(enable);
        holder.getView(R.id.btn_delete).setClickable(enable);

        holder.setEnabled(R.id.btn_edit, enable);
        holder.setEnabled(R.id.btn_delete, enable);
    }

    @Override
    public void convert(BaseViewHolder2 holder, Object object) {
        FeedViewHolder helper = (FeedViewHolder) holder;
        CalendarRemind remind = (CalendarRemind) object;

        helper.setTimeHeader(R.id.header_icon, ResourceUtils.getColor2(R.color.color_3975f6));
        helper.setTimeLabel(R.id.tv_date, DateUtils.createFullTimeFormatter(remind.getActivityTime()).getText());
        helper.setText(R.id.title, remind.getTitle());
        helper.setText(R.id.desc, remind.getDesc());

        helper.setText(R.id.tv_header_extra, remind.getRemindDesc());

        helper.addOnClickListener(R.id.btn_edit);
        helper.addOnClickListener(R.id.btn_delete);

        View frame = helper.getView(R.id.card_frame);
        // A recycled row may keep the translation a swipe left on it, so the button state is
        // recomputed from that translation.
        if (Math.abs(frame.getTranslationX()) < editFrameWidth) {
            setEditButtonsEnabled(helper, false);
        } else {
            setEditButtonsEnabled(helper, true);
        }

        // Changed in place: check mode shifts the card 40dp right to make room for the check
        // column, and normal mode uses 8dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        if (checkMode) {
            layoutParams.setMarginStart(ResourceUtils.dpToPxInt(40));
            helper.setVisible(R.id.edit_edit_frame, true);
            helper.setVisible(R.id.edit_edit_line, true);
            helper.addOnClickListener(R.id.btn_edit_edit);
            helper.setImageResource(
                    R.id.checked, remind.isChecked() ? R.drawable.all_future_remind_icon_checked : R.drawable.all_future_remind_icon_unchecked
            );
        } else {
            layoutParams.setMarginStart(ResourceUtils.dpToPxInt(8));
            helper.setVisible(R.id.edit_edit_frame, false);
            helper.setVisible(R.id.edit_edit_line, false);
        }
    }

    public void closeOpenedItem() {
        if (openedHolder == null) {
            return;
        }

        setEditButtonsEnabled(openedHolder, false);
        View frame = openedHolder.getView(R.id.card_frame);
        if (frame == null) {
            return;
        }
        // Animates from the current translation back to 0 over 200 ms; auto-cancel stops an
        // earlier running animator on the same target and property.
        ObjectAnimator fir = ObjectAnimator.ofFloat(frame, "translationX", frame.getTranslationX(), 0);
        fir.setDuration(200);
        fir.setAutoCancel(true);
        fir.start();
        // Cleared so the card is closed only once, until another card is fully opened.
        openedHolder = null;
    }
}
