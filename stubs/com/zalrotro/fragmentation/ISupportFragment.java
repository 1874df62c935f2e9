// Stand-in for the Fragmentation library (renamed com.zalrotro.fragmentation), which no registry serves:
// the fragment side of the start/pop/result contract that SupportActivity and SupportFragment implement.
package com.zalrotro.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    ExtraTransaction extraTransaction();

    boolean onBackPressedSupport();

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();
}
