/*
 * Each time the timer fires, the task switches to the main thread and resets the calendar to
 * today. It launches a coroutine on the main dispatcher, so the timer thread never touches views
 * itself. The coroutine selects today's date in the calendar view of the feed fragment reached
 * through the shared context, passing true. It then sets the nested feed fragment's trigger type
 * to TYPE_NONE. The context is set once in the constructor and read on every run.
 */
package app.map.feed;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;

import app.home.calendar.util.CalendarUtils;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class CalendarRefreshTask extends TimerTask {
    @Override
    public void run() {

        // Suspend lambda holding the coroutine body. A new instance is launched on each run of the
        // outer task.
        @DebugMetadata(
                c = "com.brimemex.future.marble.moudle.allFuture.map.ui.MapFragment$observeFeedData$2$3$run$1",
                f = "MapFragment.kt",
                l = {},
                m = "invokeSuspend"
        )
       final class CalendarRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(Object value, Object continuation) {
               Continuation completion = (Continuation)continuation;
               // invoke makes a fresh instance through create and then runs its body directly,
               // resuming it with Unit as the result.
               return ((CalendarRefreshAction)(Continuation)this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
               // Rethrows if the coroutine was resumed with a failure, before any view is touched.
               ResultKt.throwOnFailure(result);
               ((CalendarSelector)context.getFeedFragment()._$_findCachedViewById(R.id.layout_callender)).selectDate(CalendarUtils.today(), true);
               // The fragment is looked up through the context again here rather than cached, so
               // the body sees whichever fragment the context holds at that moment.
               MapFeedFragment feedFragment = context.getFeedFragment().getFeedFragment();
               TriggerType triggerType = TriggerType.TYPE_NONE;
               feedFragment.setTriggerType(triggerType);
               return Unit.INSTANCE;
            }

            CalendarRefreshAction(Continuation completion) {
               // Arity 2 matches the two arguments of Function2: the receiver scope and the
               // continuation.
               super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
               Intrinsics.checkNotNullParameter(completion, "completion");
               CalendarRefreshAction action = new CalendarRefreshAction(completion);
               // Stores the coroutine scope passed as the receiver. The body does not read it.
               action.scope = (CoroutineScope)value;
               return (Continuation<Unit>)(Continuation)action;
            }
         }

      // GlobalScope does not cancel the coroutine with any lifecycle. The main dispatcher makes
      // the view calls run on the UI thread.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CalendarRefreshAction(null));
   }

   public final FeedRefreshAction context;

   public CalendarRefreshTask(FeedRefreshAction context) {
      super();
      this.context = context;
   }
}
