/*
 * Holds three no-argument click callbacks, built by HomeScreenCoordinator's actions property.
 */
package adblock

data class HomeActions(
    val onSettingsButtonClick: () -> Unit,
    val onPowerButtonClick: () -> Unit,
    val onAdvancedSettingsClick: () -> Unit,
)
