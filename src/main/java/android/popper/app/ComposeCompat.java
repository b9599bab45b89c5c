package android.popper.app;

import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Wrappers over newer view, window and render-node APIs; callers must check the platform level
 * first.
 */
public abstract class ComposeCompat {
    public static RenderNode createComposeRenderNode() {
        // The name only labels the node for debugging.
        return new RenderNode("Compose");
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static RenderNode createOffscreenLayerMain() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static WindowInsets.Builder newWindowInsetsBuilder(WindowInsets windowInsets) {
        // Copies every inset type from the source, so the setters below change only the types they
        // name.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void disableStatusBarContrast(Window window) {
        // The system then adds no contrast scrim behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static RenderNode createOffscreenShadowNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void disableNavigationBarContrast(Window window) {
        // The system then adds no contrast scrim behind the navigation bar.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
