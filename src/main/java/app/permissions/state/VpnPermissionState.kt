package app.permissions.state

import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/** The state of the VPN consent: not asked yet, given, or refused. */
enum class PermissionState { Idle, Granted, Denied }

/**
 * The VPN consent: [vpnState] is Granted once the system no longer asks (VpnService.prepare gives
 * no intent); [permissionFlow] emits each answer to the consent dialog.
 */
class VpnPermissionState(private val context: Context) {
    @JvmField
    val granted = MutableStateFlow(VpnService.prepare(context) == null)
    private val state = MutableStateFlow(if (granted.value) PermissionState.Granted else PermissionState.Idle)
    val vpnState: StateFlow<PermissionState> = state.asStateFlow()
    private val answers = MutableSharedFlow<PermissionState>(extraBufferCapacity = 1)
    val permissionFlow: Flow<PermissionState> = answers.asSharedFlow()

    /** Launches the system consent dialog; the screen that asks registers it. */
    lateinit var launcher: ActivityResultLauncher<Intent>

    /** The system consent dialog to launch, or null when consent is already given. */
    fun consentIntent(): Intent? = VpnService.prepare(context)

    /** Records the consent dialog's answer. */
    fun handleResult(resultOk: Boolean) {
        val answer = if (resultOk && VpnService.prepare(context) == null) PermissionState.Granted else PermissionState.Denied
        granted.value = answer == PermissionState.Granted
        state.value = answer
        answers.tryEmit(answer)
    }
}
