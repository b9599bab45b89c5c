/*
 * Implements many single-method interfaces in one class, and switchingField picks the behaviour
 * each method runs, so an instance is meaningful only for the methods that handle its mode. The
 * modes cover easing and gamma curves, SQLite cursor mapping and lock-timeout errors, component
 * factories fed by a DependencyContainer, and selection ranges derived from handle movement.
 * Instances also use one another: the transport-context query hands its cursor to a new mode 28
 * instance. In each method with a when, modes it does not name fall to its else branch instead of
 * failing.
 */
package app.flow

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import colors.GammaFunction
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import common.CommonCallback
import components.DependencyContainer
import events.EventContext
import executors.MainThreadExecutor
import motion.InterpolationCurve
import priority.PriorityCodes
import rating.WinbackRule
import registry.ComponentCreator
import registry.QualifiedType
import selection.BoundaryRule
import selection.BoundsResolver
import selection.ScaleValues
import selection.SelectionAnchor
import selection.SelectionRange
import selection.SelectionResolvers
import storage.EventStore
import storage.StoreFunction
import support.Extensions
import sync.DatabaseLockException
import tasks.FailureCallback
import transport.ValueTransformer
import versions.UserAgentBuilder
import versions.VersionEntry
import versions.VersionRegistry
import widgets.WidgetCallback
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

class MultiFunction(val switchingField: Int) : WinbackRule, BoundsResolver, GammaFunction, WidgetCallback,
    CommonCallback, FailureCallback, ValueTransformer, StoreFunction, InterpolationCurve, ComponentCreator {

    /**
     * Maps [fraction] through the curve selected by [switchingField]; mode 3 applies a piecewise
     * quadratic curve, every other mode returns the fraction unchanged.
     */
    override fun interpolate(fraction: Float): Float {
        return when (switchingField) {
            3 -> {
                // Worked check: at fraction 1 the last branch gives t2 = 1 - 2.625/2.75 ≈ 0.04545,
                // and 7.5625 × 0.002066 + 0.984375 = 1.0, so the curve ends at 1; at fraction 0
                // the first branch gives 0.
                val n = 7.5625f
                val d = 2.75f
                when {
                    fraction < 1 / d -> n * fraction * fraction
                    fraction < 2 / d -> {
                        val t2 = fraction - 1.5f / d
                        n * t2 * t2 + 0.75f
                    }
                    fraction < 2.5 / d -> {
                        val t2 = fraction - 2.25f / d
                        n * t2 * t2 + 0.9375f
                    }
                    else -> {
                        val t2 = fraction - 2.625f / d
                        n * t2 * t2 + 0.984375f
                    }
                }
            }
            else -> fraction
        }
    }

    override fun onError(throwable: Exception) {
    }

    // piecewise sRGB-style transfer curves, applied to the magnitude and keeping the sign
    override fun applyGamma(nonlinear: Double): Double {
        return when (switchingField) {
            6 -> {
                // Mode 6 inverts mode 7. It divides where mode 7 multiplies, and it raises to
                // 1/2.4 and then undoes the offset and scale where mode 7 applies them and raises
                // to 2.4. Its threshold 0.0031308 is 0.04045 × 0.0774, so the segments line up.
                val magnitude = if (nonlinear < 0.0) -nonlinear else nonlinear
                Math.copySign(
                    if (magnitude >= 0.0031308049535603718)
                        (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else
                        magnitude / 0.07739938080495357,
                    nonlinear
                )
            }
            7 -> {
                // Example: -0.5 has magnitude 0.5, above 0.04045, so (0.9479 × 0.5 + 0.0521)^2.4 ≈
                // 0.214 is computed and copySign restores the sign, giving about -0.214.
                val magnitude = if (nonlinear < 0.0) -nonlinear else nonlinear
                Math.copySign(
                    if (magnitude >= 0.04045)
                        Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else
                        0.07739938080495357 * magnitude,
                    nonlinear
                )
            }
            else -> nonlinear
        }
    }

    override fun apply(t: Any?): Any? {
        return when (switchingField) {
            24 -> {
                val database = t as SQLiteDatabase
                // The query returns each transport context that has at least one event,
                // deduplicated by distinct, and mode 28 turns the rows into EventContext objects;
                // the SELECT column order must match the indexes mode 28 reads.
                EventStore.tryWithCursor(
                    database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()),
                    MultiFunction(28)
                ) as List<*>
            }
            25 -> {
                // Modes 25 and 27 never return: they wrap the given cause, which may be null, in a
                // DatabaseLockException naming which timeout occurred.
                val throwable = t as Throwable?
                throw DatabaseLockException("Timed out while trying to open db.", throwable)
            }
            26 -> {
                val cursor = t as Cursor
                // Reads the first column of the first row as a long; an empty cursor yields 0
                // instead of throwing.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            27 -> {
                val throwable = t as Throwable?
                throw DatabaseLockException("Timed out while trying to acquire the lock.", throwable)
            }
            28 -> {
                val cursor = t as Cursor
                val newArrayList = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = EventContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityCodes.fromCode(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null extras column stays null; otherwise it is decoded as Base64 with flag
                    // 0, the default mode, and text that is not valid Base64 makes decode throw.
                    builder.extras = if (string == null) null else Base64.decode(string, 0)
                    newArrayList.add(builder.build())
                }
                newArrayList
            }
            else -> {
                val cursor = t as Cursor
                cursor.count > 0
            }
        }
    }

    override fun createComponent(container: DependencyContainer): Any {
        return when (switchingField) {
            // Modes 1 to 4 ignore the container, and every mode above 14 falls to the last
            // factory.
            0 -> AbtRegistrar.a(container)
            1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> MainThreadExecutor.INSTANCE
            5 -> TransportRegistrar.b(container)
            6 -> TransportRegistrar.c(container)
            7 -> TransportRegistrar.a(container)
            8 -> FirebaseInstallationsRegistrar.a(container)
            9 -> {
                // Mode 9 collects every registered VersionEntry from the container and pairs that
                // set with the registry kept in VersionRegistry.instance, creating it once if
                // absent.
                val versionEntries = container.setOf(QualifiedType.of(VersionEntry::class.java))
                // lazily created shared registry, guarded by double-checked locking
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        // The second check inside the lock stops two threads that both saw null
                        // from each creating a registry.
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                UserAgentBuilder(versionEntries, registry)
            }
            10 -> FirebaseSessionsRegistrar.d(container)
            11 -> FirebaseSessionsRegistrar.a(container)
            12 -> FirebaseSessionsRegistrar.e(container)
            13 -> FirebaseSessionsRegistrar.b(container)
            14 -> FirebaseSessionsRegistrar.c(container)
            else -> FirebaseSessionsRegistrar.f(container)
        }
    }

    override fun resolveBounds(values: ScaleValues): SelectionRange {
        val bounds = values.currentEntry
        return when (switchingField) {
            1 -> {
                // Mode 1 uses the anchors at the current entry's start and end offsets as they
                // are; the third argument is true only when crossStatus() returns 1.
                val minimum = bounds.anchorAt(bounds.startOffset)
                val maximum = bounds.anchorAt(bounds.endOffset)
                SelectionRange(minimum, maximum, values.crossStatus() == 1)
            }
            3 -> {
                // Modes 3 and 4 differ only in the BoundaryRule passed to adjustToBoundary, which
                // is called once with true and once with false for the two anchors, sharing the
                // crossStatus() flag.
                val region = BoundaryRule.PRIMARY
                val globalPositive = if (values.crossStatus() == 1) true else false
                SelectionRange(
                    Extensions.adjustToBoundary(bounds, globalPositive, true, region),
                    Extensions.adjustToBoundary(bounds, globalPositive, false, region),
                    globalPositive
                )
            }
            4 -> {
                val region = BoundaryRule.SECONDARY
                val globalPositive = if (values.crossStatus() == 1) true else false
                SelectionRange(
                    Extensions.adjustToBoundary(bounds, globalPositive, true, region),
                    Extensions.adjustToBoundary(bounds, globalPositive, false, region),
                    globalPositive
                )
            }
            else -> {
                var rawCheck = values.previousSelection
                // With no previous selection, SelectionResolvers.initial computes the range from
                // scratch.
                if (rawCheck == null) {
                    rawCheck = SelectionResolvers.initial.resolveBounds(values)
                } else {
                    val positive = values.isStartHandle
                    var globalConfig = rawCheck.end
                    var rawConfig = rawCheck.start
                    val globalMaximum: SelectionAnchor
                    val rawMaximum: SelectionAnchor
                    // only the anchor of the handle being moved is updated
                    if (positive) {
                        // Start-handle case: the range becomes (new start, old end), and
                        // globalConfig is left holding the old start for the change test below.
                        globalMaximum = Extensions.updateAnchor(values, bounds, rawConfig)
                        rawMaximum = globalConfig
                        globalConfig = rawConfig
                        rawConfig = globalMaximum
                    } else {
                        // End-handle case: the range becomes (old start, new end), while
                        // globalConfig still holds the old end.
                        globalMaximum = Extensions.updateAnchor(values, bounds, globalConfig)
                        rawMaximum = globalMaximum
                    }
                    // If the moved anchor equals its old value, the previous selection is returned
                    // unchanged and no new range is built.
                    if (globalMaximum != globalConfig) {
                        // True for crossStatus() 1; for 3, true only when the start offset exceeds
                        // the end offset, so offsets 10 and 4 give true; otherwise false.
                        val globalPositive = if (values.crossStatus() != 1) {
                            values.crossStatus() == 3 && rawConfig.offset > rawMaximum.offset
                        } else {
                            true
                        }
                        rawCheck = Extensions.ensureNonEmpty(SelectionRange(rawConfig, rawMaximum, globalPositive), values)
                    }
                }
                return rawCheck
            }
        }
    }
}
