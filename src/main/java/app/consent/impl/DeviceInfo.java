/*
 * Answers two device questions from platform data: whether the build fields look like an emulator,
 * and a hex id derived from ANDROID_ID.
 */
package app.consent.impl;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tells whether consent runs in debug mode on this device.
 */
public abstract class DeviceInfo {
    /**
     * An emulator always counts as a debug device.
     */
    public static boolean isDebugDevice() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    /**
     * The id a test device list holds: the MD5 of the device's ANDROID_ID in upper-case hex.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // String.valueOf turns a null ANDROID_ID into the text null, so a hash is still
            // produced; getBytes uses the default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            // The 1 makes the digest a positive number, and %032X pads it to 32 upper-case digits
            // so that leading zero bytes are kept.
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
