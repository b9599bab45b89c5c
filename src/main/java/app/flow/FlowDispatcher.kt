/*
 * Routes each value a flow delivers through a branch picked by the integer kind, casting delegate
 * and state to the types that branch needs. Many branches turn the value into a new object and
 * emit it to a downstream collector held in delegate. Kinds 2, 3, 6, 7 and 8 instead pass the
 * value to handleEvent, which updates mutable holders, and kind 9 hands it to a StateHolder. Kind
 * 18 routes numbers through startLimited and a shared BooleanRef. If kind and the objects passed
 * in disagree, the first emit throws a ClassCastException.
 */
package app.flow

import android.util.Log
import app.adblock.BlockedHostRecord
import blocker.model.BlockedHost
import blocker.model.EvbeNoSession
import app.feature.FeatureRepository
import app.filters.BlockFilter
import app.filters.FeatureStateStore
import app.adblock.SessionStartStore
import options.OptionsState
import app.preferences.PreferencesMapper
import app.remoteconfig.ConfigData
import app.remoteconfig.ConfigKeys
import app.remoteconfig2.RemoteConfigRepository
import app.reporting.ConfigSource
import app.settings.IntPreference
import app.user.UserProfile
import app.state.StateHolder
import app.state.StateUpdate
import app.permissions.state.VpnPermissionState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import org.json.JSONException

/** Flow collector whose behaviour is selected by [kind]; [delegate] and [state] hold the per-kind objects. */
class FlowDispatcher(val delegate: Any?, val kind: Int, val state: Any?) : FlowCollector<Any?> {
    /**
     * Fixes kind at 18, which only the else branch of emit handles, so every value reaching this
     * collector must be a Number and goes to startLimited.
     */
    constructor(state: Ref.BooleanRef, delegate: FlowCollector<Any?>) : this(delegate, 18, state)

    @Suppress("UNCHECKED_CAST") /* kind-specific unchecked casts: the dispatch tag fixes each backing type */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (delegate as FlowCollector<Any?>).emit(SettingsState.build(state as SettingsState, value as s4.g_2))
            // An absent entry under the preference key is emitted as 0.
            1 -> (delegate as FlowCollector<Any?>).emit(SettingsStateInt(((value as s4.g_2).b((state as IntPreference).key) as Int?) ?: 0))
            2 -> handleEvent(value as w.i_2)
            3 -> handleEvent(value as w.i_2)
            // Stores the unwrapped value as a new k1.c_2 in settings. The store runs in a
            // coroutine launched on the scope in state, so emit returns before it finishes, only
            // when the previous and new values both pass k6.f_2.N and their k1.c_2.e results
            // differ. Otherwise the store happens inline.
            4 -> {
                    val value = (value as k1.c_2).a
                    val settings = delegate as s.d_2
                    val previous = (settings.d() as k1.c_2).a
                    val shouldLaunch = k6.f_2.N(previous) && k6.f_2.N(value) && k1.c_2.e((settings.d() as k1.c_2).a) != k1.c_2.e(value)
                    if (shouldLaunch) (state as CoroutineScope).launch { settings.e(k1.c_2(value)) } else settings.e(k1.c_2(value))
            }
            5 -> {
                    val value = value as List<*>
                    val settings = delegate as FlowCollector<Any?>
                    // The first item goes downstream on every path. Any error, cancellation
                    // included, is rethrown after the emit. An
                    // empty list emits null.
                    try {
                        (state as n0.i_2).c.b()
                    } catch (cancellation: CancellationException) {
                        /* the first item is still emitted when the wait is cancelled */
                        settings.emit(value.firstOrNull())
                        throw cancellation
                    } catch (error: Throwable) {
                        settings.emit(value.firstOrNull())
                        throw error
                    }
                    // On the normal path the item is emitted only after the wait on state returns.
                    settings.emit(value.firstOrNull())
            }
            6 -> handleEvent(value as w.i_2)
            7 -> handleEvent(value as w.i_2)
            8 -> handleEvent(value as w.i_2)
            // Emits nothing downstream; the update goes to the StateHolder together with the
            // UserProfile held in state.
            9 -> (delegate as StateHolder).update(state as UserProfile, value as StateUpdate)
            10 -> (delegate as FlowCollector<Any?>).emit(ConfigData((value as s4.g_2).b(ConfigKeys.KEY) as String?))
            11 -> {
                    val value = value as List<BlockedHostRecord>
                    val done = delegate as FlowCollector<Any?>
                    // List order and size are kept. A record with a null timestamp and a null
                    // filter becomes a BlockedHost at nh.f_2.Companion.a(0) with BlockFilter.Ads.
                    done.emit(value.map { host -> BlockedHost(host.host, nh.f_2.Companion.a(host.timestamp ?: 0L), host.filter ?: BlockFilter.Ads) })
            }
            12 -> {
                    val value = value as s4.g_2
                    val done = delegate as FlowCollector<Any?>
                    // When no start value is stored, null is emitted. Otherwise the session always
                    // carries the id "live".
                    val start = value.b((state as SessionStartStore).sessionStartKey) as Long?
                    val session = start?.let { EvbeNoSession(sessionId = "live", firstPacketAt = nh.f_2.Companion.a(it), null) }
                    done.emit(session)
            }
            13 -> {
                    val collector = delegate as FlowCollector<Any?>
                    /* values only pass through while the permission is granted */
                    if ((state as VpnPermissionState).granted.value) collector.emit(value)
            }
            // One FeatureStateStore is built per BlockFilter entry, so every filter is a key in
            // the emitted map.
            14 -> {
                    val value = value as s4.g_2
                    val converter = delegate as FlowCollector<Any?>
                    val state = state as FeatureRepository
                    /* a filter without a stored value counts as enabled */
                    converter.emit(OptionsState(BlockFilter.entries.associateWith { FeatureStateStore(it, state.isEnabled(value, it) ?: true) }))
            }
            // Resolves the flag in two stages. The activated value is tested against the true and
            // false patterns from db.j_2, and a match on either calls handler.a with the activated
            // data and settles the result. The defaults in handler.d are tested only when the
            // value is missing, fails as JSON or matches neither pattern. Those defaults never
            // lead to a handler.a call.
            15 -> {
                    val collector = delegate as FlowCollector<Any?>
                    val repo = state as RemoteConfigRepository
                    val handler = repo.config.g
                    val activated = handler.c
                    val data = activated.c()
                    var rawValue: String? = null
                    if (data != null) try { rawValue = data.b.getString("dataDogReportingEnabled") } catch (e: JSONException) {}
                    val falsePattern = db.j_2.f
                    val truePattern = db.j_2.e
                    var reportingEnabled = false
                    var resolved = false
                    if (rawValue != null) {
                        if (truePattern.matcher(rawValue).matches()) {
                            handler.a(activated.c())
                            reportingEnabled = true
                            resolved = true
                        } else if (falsePattern.matcher(rawValue).matches()) {
                            handler.a(activated.c())
                            resolved = true
                        }
                    }
                    // Example: an activated value matching neither pattern with no default logs
                    // one warning and emits false. A default matching the true pattern emits true.
                    if (!resolved) {
                        /* fall back to the default values */
                        val defaultValue = handler.d.c()
                        var defaultKey: String? = null
                        if (defaultValue != null) try { defaultKey = defaultValue.b.getString("dataDogReportingEnabled") } catch (e: JSONException) {}
                        if (defaultKey != null) {
                            if (truePattern.matcher(defaultKey).matches()) {
                                reportingEnabled = true
                            } else if (!falsePattern.matcher(defaultKey).matches()) {
                                Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "dataDogReportingEnabled"))
                            }
                        } else {
                            Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "dataDogReportingEnabled"))
                        }
                    }
                    collector.emit(ConfigSource(reportingEnabled))
            }
            16 -> (delegate as FlowCollector<Any?>).emit(PreferencesMapper.read(value as s4.g_2))
            17 -> {
                    // emit suspends until the stored function returns, then passes its result
                    // downstream.
                    val fn = state as suspend (Any?) -> Any?
                    (delegate as FlowCollector<Any?>).emit(fn(value))
            }
            else -> startLimited((value as Number).toInt())
        }
    }

    /** Emits [SharingCommand.START] once, the first time a positive count arrives. */
    suspend fun startLimited(limit: Int) {
        // Counts of zero or less return before the flag is read, so they neither emit nor reset
        // it. Once the shared BooleanRef is set, no collector holding it emits again. Example:
        // counts 0, 2, 0, 5 emit START once, at 2.
        if (limit <= 0) return
        val flip = state as Ref.BooleanRef
        if (!flip.element) {
            flip.element = true
            (delegate as FlowCollector<Any?>).emit(SharingCommand.START)
        }
    }

    /**
     * Not suspending: each kind only updates the holders in delegate and state and emits nothing
     * downstream.
     */
    @Suppress("UNCHECKED_CAST") /* kind-specific unchecked casts: the dispatch tag fixes each backing type */
    fun handleEvent(value: w.i_2) {
        when (kind) {
            // Keeps the pending w.d_2 events. A w.e_2 removes the item in its a field, and state
            // is set to whether any remain, so two adds followed by one matching removal leave
            // true.
            2 -> {
                val interactions = delegate as MutableList<w.i_2>
                if (value is w.d_2) interactions.add(value) else if (value is w.e_2) interactions.remove(value.a)
                (state as s0.m1_2).setValue(interactions.isNotEmpty())
            }
            // w.g_2, w.d_2 and w.m_2 go to store.a. w.h_2, w.e_2, w.n_2 and w.l_2 pass their a
            // field to store.e. Any other event changes nothing but still recomputes the flags.
            3 -> {
                val store = delegate as p.z_2
                if (value is w.g_2 || value is w.d_2 || value is w.m_2) store.a(value)
                else if (value is w.h_2) store.e(value.a)
                else if (value is w.e_2) store.e(value.a)
                else if (value is w.n_2) store.e(value.a)
                else if (value is w.l_2) store.e(value.a)
                val target = state as d0.n1_2
                val items = store.a
                val size = store.b
                /* combine one bit per kind of interaction still active */
                var flags = 0
                // Only the first b entries of store.a are scanned. Example: a w.d_2 and a w.m_2
                // give 1 or 4 = 5, and a repeated w.g_2 still adds only 2.
                for (index in 0 until size) {
                    when (items[index] as w.i_2) {
                        is w.g_2 -> flags = flags or 2
                        is w.d_2 -> flags = flags or 1
                        is w.m_2 -> flags = flags or 4
                        else -> {}
                    }
                }
                target.a.h(flags)
            }
            6 -> when (value) {
                    is w.m_2 -> {
                        val node = delegate as o0.a_2
                        // The factory is built from node.C on first use and cached in node.D. Each
                        // w.m_2 still creates a new effect that replaces the one in node.E.
                        var factory = node.D
                        if (factory == null) {
                            factory = o0.c0_2.a(node.C)
                            node.D = factory
                        }
                        val effect = factory.a(node)
                        effect.b(value, node.i, node.G, node.H, (node.w.getValue() as l1.u_2).a, (node.B.getValue() as o0.i_2).d, node.I)
                        node.E.setValue(effect)
                    }
                    is w.n_2 -> ((delegate as o0.a_2).E.getValue() as o0.u_2?)?.d()
                    is w.l_2 -> { ((delegate as o0.a_2).E.getValue() as o0.u_2?)?.d() }
                    else -> (delegate as o0.v_2).e.b(value, state as CoroutineScope)
                }
            // w.o_2 goes to N0 when store.R is set and to store.S otherwise. Other events use the
            // child cached in store.O. It is created from N and K on first use, and c2.g_2.n is
            // called on the store only then.
            7 -> if (value is w.o_2) { val store = delegate as o0.y_2; if (store.R) store.N0(value) else store.S.a(value) } else { val store = delegate as o0.y_2; val target = state as CoroutineScope; var child = store.O; if (child == null) { child = o0.f0_2(store.N, store.K); c2.g_2.n(store); store.O = child }; child.b(value, target) }
            else -> {
                // w.m_2 counts up and w.n_2 or w.l_2 count down. c2.g_2.o runs only when the
                // positivity of the count changes. Example: two w.m_2 then one w.n_2 leave 1, so L
                // stays true with no extra call.
                val counter = delegate as Ref.IntRef
                if (value is w.m_2) counter.element += 1 else if (value is w.n_2 || value is w.l_2) counter.element -= 1
                val keepEnabled = counter.element > 0
                val host = state as p0.s3_2
                if (host.L != keepEnabled) { host.L = keepEnabled; c2.g_2.o(host) }
            }
        }
    }
}
