/*
 * Shared easing curve created once at class load from four fixed control values.
 */
package app.ui.state;

import app.player.EasingCurve;

public abstract class AnimationDefaults {
    public static final EasingCurve defaultSpec;

    static {
        defaultSpec = new EasingCurve(0.1f, 0.1f, 0.0f, 1.0f);
    }
}
