// Stand-in for Skeleton (com.ethanhua.skeleton), which no registry serves: a placeholder shown
// over content while it loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
