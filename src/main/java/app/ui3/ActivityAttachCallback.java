/*
 * Listener that runs member injection on an InjectedActivity once the activity's context becomes
 * available.
 */
package app.ui3;

import android.content.Context;

import app.delegate.DispatchHost;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityAttachCallback implements OnContextAvailableListener {
    public final int kind;
    /**
     * Typed as DispatchHost but always set from an InjectedActivity in the constructor, so the
     * casts below cannot fail.
     */
    public final DispatchHost activity;

    public ActivityAttachCallback(InjectedActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Both kinds call inject() in the same way, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                ((InjectedActivity) this.activity).inject();
                return;
            default:
                ((InjectedActivity) this.activity).inject();
                return;
        }
    }
}
