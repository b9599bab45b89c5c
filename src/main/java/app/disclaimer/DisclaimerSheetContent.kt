/*
 * Supplies the VPN disclaimer bottom sheet's content: a single illustration padded with the
 * theme's top and bottom spacing.
 */
package app.disclaimer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.sheet.BottomSheetScope
import app.slot.ContentSlot
import app.theme.LocalSpacing
import com.evbeno.android.R

/**
 * Stateless singleton, so one instance can serve every sheet that uses it.
 */
object DisclaimerSheetContent : ContentSlot {
    /**
     * Runs as an extension of BottomSheetScope, so it is only callable inside a sheet's scope.
     */
    @Composable
    override fun BottomSheetScope.invoke() {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.illustration_vpn),
            contentDescription = null,
            modifier = Modifier.padding(
                top = LocalSpacing.current.top,
                bottom = LocalSpacing.current.bottom,
            ),
        )
    }
}
