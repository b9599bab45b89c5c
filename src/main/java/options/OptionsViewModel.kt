/*
 * Stores the feature repository's flow as configState, fetched once at construction; the cast
 * throws if the repository is not a FeatureRepository. The toggle use case stays public so
 * ToggleFeatureSuspendLambda can call it.
 */
package options

import androidx.lifecycle.ViewModel
import app.feature.FeatureRepository
import app.feature.FeatureConfigState as ConfigStateUseCase
import app.feature.ToggleFeatureUseCase

class OptionsViewModel(
    configStateUseCase: ConfigStateUseCase,
    val toggleFeatureUseCase: ToggleFeatureUseCase,
) : ViewModel() {


    val configState =
        (configStateUseCase.repository as FeatureRepository).featureFlow()

}
