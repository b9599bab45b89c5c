package options

import app.reference.FunctionAdapter
import app.delegate.CallbackReference

/**
 * As a data class, equality compares all three handler references.
 */
data class OptionsActions(
    val updateFeatureState: FunctionAdapter,
    val onBackButtonClick: CallbackReference,
    val onYouTubeOptionClick: CallbackReference,
)
