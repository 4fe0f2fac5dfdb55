package com.ixberel.lovecalculator.util;

import android.os.Build;

public class EmulatorDetector {

    /**
     * Returns, whether the device is an emulator.
     */
    public static boolean isEmulator() {
        // Only a case-sensitive prefix test on the fingerprint decides this.
        return Build.FINGERPRINT.startsWith("generic");
    }

}
