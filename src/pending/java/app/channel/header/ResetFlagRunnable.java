package app.channel.header;

/**
 * Clears the active flag in the mine adapter's state when run, using the fragment reached through
 * the given callback.
 */
public final class ResetFlagRunnable implements Runnable {
    public final ChannelOptionFragment.MineItemCallback callback;

    public ResetFlagRunnable(ChannelOptionFragment.MineItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ChannelOptionFragment.getMineAdapter(this.callback.owner).getState().active = false;
    }
}
