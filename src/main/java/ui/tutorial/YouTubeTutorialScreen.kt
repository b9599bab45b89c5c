package ui.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.AppTheme
import app.ui2.AppScreens
import com.evbeno.android.R
import components.ContentBox
import ui.banner.compose.BannerContent

/**
 * The YouTube tutorial (compiled form: TutorialContent.java): the title bar with the action button,
 * then the two steps, each a banner in a ConstraintLayout padded by the screen's spacing. Every
 * part runs [onAction].
 */
@Composable
fun YouTubeTutorialScreen(onAction: () -> Unit) {
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        AppScreens.TitleBar(stringResource(R.string.youtube_tutorial_title)) { ContentBox.ActionButton(onClick = onAction) }
        for (kind in 0..1) {
            ConstraintLayout(Modifier.padding(horizontal = AppTheme.spacing.screenPadding, vertical = AppTheme.spacing.small)) {
                BannerContent(onAction, kind)
            }
        }
    }
}
