// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the marker of an
// activity that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
