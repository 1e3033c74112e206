/*
 * Callback a window delegate uses to report action modes starting and finishing and to ask for a
 * new one.
 */
package window;

import androidx.appcompat.view.ActionMode;

public interface DelegateCallback {
    void onActionModeFinished(ActionMode actionMode);

    void onActionModeStarted(ActionMode actionMode);

    ActionMode startActionMode(ActionMode.Callback callback);

}
