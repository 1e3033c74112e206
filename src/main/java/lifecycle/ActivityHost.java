/*
 * Has a single abstract method, so a lambda or method reference can serve as the host.
 */
package lifecycle;

import android.content.Intent;

/**
 * Whatever can start an activity for a result on behalf of its caller (an activity or a fragment).
 */
public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);
}
