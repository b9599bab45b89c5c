package app.permissions

import androidx.lifecycle.ViewModel
import app.battery.BatteryOptimizationEvents
import app.battery.BatteryOptimizationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The battery optimisation row of the permissions screen: whether the app is exempt, checked
 * again with [refresh] when the system request returns.
 */
class BatteryOptimizationViewModel(
    private val batteryOptimizationUseCase: BatteryOptimizationUseCase,
    private val events: BatteryOptimizationEvents,
) : ViewModel() {
    private val exempt = MutableStateFlow(batteryOptimizationUseCase())
    val isExempt = exempt.asStateFlow()

    fun refresh() {
        exempt.value = batteryOptimizationUseCase()
    }

    fun requestExemption() {
        if (!exempt.value) events.requestExemption()
    }
}
