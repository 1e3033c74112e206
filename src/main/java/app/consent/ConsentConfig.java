/*
 * Immutable consent settings made of a debug flag and a status, produced by Builder.build. The
 * builder holds the application context and decides the debug flag from DeviceInfo, its test
 * device ids and a force flag; the constructor then copies the status through the static
 * readStatus helper.
 */
package app.consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.consent.impl.DeviceInfo;

/**
 * User consent config.
 */
public class ConsentConfig {
  private final boolean debugEnabled;
  private final int status;

  ConsentConfig(boolean debugEnabled, Builder builder) {
    this.debugEnabled = debugEnabled;
    // Status copied from the builder at build time.
    this.status = builder.readStatus(builder);
  }

  public int getStatus() {
    return status;
  }

  public boolean isDebugEnabled() {
    return debugEnabled;
  }

  /** Builder. */
  public static class Builder {

    private final List testDeviceIds = new ArrayList<String>();
    private int status = 0;
    private boolean forceDebug;
    private final Context context;

    public Builder(Context context) {
      // Keeps the application context rather than the one passed in, so a builder created from an
      // activity does not hold on to that activity.
      this.context = context.getApplicationContext();
    }


    static int readStatus(Builder builder) {
      return builder.status;
    }

    public ConsentConfig build() {
      // Debug is on if DeviceInfo reports a debug device, the device id is among testDeviceIds, or
      // forceDebug is set; the checks run left to right and stop at the first true.
      boolean debugEnabled =
          DeviceInfo.isDebugDevice()
              || testDeviceIds.contains(DeviceInfo.getDeviceId(context))
              || forceDebug;
      return new ConsentConfig(debugEnabled, this);
    }
  }
}
