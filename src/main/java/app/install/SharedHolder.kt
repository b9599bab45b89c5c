/*
 * SharedHolder keeps one untyped target, whose runtime type is fixed by the constructor or factory
 * used. Each method casts target to the one type it needs, so a holder only works with the methods
 * that match what it was built around and throws ClassCastException for any other. The methods
 * that do work of their own cover a compare-and-set update of a ConfigStore, per-id FrameState
 * carried between SettingsData batches, and string pairs read from a content provider. The rest
 * adapt callbacks: they log profile-install results, forward connection events, register
 * measurement listeners once each, route menu clicks and pick log channels.
 */
package app.install

import android.os.BadParcelableException
import android.os.Build
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import api.FailureHandler

import app.analytics2.ConsentParser
import app.analytics2.ConsentState
import app.analytics2.Refresher
import app.analytics2.SeverityMapping
import app.dispatch.ScreenPositionHost
import app.flow.FrameChange
import app.flow.FrameParser
import app.flow.FrameResult
import app.flow.FrameState
import app.flow.SettingsData

import collection.ArrayConstants
import collection.LongMap

import com.google.android.gms.internal.measurement.k1_2
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.internal.measurement.n1_2
import com.google.android.gms.internal.measurement.w4_2

import config.BaseCollector
import config.Codec
import config.ConfigStore
import config.PendingConfig
import config.RankedConfig

import connection.ConnectionClient
import connection.ConnectionFailureListener
import connection.ConnectionReportCallback

import item.ItemState

import measurementapi.MeasurementListener

import menu.CipherUtils
import menu.DefaultSettings

import menuview.MenuItemClickListener

import profile.InstallResultCallback

import reader.ItemStateReader

import stateflow.Connection
import stateflow.ErrorHandler

import status.ConnectionStatus

import viewcompat.ViewControllerApi30
import viewcompat.ViewControllerCompat

class SharedHolder : CipherUtils, MenuItemClickListener, ItemStateReader,
    InstallResultCallback, ConnectionReportCallback, ConnectionFailureListener
{
    // The only state in the class; every instance method reads it through a cast, so its runtime
    // type decides which methods can be called.
    @JvmField
    var target: Any? = null

    // Picks the target from a code: 5 gives an empty LongMap of FrameState, 13 gives an
    // ErrorHandler over Codec.empty, 21 leaves target null, 26 gives a HashMap and any other value
    // gives a HashSet.
    constructor(value: Int) {
        when (value) {
            5 -> {
                target = LongMap<FrameState>(null)
            }
            13 -> {
                target = ErrorHandler.create(Codec.empty)
            }
            21 -> {}
            26 -> target = HashMap<Any, Any>()
            else -> target = HashSet<Any>()
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        target = null
    }

    // On API 30 and later the view goes to ViewControllerApi30 and is also assigned to its view
    // property; older releases get ViewControllerCompat.
    constructor(view: View) {
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ViewControllerApi30(view).apply {
            this.view = view
        } else ViewControllerCompat(view)
    }

    // Valid only when target is a Connection of ConfigStore; reads its current value on each
    // access.
    val state : ConfigStore
        get() = (target as Connection<ConfigStore>).getValue()

    fun updateState(newState: ConfigStore) {
        val flow = target as Connection<ConfigStore>
        // The loop reads the value, computes the replacement and retries whenever compareAndSet
        // fails because another thread changed the value in between, so no concurrent update is
        // lost.
        while(true) {
            val value = flow.getValue()
            // A ranked state is only replaced by a higher priority; a collector state is kept as it is.
            if (flow.compareAndSet(
            value,
            when (value) {
                is PendingConfig, Codec.empty -> {
                    // A pending state or Codec.empty is replaced by the new state whatever its
                    // priority.
                    newState
                }
                is RankedConfig -> {
                    // Priority must be strictly higher: with the current priority at 3, a new
                    // state of priority 3 keeps the current one and a new state of priority 4
                    // replaces it.
                    if (newState.priority > value.priority) newState else value
                }
                is BaseCollector -> {
                    value
                }
                else -> {
                    // Any other stored state type makes the update throw rather than write
                    // anything.
                    throw NoWhenBranchMatchedException()
                }
            })) break
        }
    }

    // Turns one batch of input entries into FrameChange records keyed by id. Each record pairs the
    // entry's current values with the values stored for that id after the previous batch. The
    // stored LongMap in target is updated as it goes, so the calls must be made in batch order.
    fun applyUpdates(input: SettingsData, positionSource: FrameParser): FrameResult {
        val previous = target as LongMap<FrameState>
        val entries = input.items
        // Sized to the entry count, since each entry adds exactly one change.
        val changes = LongMap<FrameChange>(entries.size)
        entries.forEach { entry ->
            // Without stored data an entry starts from its own time and position and counts as not down before.
            val (previousUptime, previousPosition, previousDown) = previous.get(entry.id)?.let {
                // Stored positions are kept in screen coordinates and turned back into local ones
                // here. positionSource must therefore also be a ScreenPositionHost.
                Triple(it.uptime, (positionSource as ScreenPositionHost).screenToLocal(it.positionOnScreen), it.down)
            } ?: Triple(entry.uptime, entry.position, false)

            changes.put(entry.id, FrameChange(entry.id, entry.uptime, entry.position, entry.down, entry.pressure, previousUptime, previousPosition, previousDown, entry.type, entry.historical, entry.scrollDelta, entry.originalPosition))
            // Only entries that are down stay stored, with their screen position; an entry that is
            // not down is removed, so if the id shows up again it is treated as having no previous
            // data.
            if (entry.down) previous.put(entry.id, FrameState(entry.uptime, entry.positionOnScreen, entry.down)) else previous.remove(entry.id)
        }
        return FrameResult(changes, input)
    }

    override fun getIndex(item: Any): Int {
        // Valid only for ItemState items; any other object throws ClassCastException.
        return (item as ItemState).index
    }

    override fun isSelected(item: Any): Boolean {
        return (item as ItemState).selected
    }

    // Returns the value previously stored under key, or null if there was none. target must be a
    // LinkedHashMap.
    fun putValue(key: Any, value: Any): Any? = (target as LinkedHashMap<Any, Any>).put(key, value)

    companion object {
        // Volatile, so a holder assigned on one thread is seen by others without further locking.
        @JvmField
        @kotlin.jvm.Volatile
        var instance: SharedHolder? = null

        // Passes the three floats to RangeInfo.obtain as minimum, maximum and current value, in
        // that order, with the float range type.
        @JvmStatic
        fun ofRange(f: Float, f1: Float, f2: Float) =
            SharedHolder(AccessibilityNodeInfo.RangeInfo.obtain(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT, f, f1, f2))

        @JvmStatic
        fun ofSingleChar(s: String?): SharedHolder {
            // Only a string of exactly one character is parsed; null, empty or longer input such
            // as "ab" gives ConsentState.UNINITIALIZED.
            return SharedHolder(if (!TextUtils.isEmpty(s) && s!!.length <= 1) ConsentParser.fromCode(s[0]) else ConsentState.UNINITIALIZED)
        }
    }

    fun loadConfiguration() = (target as w4_2).run load@{
        // Each failure below returns an empty map so the caller falls back to default values
        // instead of seeing an error.
        val client = a.acquireUnstableContentProviderClient(b) ?: run {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return@load emptyMap<String, String>()
        }
        try {
            val cursor = client.query(b, w4_2.i, null, null, null) ?: run {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                return@load emptyMap<String, String>()
            }
            cursor.use { c ->
                val count = c.count
                // Zero rows return an empty map without allocating a container.
                if (count == 0) return@load emptyMap<String, String>()

                // Up to 256 rows go into an ArrayConstants sized to the row count. Larger results
                // use a HashMap with capacity count and load factor 1.0, whose threshold is at
                // least count, so filling it never triggers a resize.
                val map = if (count <= 256) {
                    ArrayConstants<String, String>(count)
                } else HashMap<String, String>(count, 1.0f)
                while (c.moveToNext()) {
                    // Column 0 is the key and column 1 the value; a repeated key keeps the value
                    // from the last row read.
                    map[c.getString(0)] = c.getString(1)
                }
                // Reaching past the last row is the only proof that every row was read; if
                // moveToNext stopped early, the partial map is discarded.
                if (c.isAfterLast) return@load map

                Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                emptyMap<String, String>()
            }
        } catch (e: RemoteException) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
            emptyMap<String, String>()
        } finally {
            // Runs on every exit from the try block, including its early returns, so the client is
            // released exactly once after it was acquired.
            client.release()
        }
    }

    override fun handleEvent(event: ConnectionStatus) {
        val client = target as ConnectionClient
        // Code 0 triggers a service request with the client's scopes. Any other code goes to the
        // failure listener, and is dropped when none is set.
        if (event.code == 0) client.requestService(null, client.scopes())
        else client.failureListener?.forwardEvent(event)
    }

    override fun reportResult(resultCode: Int, data: Any?) {
        // Turns the result code into its constant name for logging; codes not listed give an empty
        // string.
        val name: String = when (resultCode) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> {
                "RESULT_INSTALL_SUCCESS"
            }
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> {
                "RESULT_ALREADY_INSTALLED"
            }
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            ProfileInstaller.RESULT_NOT_WRITABLE -> {
                "RESULT_NOT_WRITABLE"
            }
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            ProfileInstaller.RESULT_IO_EXCEPTION -> {
                "RESULT_IO_EXCEPTION"
            }
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> {
                "RESULT_PARSE_EXCEPTION"
            }
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> ""
        }
        // Only the missing-profile, IO and parse failures are logged as errors with data as the
        // throwable; every other code, including unknown ones, goes to the debug log.
        if (
            resultCode != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND &&
            resultCode != ProfileInstaller.RESULT_IO_EXCEPTION &&
            resultCode != ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.d("ProfileInstaller", name)
        } else {
            // For these three codes data must be null or a Throwable, otherwise the cast throws.
            val t: Throwable? = (data as Throwable?)
            Log.e("ProfileInstaller", name, t)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Lets a holder built around a FailureHandler stand where a ConnectionFailureListener is
    // expected, as in handleEvent above.
    override fun forwardEvent(event: ConnectionStatus) {
        (target as FailureHandler).onFailure(event)
    }

    fun registerListener(listener: MeasurementListener) {
        val sdk = target as m1_2
        // The duplicate check and the append happen under one lock on the list, so two threads
        // cannot both add the same listener.
        val wrapper = synchronized(sdk.e) {
            for (index in sdk.e.indices) {
                // Listeners are compared by equality with the first element of each stored Pair; a
                // match logs a warning and returns without registering again.
                if (listener == (sdk.e[index] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = k1_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        // Registration runs outside the lock. When h is null, or any of the caught exceptions is
        // thrown, control falls through to the final call below, which receives the same wrapper.
        if (sdk.h != null) {
            try {
                sdk.h!!.registerOnMeasurementEventListener(wrapper)
                // Returning here skips the final call, so a direct registration that succeeds
                // happens only once.
                return
            } catch (e: RemoteException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        sdk.e(n1_2(sdk, wrapper, 2))
    }

    override fun forwardListener(builder: DefaultSettings) {
        (target as ActionMenuView).Q?.run {
            forwardListener(builder)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The click counts as handled only when V is set and the f0.H() check on the Toolbar held
        // by that SharedHolder returns true; a V of another type throws ClassCastException.
        val listener = (target as ActionMenuView).V
        if (listener != null) {
            val holder = listener as SharedHolder
            if ((holder.target as Toolbar).f0.H()) {
                return true
            }
        }
        return false
    }

    // Picks the log channel for the level and origin flags, then writes the message with up to three arguments.
    fun logEvent(type: Int, message: String, list: List<Any?>, fromService: Boolean, fromClient: Boolean) {
        // The type is an index starting at 1 into the levels table: type 0 throws
        // NullPointerException, and a type above the table size throws an index error.
        val levels = SeverityMapping.levels
        if (type == 0) {
            throw NullPointerException()
        }
        // Level 1 picks the verbose channel, 4 the debug channel, and any level other than 1 to 4
        // the info channel.
        val channel = when (levels[type - 1]) {
            1 -> {
                (target as Refresher).channels().verboseLog
            }
            2 -> {
                val channels = (target as Refresher).channels()
                // For errors and warnings the service flag wins. Otherwise fromClient false
                // selects the internal channel and true the plain one, so fromService true with
                // fromClient false still logs to the service channel.
                if (fromService) {
                    channels.serviceErrorLog
                } else if (!fromClient) {
                    channels.internalErrorLog
                } else {
                    channels.errorLog
                }
            }
            3 -> {
                val channels = (target as Refresher).channels()
                if (fromService) {
                    channels.serviceWarningLog
                } else if (!fromClient) {
                    channels.internalWarningLog
                } else {
                    channels.warningLog
                }
            }
            4 -> {
                (target as Refresher).channels().debugLog
            }
            else -> {
                (target as Refresher).channels().infoLog
            }
        }

        // Only lists of one to three values are passed to the channel. An empty list, or one with
        // four or more values, logs the message alone and drops the values.
        when (list.size) {
            1 -> {
                channel.logOne(list[0], message)
            }
            2 -> {
                channel.logTwo(list[0], list[1], message)
            }
            3 -> {
                // The three-value form takes the message first, unlike the one- and two-value
                // forms, which take it last.
                channel.logThree(message, list[0], list[1], list[2])
            }
            else -> {
                channel.log(message)
            }
        }
    }
}
