package options

import androidx.lifecycle.viewModelScope
import app.feature.state.Feature
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

class OptionsNavigation(
    val navHostController: NavHostController,
    val viewModel: OptionsViewModel
) {
    /**
     * This is read once at construction and holds the same object as viewModel.configState.
     */
    val state = viewModel.configState

    /** A switch of the screen: stores the filter's new state in the view model's scope. */
    fun updateFeatureState(feature: Feature) {
        viewModel.viewModelScope.launch(block = ToggleFeatureSuspendLambda(viewModel, feature))
    }
}
