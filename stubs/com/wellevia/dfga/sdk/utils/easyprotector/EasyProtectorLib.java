// Stand-in for the EasyProtector native checks (com.wellevia.dfga.sdk.utils.easyprotector.
// EasyProtectorLib), whose library loads native code. Only the root check is called; it looks
// for an su binary in the usual system folders.
package com.wellevia.dfga.sdk.utils.easyprotector;

import java.io.File;

public class EasyProtectorLib {
    public static boolean checkIsRoot() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
