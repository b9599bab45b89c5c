/*
 * Opens a link from the terms dialog, and hides the system bars for as long as a composable effect
 * stays active.
 */
package terms

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.timing.SystemBarsHelper
import app.util.openUrl

fun TermsDialogCallback(context: Context, url: String) {
    openUrl(context, url)
}

// 시스템 바를 숨김
fun DisposableEffectScope.hideSystemBars(context: Context): DisposableEffectResult {
        // The context must be an Activity, because any other Context makes this cast throw.
        val window = (context as Activity).window
        // API 30 and later use the window insets controller, while older versions fall back to the
        // deprecated immersive fullscreen UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.systemBars())
            window?.insetsController?.let { SystemBarsHelper.setTransientBars(it) }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        // Returned as the effect's dispose result: the bars come back when the dialog leaves.
        return onDispose { WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars()) }
}
