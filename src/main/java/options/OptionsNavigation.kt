package options

import i5.d0_2

class OptionsNavigation(
    val navHostController: d0_2,
    val viewModel: OptionsViewModel
) {
    /**
     * This is read once at construction and holds the same object as viewModel.configState.
     */
    val state = viewModel.configState
}
