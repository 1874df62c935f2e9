// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves. AutoSize scales the
// density so that a design width in dp (the manifest meta-data "design_width_in_dp") fills the screen.
// This app's manifest names no design width, so the density stays the system's, as AutoSize leaves it
// without one.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
