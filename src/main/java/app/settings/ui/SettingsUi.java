/*
 * Builds the colors for the settings screen inside a composition. createSettingsState reads the
 * local color holder through the composer, derives a content color for the background, and packs
 * the background, that content color and the section text color into a SettingsState. The static
 * block checks a constant padding once, when the class loads.
 */
package app.settings.ui;

import app.compose.Cipher2;
import app.compose.Composer;
import app.compose.ComposerImpl;
import app.ui.color.ColorDefaults;
import app.ui.color.ColorHolder;
import app.ui.graphics.ColorUtils;

public abstract class SettingsUi {
    static {
        // The padding is the constant 16, so none of the four non-negative checks can throw.
        float padding = 16;
        if (!(padding >= 0.0F)) {
            throw new IllegalArgumentException("Start padding must be non-negative".toString());
        }
        if (!(padding >= 0.0F)) {
            throw new IllegalArgumentException("Top padding must be non-negative".toString());
        }
        if (!(padding >= 0.0F)) {
            throw new IllegalArgumentException("End padding must be non-negative".toString());
        }
        if (!(padding >= 0.0F)) {
            throw new IllegalArgumentException("Bottom padding must be non-negative".toString());
        }
    }

    public static SettingsState createSettingsState(Composer $composer) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // The group opened here is closed by endReplaceableGroup just before the return, so the
        // two calls must stay paired around all the reads.
        composerImpl.startReplaceableGroup(-1978391194);
        Cipher2 local = ColorDefaults.localColors;
        long settingsBackground = ((ColorUtils) ((ColorHolder) composerImpl.consume(local)).backgroundState.getValue()).value;
        // The item secondary color is the content color computed for the background value read
        // just above.
        long settingsItemSecondaryColor = ColorDefaults.contentColorFor(settingsBackground, composerImpl);
        ColorDefaults.contentColorFor(((ColorHolder) composerImpl.consume(local)).getSectionTextColor(), composerImpl);
        // The section text color is read from the holder directly, not through contentColorFor.
        long settingsSectionTextColor = ((ColorHolder) composerImpl.consume(local)).getSectionTextColor();

        SettingsState settingsState = new SettingsState(settingsBackground, settingsItemSecondaryColor, settingsSectionTextColor);
        composerImpl.endReplaceableGroup(false);
        return settingsState;
    }

}
