/*
 * Runs the app under Robolectric as a step-driven harness. start opens one RecordingServer for
 * each distinct port named by the two URL resources; run then opens the launcher activity and
 * passes each step to perform, catching a failing step so the later steps still run. After every
 * step, report calls settle, which idles Compose and the main looper and acts as host. It creates
 * and starts the services the app asked for and destroys stopped ones. It also routes the app's
 * own activity starts and keeps result requests in pending until a vpn: or permission: answer. The
 * Host shadow prepares WorkManager and the VPN consent before App.onCreate.
 */
package com.evbeno.launcher

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Instrumentation
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evbeno.android.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowVpnService
import stubs.server.RecordingServer
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.time.Duration

/**
 * The program's start under Robolectric, its host here. Robolectric creates App from the manifest;
 * the launcher starts the manifest's launcher activity (MainActivity) and then carries out the steps
 * of `-Dsteps` (separated by `;`), printing the screen, notifications, services and work after each
 * and writing target/screens/NN-step.png. It does the host's part and asserts nothing. It is no test:
 * surefire runs it only when named: `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=...`
 *
 * Steps: click:TEXT (text or content description), type:TEXT, back, wait:N (seconds), vpn:yes|no,
 * permission:yes|no, worker:NAME|all, notify:ACTION (or a notification's title: its content intent),
 * restart (a new MainActivity; the process lives on, so App, its singletons, running services, work and
 * stored files stay: Robolectric makes one Application a run), dns:HOST, share:TEXT (the share sheet's
 * ACTION_SEND of TEXT, resolved through the manifest). For the whole run the survey and
 * feedback stand-in server listens on the port that survey_report_url and feedback_form_url name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi", shadows = [Launcher.Host::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The current activity controller; null after close, or when an intent resolves to no
     * activity.
     */
    private var activity: ActivityController<out Activity>? = null
    /**
     * One controller per service class, because hostServices reuses a controller whose class name
     * matches.
     */
    private val services = mutableListOf<ServiceController<out Service>>()
    /**
     * Activity starts made for a result and not answered yet; cleared when the activity closes,
     * since their results would go to it.
     */
    private val pending = mutableListOf<ShadowActivity.IntentForResult>()
    /**
     * Increased before each start command, so the first start id is 1.
     */
    private var startId = 0
    private val screens = File("target/screens")
    private var servers = emptyList<RecordingServer>()
    /**
     * How many requests of each server were already printed, so report prints only the new ones.
     */
    private val shown = mutableMapOf<RecordingServer, Int>()

    @Test
    fun start() {
        screens.mkdirs()
        // Deletes the previous run's screenshots, so the folder holds only this run's files.
        screens.listFiles()?.forEach { it.delete() }
        servers = listOf(R.string.survey_report_url, R.string.feedback_form_url)
            .map { URI(app.getString(it)).port }.distinct().map { RecordingServer(it) }
        // The servers are closed even if run throws.
        try { run() } finally { servers.forEach { it.close() } }
    }

    private fun run() {
        open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        report(0, "start")
        // Steps are split on ';', trimmed and empty ones dropped, e.g. "click:OK; wait:2;" gives
        // two steps; with no property only the start report is made.
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                println("\n>> $step")
                try {
                    // The verb is the text before the first ':' and the argument everything after
                    // it; a step with no colon, such as "back", gets an empty argument.
                    perform(step.substringBefore(':').trim(), step.substringAfter(':', "").trim())
                } catch (e: Throwable) {
                    // Throwable is caught, assertion errors included, so a failing step is printed
                    // and the run goes on to report and the next step.
                    println("  step failed: $e")
                }
                // Reports are numbered from 1 after the start report 0, which names the screenshot
                // files.
                report(i + 1, step)
            }
    }

    private fun perform(verb: String, arg: String) {
        when (verb) {
            "click" -> listOf(hasText(arg) or hasContentDescription(arg), hasText(arg, true, true) or hasContentDescription(arg, true, true))
                .flatMap { listOf(it and hasClickAction(), it) }.firstNotNullOfOrNull { nodes(it).firstOrNull() }
                ?.performClick() ?: println("  nothing shows \"$arg\"")
            "type" -> (nodes(hasSetTextAction() and isFocused()).firstOrNull() ?: nodes(hasSetTextAction()).singleOrNull())
                ?.performTextInput(arg) ?: println("  no focused or only text field")
            "back" -> back()
            "wait" -> {
                // Seconds may be fractional and default to 1 when unparsable, e.g. "wait:2.5"
                // gives 2500 ms and "wait:x" 1000 ms.
                val total = ((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()
                // Steps of total/100 ms but at least 100 ms: 2500 ms runs 25 steps of 100 ms, and
                // 30 s runs 100 steps of 300 ms.
                val chunk = maxOf(100L, total / 100)
                for (done in 0 until total step chunk) {
                    // The looper and the Compose clock advance by the same amount, with the last
                    // step cut to what remains, so delayed messages and animations stay in step.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(chunk, total - done)))
                    compose.mainClock.advanceTimeBy(minOf(chunk, total - done))
                }
            }
            "vpn" -> answer(arg == "yes", vpn = true)
            "permission" -> answer(arg == "yes", vpn = false)
            "worker" -> runWorkers(arg)
            "notify" -> notifyAction(arg)
            "restart" -> {
                // Only the activity is replaced; Robolectric keeps the one Application for the
                // run.
                activity?.let { close(it) }
                open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
                println("  new MainActivity; the process lives on: App, its singletons, services, work, files kept")
            }
            "dns" -> dns(arg)
            "share" -> {
                activity?.let { close(it) } // the user is in the app that shares
                // ACTION_SEND is resolved through the manifest to whichever of the app's
                // activities accepts it.
                open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg))
                println("  shared \"$arg\": ${activity?.get()?.javaClass?.name} started")
            }
            else -> println("  unknown step \"$verb\"")
        }
    }

    /** A back key press, sent to the top window (a dialog or sheet, else the activity). */
    private fun back() {
        val act = activity?.get() ?: return println("  no activity")
        // windows() lists windows bottom to top, so the last visible, laid-out one is the top;
        // with none, the activity's decor view gets the key.
        val top = windows().lastOrNull { (v, _) -> v.visibility == View.VISIBLE && v.width > 0 }?.first ?: act.window.decorView
        val handled = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .map { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }.last()
        if (!handled) act.onBackPressed()
    }

    private fun nodes(m: SemanticsMatcher): List<SemanticsNodeInteraction> {
        // The count is fetched once and any failure, such as there being no Compose root, counts
        // as no nodes; each node is then addressed by index.
        val n = runCatching { compose.onAllNodes(m).fetchSemanticsNodes().size }.getOrDefault(0)
        return List(n) { compose.onAllNodes(m)[it] }
    }

    /** Starts the own activity that [intent] names or that the manifest resolves it to (the launcher activity, a share). */
    private fun open(intent: Intent) {
        intent.setPackage(app.packageName)
        // setPackage above limits resolution to the app's own activities.
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: return println("  no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        // The resolved class is set as the explicit component, and setup() runs create through
        // resume and visible.
        activity = Robolectric.buildActivity(cls, intent.setComponent(ComponentName(app, cls))).setup()
    }

    private fun close(c: ActivityController<out Activity>) {
        // Only an activity not yet destroyed is taken through pause, stop and destroy.
        if (!c.get().isDestroyed) c.pause().stop().destroy()
        // Removing the decor view from the window manager keeps the closed activity out of
        // windows() and screenshots; failures are ignored.
        runCatching { app.getSystemService(WindowManager::class.java)!!.removeViewImmediate(c.get().window.decorView) }
        activity = null
        pending.clear()
    }

    /** Answers the open VPN consent, or the open permission request or settings screen, yes or no. */
    private fun answer(yes: Boolean, vpn: Boolean) {
        val act = activity?.get() ?: return println("  no activity")
        // Picks the latest pending request whose target package is the consent dialog's when vpn
        // is true, or any other package's when false.
        val open = pending.lastOrNull { (it.intent.component?.packageName == CONSENT.packageName) == vpn }
            ?: return println("  no ${if (vpn) "VPN consent" else "permission"} dialog open")
        pending.remove(open)
        var data: Intent? = null
        when {
            // After yes, prepare() returns null, so the app sees consent as given; after no, the
            // consent intent Host set stays in place.
            vpn -> if (yes) ShadowVpnService.setPrepareResult(null)
            open.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" -> {
                val names = open.intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                if (yes) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
                val result = if (yes) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                // The result data carries the requested names and one result per name, all granted
                // or all denied.
                data = Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, IntArray(names.size) { result })
                println("  ${names.joinToString()}")
            }
            open.intent.action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> if (yes) {
                shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            }
        }
        // Delivers the result to the activity's onActivityResult with the original request,
        // RESULT_OK for yes and RESULT_CANCELED for no.
        shadowOf(act).receiveResult(open.intent, if (yes) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        println("  ${open.intent.action ?: open.intent.component}: ${if (yes) "yes" else "no"}")
    }

    /** Meets the delays and constraints of the enqueued work of worker NAME (class or tag), or all. */
    private fun runWorkers(name: String) {
        // A test driver exists only when WorkManager was set up by WorkManagerTestInitHelper,
        // which Host does.
        val driver = WorkManagerTestInitHelper.getTestDriver(app) ?: return println("  no test WorkManager")
        val chosen = work().filter { it.state == WorkInfo.State.ENQUEUED }
            .filter { w -> name == "all" || w.tags.any { it == name || it.substringAfterLast('.') == name } }
        if (chosen.isEmpty()) return println("  no enqueued work for $name")
        for (w in chosen) {
            driver.setAllConstraintsMet(w.id)
            driver.setInitialDelayMet(w.id)
            val now = work().first { it.id == w.id }
            // Periodic work that setting constraints and the initial delay left in the same state
            // and schedule is waiting on its period, so the period delay is met too.
            if (w.periodicityInfo != null && now.state == w.state && now.nextScheduleTimeMillis == w.nextScheduleTimeMillis) {
                driver.setPeriodDelayMet(w.id)
            }
            println("  started ${label(w)}")
        }
        val ids = chosen.map { it.id }.toSet()
        // Waits up to 20 s of wall-clock time while any chosen work is still running, idling the
        // main looper every 50 ms.
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until && work().any { it.id in ids && it.state == WorkInfo.State.RUNNING }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun notifyAction(title: String) {
        for (n in notifications().map { it.notification }) {
            // Action titles are compared ignoring case; when none match, the notification's
            // content intent is used if its title matches.
            val action = n.actions?.firstOrNull { it.title.toString().equals(title, true) }
            val intent: PendingIntent? = action?.actionIntent
                ?: n.contentIntent.takeIf { n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().equals(title, true) }
            // The first matching notification in the list wins, and the search stops after
            // sending.
            if (intent != null) return intent.send().also { println("  sent the intent of \"$title\"") }
        }
        println("  no notification action \"$title\"")
    }

    /**
     * Hook for the engine: calls the public static `launcherDns` of the engine class (a @JvmStatic in
     * TunnelVpnService's companion), or prints "no engine" where there is none, filling its
     * parameters by type (String = the host, Context = App, a Service = the running instance).
     */
    fun dns(host: String) {
        // getMethods lists public methods only, and a static one is required because it is invoked
        // with no receiver.
        val entry = runCatching { Class.forName(ENGINE) }.getOrNull()?.methods
            ?.firstOrNull { it.name == "launcherDns" && Modifier.isStatic(it.modifiers) }
            ?: return println("  no engine")
        // Checks run in this order because a Service is also a Context: a Service parameter gets
        // the first hosted instance of its type or null, and any other Context gets App.
        val args = entry.parameterTypes.map { t ->
            when {
                t == String::class.java -> host
                Service::class.java.isAssignableFrom(t) -> services.map { it.get() }.firstOrNull { t.isInstance(it) }
                Context::class.java.isAssignableFrom(t) -> app
                else -> null
            }
        }
        // Invoked with a null receiver as a static method; whatever it returns is printed.
        println("  $host -> ${entry.invoke(null, *args.toTypedArray())}")
    }

    /** The host's part between steps: lets the program settle, runs the services it starts. */
    private fun settle() {
        // Five rounds, because hosting a service or activity can lead to more starts that only the
        // next round picks up.
        repeat(5) {
            // A failed idle wait is printed and does not stop the round.
            runCatching { compose.waitForIdle() }.onFailure { println("  (not idle: $it)") }
            shadowOf(Looper.getMainLooper()).idle()
            hostServices()
            hostActivities()
            activity?.takeIf { it.get().isFinishing }?.let { println("  (${it.get().javaClass.simpleName} finished)"); close(it) }
            Thread.sleep(40)
        }
    }

    private fun hostServices() {
        val sh = shadowOf(app)
        while (true) {
            // Drains every recorded service start.
            val intent = sh.nextStartedService ?: break
            // An explicit component names the class; otherwise the intent is resolved through the
            // manifest.
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
            if (name == null) { println("  no service for $intent"); continue }
            @Suppress("UNCHECKED_CAST")
            val c = services.firstOrNull { it.get().javaClass.name == name }
                ?: Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create().also { services += it }
            // The intent is attached and each start command gets a new, higher start id, as
            // repeated starts do on a device.
            c.withIntent(intent).startCommand(0, ++startId)
        }
        while (true) {
            val intent = sh.nextStoppedService ?: break
            // A stopService destroys every hosted service of that class and drops it from the
            // list.
            services.filter { it.get().javaClass.name == intent.component?.className }.forEach { it.destroy(); services -= it }
        }
        // Services that called stopSelf are destroyed the same way.
        services.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { it.destroy(); services -= it }
        // Mirrors the hosted services into the ActivityManager shadow; a service counts as
        // foreground while it has a notification id and has not left the foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(services.map { c ->
            ActivityManager.RunningServiceInfo().apply {
                service = ComponentName(app, c.get().javaClass)
                foreground = shadowOf(c.get()).lastForegroundNotificationId != 0 && !shadowOf(c.get()).isForegroundStopped
                started = true
            }
        })
    }

    /** Activities the program opened: results stay pending for vpn:/permission:, its own activity gets the intent. */
    private fun hostActivities() {
        val sh = shadowOf(app)
        while (true) {
            val started = sh.nextStartedActivityForResult ?: break
            println("  opened ${started.intent}")
            // An own-package start made without a result (negative request code) goes to the
            // current activity as a new intent when the classes match, otherwise it opens that
            // activity.
            if (started.intent.component?.packageName == app.packageName && started.requestCode < 0) {
                val c = activity
                if (c != null && c.get().javaClass.name == started.intent.component?.className) c.newIntent(started.intent)
                else open(started.intent)
            } else if (started.requestCode >= 0) pending += started
        }
        // Clears the started-activity record, so starts handled here are not read again.
        sh.clearNextStartedActivities()
    }

    private fun report(n: Int, step: String) {
        settle()
        println("== ${"%02d".format(n)} $step")
        println(" screen:")
        screenTexts().forEach { println("   $it") }
        println(" notifications:")
        notifications().forEach { s ->
            val e = s.notification.extras
            val actions = s.notification.actions?.joinToString { "[${it.title}]" }.orEmpty()
            println("   #${s.id} ${e.getCharSequence(Notification.EXTRA_TITLE)} | ${e.getCharSequence(Notification.EXTRA_TEXT)} $actions")
        }
        println(" services:")
        services.forEach { c ->
            val s = shadowOf(c.get())
            val fg = if (s.lastForegroundNotificationId != 0 && !s.isForegroundStopped) " (foreground #${s.lastForegroundNotificationId})" else ""
            println("   ${c.get().javaClass.name}$fg")
        }
        println(" work:")
        work().forEach { println("   ${label(it)} ${it.state}") }
        println(" received:")
        for (server in servers) {
            // Prints only the requests received since this server's previous report, then records
            // the new count.
            server.received.drop(shown[server] ?: 0).forEach { println("   ${it.path} ${it.fields}") }
            shown[server] = server.received.size
        }
        pending.forEach { println(" waiting for an answer: ${it.intent}") }
        // The name is the two-digit number plus the step with each run of other characters turned
        // into "_", cut to 40 characters, e.g. "03-click_Turn_off.png".
        val file = File(screens, "%02d-%s.png".format(n, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        // No image when there is no activity or its decor view has no width yet.
        val bmp = screenshot() ?: return println(" png: none (no window)")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(" png: ${file.path}")
    }

    private fun screenTexts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode, clickable: Boolean) {
            if (!node.layoutInfo.isPlaced) return // a Gone child of Home's constraint layout
            val c = node.config
            // A clickable ancestor marks all its descendants, so text inside a clickable row shows
            // as clickable.
            val click = clickable || c.contains(SemanticsActions.OnClick)
            val words = c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.let { "[field: $it]" }) +
                c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
            // One line per node that has text, field content or descriptions.
            if (words.isNotEmpty()) out += words.joinToString(" ") + if (click) "  (click)" else ""
            node.children.forEach { walk(it, click) }
        }
        // The unmerged tree lists each text node separately, and passing false returns an empty
        // list instead of throwing when there is no root.
        runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes(false) }
            .getOrDefault(emptyList()).forEach { walk(it, false) }
        if (activity == null) out += "(no activity)"
        return out
    }

    private fun notifications() =
        app.getSystemService(NotificationManager::class.java)!!.activeNotifications.toList()

    private fun work(): List<WorkInfo> = runCatching {
        // Queries every state, finished and cancelled work included.
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.entries.toTypedArray())).get()
    }.getOrDefault(emptyList())

    private fun label(w: WorkInfo) =
        w.tags.sortedBy { !it.contains('.') }.joinToString(",") { it.substringAfterLast('.') } +
            if (w.periodicityInfo != null) " (periodic)" else ""

    /** Every window of the app (activity, dialogs, sheets) drawn in order over the activity's size. */
    private fun screenshot(): Bitmap? {
        val decor = activity?.get()?.window?.decorView ?: return null
        if (decor.width == 0) return null
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for ((v, params) in windows().ifEmpty { listOf(decor to null) }) {
            if (v.visibility != View.VISIBLE || v.width == 0) continue
            // A window with FLAG_DIM_BEHIND darkens everything drawn so far by its dim amount,
            // e.g. 0.6 gives alpha 153.
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Robolectric lays every window out at 0,0; the window manager's gravity places dialogs.
            val at = Rect()
            if (v === decor) at.set(0, 0, v.width, v.height)
            else Gravity.apply(params?.gravity ?: Gravity.CENTER, v.width, v.height, Rect(0, 0, bmp.width, bmp.height), params?.x ?: 0, params?.y ?: 0, at)
            // save and restore keep each window's translation from carrying over to the next.
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        return bmp
    }

    /** The app's windows (root views and their layout), bottom to top. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<Pair<View, WindowManager.LayoutParams?>> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val wmg = global.getMethod("getInstance").invoke(null)
        // Reads a private list field of the WindowManagerGlobal instance through reflection.
        fun <T> field(name: String) = global.getDeclaredField(name).apply { isAccessible = true }.get(wmg) as List<T>
        // mViews and mParams are parallel lists, so zip pairs each root view with its layout; any
        // failure gives an empty list and screenshot falls back to the decor view.
        field<View>("mViews").zip(field<WindowManager.LayoutParams?>("mParams"))
    }.getOrDefault(emptyList())

    /**
     * Robolectric's Instrumentation, which creates App from the manifest, with one step before App.onCreate:
     * WorkManager's test driver with App's own worker factory, and no VPN consent yet (a new install).
     */
    @Implements(Instrumentation::class)
    class Host : ShadowInstrumentation() {
        @Implementation
        fun callApplicationOnCreate(app: Application) {
            // SynchronousExecutor runs work on the thread that enqueues it.
            val config = Configuration.Builder().setExecutor(SynchronousExecutor())
            (app as? Configuration.Provider)?.let { config.setWorkerFactory(it.workManagerConfiguration.workerFactory) }
            WorkManagerTestInitHelper.initializeTestWorkManager(app, config.build())
            // prepare() returns this consent intent until a vpn:yes step clears it.
            ShadowVpnService.setPrepareResult(Intent("android.net.vpn.action.CONFIRM").setComponent(CONSENT))
            // App.onCreate runs after this setup, so WorkManager is ready before App first uses
            // it.
            app.onCreate()
        }
    }

    companion object {
        /**
         * Used both to build the consent intent and to recognise it among pending requests.
         */
        val CONSENT = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        /**
         * Looked up by dns; when the class is absent, dns prints "no engine".
         */
        const val ENGINE = "android.popper.app.TunnelVpnService"
    }
}
