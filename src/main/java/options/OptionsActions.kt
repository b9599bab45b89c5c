/*
 * Groups three callbacks that ScreenContentLambda branch 0 passes along with OptionsState.
 */
package options

import app.feature.state.Feature

data class OptionsActions(
    val updateFeatureState: (Feature) -> Unit,
    val onBackButtonClick: () -> Unit,
    val onYouTubeOptionClick: () -> Unit,
)
