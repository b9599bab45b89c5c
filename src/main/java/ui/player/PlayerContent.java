/*
 * Renders the player screen as a two-argument Compose lambda, with switchId choosing the body. Id
 * 0 reads the standard shared-text extra from the activity's launching intent and passes it to
 * ButtonComponents.PlayerView. Any other id wraps a new id-0 instance in a composable lambda and
 * renders it inside UiHelper.ScreenAdaptiveTheme, so the themed shell nests the player body.
 * invoke unboxes the changed flags, calls render and returns Unit.
 */
package ui.player;

import com.evbeno.features.youtube.ui.player.YoutubePlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s0.o_2;
import s0.s_2;

import app.ui.compose.UiHelper;

import widgets.ButtonComponents;

public final class PlayerContent implements Function2 {

    // Selects which composable body this instance renders.
    public final int switchId;

    public final YoutubePlayerActivity activity;

    public PlayerContent(YoutubePlayerActivity youtubePlayerActivity, int n) {
        this.switchId = n;
        this.activity = youtubePlayerActivity;
    }

    public final void render(o_2 composer, int n) {
        switch(this.switchId) {
            case 0: {
                // The body is skipped only when n masked with 11 equals exactly 2 and y() is true,
                // in which case N() is called; e.g. n = 6 gives 2, n = 3 gives 3.
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                String text = this.activity.getIntent().getStringExtra("android.intent.extra.TEXT");
                // A missing extra becomes an empty string, so PlayerView always gets non-null
                // text.
                if (text == null) {
                    text = "";
                }

                ButtonComponents.PlayerView(text, null, composer, 0, 2);
                return;
            }
            default: {
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                // Only the id-0 body is wrapped here, so the default id never nests itself.
                UiHelper.ScreenAdaptiveTheme(false, a1.c_2.c(-1688719494, new PlayerContent(this.activity, 0), composer), composer, 48, 1);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches do the same thing; changed must be a Number, or the cast throws
        // ClassCastException.
        switch(this.switchId) {
            case 0: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
            default: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
