package xin.vico.car.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the app runs in an emulator (QEMU based); the result is sent with logins and
 * applications as isEm.
 */
public class EmulatorCheck {
    private static final String[] QEMU_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
    };

    public static boolean isQEmuEnvDetected(Context context) {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        String hardware = String.valueOf(Build.HARDWARE);
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        return hardware.equals("goldfish") || hardware.equals("ranchu")
                || fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || product.startsWith("sdk") || product.contains("emulator");
    }
}
