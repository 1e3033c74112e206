package com.brivetor.free.activities.main;

import android.view.View;

// Listener for the settings button; a click does nothing.
final class NoOpClickListener implements View.OnClickListener {

  /**
   * One shared instance serves every settings button, since it holds no state.
   */
  public static final NoOpClickListener instance = new NoOpClickListener();

  @Override
  public final void onClick(View it) {
  }
}
