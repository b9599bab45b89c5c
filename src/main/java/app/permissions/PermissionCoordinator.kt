/*
 * Asks for the notifications permission and the battery optimisation exemption through launchers
 * registered on the activity's result registry. Each outcome goes through onResult. onResult emits
 * the single answer on permissionsFlow and then starts checkPermissions in scope, which rebuilds
 * state as a map of every requested permission to whether it is granted. The constructor registers
 * the launchers and starts the first check.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.permissions.result.PermissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import permissions.PermissionsState
import timber.log.Timber

/**
 * Requests the app's permissions through the activity's result registry and keeps their state:
 * [state] maps each permission's name to whether it is granted, checked again after each answer.
 */
class PermissionCoordinator(
    activity: ComponentActivity,
    private val scope: CoroutineScope,
    private val permissions: Collection<Permission> = Permission.entries,
) {
    /**
     * The permission and power checks use only the application context.
     */
    private val context: Context = activity.applicationContext
    val packageName: String = activity.packageName
    /**
     * With an extra buffer of one, tryEmit in onResult can succeed without suspending. An answer
     * emitted while the buffer is already full is lost.
     */
    private val results = MutableSharedFlow<PermissionResult>(extraBufferCapacity = 1)

    /** Each answer to a request. */
    val permissionsFlow: Flow<PermissionResult> = results.asSharedFlow()
    /**
     * Holds an empty map until the first checkPermissions started from init has run.
     */
    private val mutableState = MutableStateFlow(PermissionsState(emptyMap()))
    val state = mutableState.asStateFlow()

    /**
     * Below Android 13 no launcher is registered. request then reports its result straight from
     * isGranted, which counts notifications as granted on those versions.
     */
    val registrations: Map<Permission, ActivityResultLauncher<String>> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mapOf(
                Permission.Notifications to activity.activityResultRegistry.register(
                    "permissions.notifications", ActivityResultContracts.RequestPermission()
                ) { granted -> onResult(if (granted) PermissionResult.Granted else PermissionResult.Denied) }
            )
        } else {
            emptyMap()
        }
    /**
     * The activity result itself is not read; the callback asks PowerManager again for the real
     * exemption state.
     */
    val exemptionLauncher: ActivityResultLauncher<Intent>? = activity.activityResultRegistry.register(
        "permissions.exemption", ActivityResultContracts.StartActivityForResult()
    ) { onResult(if (isGranted(Permission.Exemption)) PermissionResult.Granted else PermissionResult.Denied) }

    /** Whether the notifications popup should ask for the notifications permission. */
    val showRationale: Boolean get() = !isGranted(Permission.Notifications)

    init {
        Timber.d("Init for permissions: $permissions")
        // The first check runs asynchronously, so state can still be empty right after
        // construction.
        scope.launch { checkPermissions() }
    }

    fun request(permission: Permission) {
        when (permission) {
            // Opens the system exemption dialog for this package; the answer comes back through
            // exemptionLauncher's callback.
            Permission.Exemption -> exemptionLauncher?.launch(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
            )
            else -> {
                Timber.tag("Permissions Coordinator").d("Permission Requested $permission")
                // The launcher always asks for POST_NOTIFICATIONS. When no launcher is registered
                // for the permission, onResult gets an immediate Granted or Denied from isGranted.
                registrations[permission]?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    ?: onResult(if (isGranted(permission)) PermissionResult.Granted else PermissionResult.Denied)
            }
        }
    }

    suspend fun checkPermissions() {
        // Keys are enum names, so the map looks like "Notifications" to true and "Exemption" to
        // false. Only the permissions passed to the constructor appear.
        mutableState.value = PermissionsState(permissions.associate { it.name to isGranted(it) })
    }

    private fun onResult(result: PermissionResult) {
        Timber.tag("Permissions Coordinator").d("New permission state: $result")
        // Emitted before the refresh is launched, so a collector of permissionsFlow can see the
        // answer while state still holds the old map.
        results.tryEmit(result)
        scope.launch { checkPermissions() }
    }

    private fun isGranted(permission: Permission): Boolean = when (permission) {
        // Below Android 13 there is no runtime notifications permission, so it counts as granted.
        Permission.Notifications -> Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        Permission.Exemption ->
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
    }
}
