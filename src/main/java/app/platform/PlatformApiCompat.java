package app.platform;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;

/**
 * Thin wrappers over newer platform APIs; callers must check the platform level first, as older
 * devices lack these classes.
 */
public abstract class PlatformApiCompat {
    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes null metrics, so a new Metrics is allocated; the result is null when the text is
        // not boring.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, TextUtils.TruncateAt truncateAt, int i2, boolean z2) {
        return new BoringLayout(charSequence, textPaint, i, alignment, f, f2, metrics, z, truncateAt, i2, z2);
    }

    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        // Throws ClassCastException unless the object really is an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero flags request no optional package details.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static ProviderInfo resolveDataProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags flags) {
        // Fixed authority; the result is null when no installed app provides it.
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", flags);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // The result is null when the extra is absent or of another type.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
