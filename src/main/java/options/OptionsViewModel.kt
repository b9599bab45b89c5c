package options

import b5.s0_2
import app.feature.FeatureRepository
import usecases.ConfigStateUseCase
import usecases.ToggleFeatureUseCase

class OptionsViewModel(
    configStateUseCase: ConfigStateUseCase,
    val toggleFeatureUseCase: ToggleFeatureUseCase,
) : s0_2() {


    /**
     * The cast throws ClassCastException for any other repository type. featureFlow is called only
     * once per view model.
     */
    val configState =
        (configStateUseCase.repository as FeatureRepository).featureFlow()

}
