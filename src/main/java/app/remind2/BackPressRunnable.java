/*
 * Runnable that performs a back press on the host activity of a CreateRemindFragment, reached
 * through that fragment's static accessor.
 */
package app.remind2;

public final class BackPressRunnable
    implements Runnable
{
    public final CreateRemindFragment fragment;

    @Override
    public final void run() {
        CreateRemindFragment.getSupportActivity(this.fragment)
                .onBackPressedSupport();
    }

    public BackPressRunnable(CreateRemindFragment fragment) {
        this.fragment = fragment;
    }
}
