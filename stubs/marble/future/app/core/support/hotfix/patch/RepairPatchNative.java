// Stand-in for the hot-fix SDK's native patch handler, which the main activity registers with
// RepairPatchManager. With no patch to load it has nothing to do.
package marble.future.app.core.support.hotfix.patch;

public final class RepairPatchNative {
}
