/*
 * Keyed BaseTimer that holds a CountDownTimer in a public field. The field starts null, and
 * getCountDownTimer throws Kotlin's uninitialized-property exception until a caller assigns the
 * field.
 */
package app.timer;

import android.content.Context;
import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Temporizador que guarda la cuenta atrás en curso.
 */
public final class CountdownTimerHolder extends BaseTimer {

  public CountDownTimer countDownTimer;

  public CountdownTimerHolder(Context context, String keyTimer) {
    super(context, keyTimer);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(keyTimer, "keyTimer");
  }

  public final CountDownTimer getCountDownTimer() {
    CountDownTimer countDownTimer = this.countDownTimer;
    if (countDownTimer != null) {
      return countDownTimer;
    }
    // Reached only while the field is still null; the call throws, so the following return is
    // never executed.
    Intrinsics.throwUninitializedPropertyAccessException("timer");
    return null;
  }
}
