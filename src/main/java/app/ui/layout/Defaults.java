package app.ui.layout;

import app.player.AnimationSpecs;
import app.player.SpringSpec;

/**
 * Holds the shared default spring animation and default scroll behavior, both created once when
 * the class is loaded.
 */
public final class Defaults {

    public static final Defaults instance;
    public static final SpringSpec defaultAnimation;
    public static final DefaultScrollBehavior defaultMode;

    static {
        instance = new Defaults();

        defaultAnimation = AnimationSpecs.spring(0.0F, null, 7);
        defaultMode = new DefaultScrollBehavior();
    }
}
