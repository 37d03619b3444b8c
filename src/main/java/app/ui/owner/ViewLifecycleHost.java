/*
 * Exposes a LifecycleOwner through a single getter, so callers can depend on this interface alone.
 */
package app.ui.owner;

import androidx.lifecycle.LifecycleOwner;

public interface ViewLifecycleHost {

    LifecycleOwner getViewLifecycleOwner();
}
