package app.platform;

import android.util.Log;

import analytics.NativeSession;
import app.flow.MathUtil;
import launcher.NativeSessionCallback;

import diagnostics.DiagnosticsHelper;

import java.util.concurrent.atomic.AtomicReference;

import actions.OpenSessionAction;

import providers.LazyProvider;

import sessions.SessionRegistry;

/**
 * Answers queries through a delegate once one is stored; until then every query returns the empty
 * default.
 */
public final class NativeSessionDeferrer implements Request {
    public static final NativeSession emptySession = new NativeSession();
    public final AtomicReference<Request> delegate = new AtomicReference<>(null);
    public final SessionRegistry registry;

    public NativeSessionDeferrer(SessionRegistry registry) {
        this.registry = registry;
        // Registers with the registry while constructing, so registration happens before any query
        // can run.
        NativeSessionCallback callback = new NativeSessionCallback(15, this);
        ((LazyProvider) registry).onAvailable(callback);
    }

    // Query methods
    public final NativeSession getSession(String sessionId) {
        Request current = delegate.get();
        // The stored delegate must be a NativeSessionDeferrer or this cast throws; with no
        // delegate yet, the shared empty session is returned, never null.
        return (current == null) ? emptySession : ((NativeSessionDeferrer) current).getSession(sessionId);
    }

    public final boolean hasOpenSession() {
        Request current = delegate.get();
        return current != null && ((NativeSessionDeferrer) current).hasOpenSession();
    }

    public final boolean hasSessionFor(String sessionId) {
        Request current = delegate.get();
        return current != null && ((NativeSessionDeferrer) current).hasSessionFor(sessionId);
    }

    // Action methods
    public final void openSession(String sessionId, String sessionName, long timestamp, DiagnosticsHelper helper) {
        String message = MathUtil.concat("Deferring native open session: ", sessionId);
        // The message is built even when verbose logging is off.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionAction action = new OpenSessionAction(sessionId, sessionName, timestamp, helper, 3);
        ((LazyProvider) registry).onAvailable(action);
    }
}
