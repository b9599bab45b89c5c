/*
 * Launcher given to callers: it forwards launch to the holder, so it keeps working after the
 * holder's inner launcher is replaced.
 */
package app.launcher;

import app.activityresult.ResultLauncher;

public final class LauncherDelegate extends ResultLauncher {
    public final LauncherHolder holder;


    public LauncherDelegate(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void launch(Object input) {
        this.holder.launch(input);
    }

    @Override
    public final void unregister() {
        // Always throws; the holder's real launcher is unregistered by DisposableAction kind 0
        // instead.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
