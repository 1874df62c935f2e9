// Stand-in for the app's hot-patch manager (a hot-fix SDK that no registry serves). It keeps the
// patch handlers registered with it; no patch is downloaded or applied here.
package marble.future.app.core.support.hotfix;

import java.util.ArrayList;
import java.util.List;

import marble.future.app.core.support.hotfix.patch.RepairPatchNative;

public final class RepairPatchManager {
    public static final RepairPatchManager instance = new RepairPatchManager();

    public final List<RepairPatchNative> patches = new ArrayList<>();

    public void register(RepairPatchNative patch) {
        if (!patches.contains(patch)) {
            patches.add(patch);
        }
    }
}
