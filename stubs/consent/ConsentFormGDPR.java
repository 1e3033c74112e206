// Stand-in for the consent form of the outside consent SDK: there is no consent service here, so showing it does nothing.
package consent;

import android.app.Activity;

public class ConsentFormGDPR {
    public void show(Activity activity) {
    }
}
