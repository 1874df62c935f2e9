package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting in tests for work that answers on the main looper (a stand-in backend call, a coroutine on Main). */
public final class MainLooper {
    private MainLooper() {
    }

    /**
     * Runs the main looper until done holds: its clock for at most about five seconds, then, on a busy machine, the
     * work that the backend's threads still post, for at most twenty seconds in all.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        for (int i = 0; !done.getAsBoolean() && (i < 500 || System.nanoTime() < end); i++) {
            if (i < 500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(5);
        }
    }

    /** Runs the main looper and its clock for about five seconds, for checks that something does not happen. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }
}
