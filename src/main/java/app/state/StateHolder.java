/*
 * Keeps the CrashReporter2 it is given, fixed for its lifetime.
 */
package app.state;

import da.CrashReporter2;

public final class StateHolder {
    public final CrashReporter2 source;

    public StateHolder(CrashReporter2 crashReporter2) {
        this.source = crashReporter2;
    }
}
