/*
 * Runs the blocking service under Robolectric against a local DNS server set as upstream, and
 * sends raw queries through the service's packet pipe. Setup must store the upstream address,
 * start the service, and wait for the filter lists before any query. The answers are checked as
 * text, and the upstream's record shows which hosts were forwarded.
 */
package com.evbeno

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.popper.app.PacketPipe
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import com.evbeno.features.adblocker.EvbeNoService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.DnsServer

/** The running service answers DNS queries: blocked hosts are recorded, others are forwarded, whitelisted ones pass. */
@RunWith(RobolectricTestRunner::class)
class HostBlockingTest {
    private lateinit var app: App
    private val upstream = DnsServer()
    private lateinit var component: ApplicationComponent

    @Before
    fun startBlocking() {
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        app = ApplicationProvider.getApplicationContext()
        // commit() writes synchronously, so the upstream address is stored before the service
        // starts and reads it.
        app.getSharedPreferences("engine", Context.MODE_PRIVATE).edit().putString("upstream_dns", upstream.address).commit()
        component = app.generatedComponent() as ApplicationComponent
        // The program starts the service through its AdBlocker; the host then creates and starts it.
        runBlocking { component.adBlockerProvider.get().start() }
        // The start call only records an intent; building the service from it creates and starts
        // it.
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(EvbeNoService::class.java, intent).create().startCommand(0, 1)
        // Fails setup if no filter list has loaded within 5 seconds, since queries before that
        // could not be blocked.
        runBlocking { withTimeout(5000) { component.blockFilterProvider.get().filters.first { it.isNotEmpty() } } }
    }

    @After
    fun stop() = upstream.close()

    private fun ask(host: String): String {
        // The running service must have opened a pipe, or this throws.
        val pipe = PacketPipe.current!!
        pipe.send(PacketPipe.query(host))
        // Waits up to 5 seconds; a null answer means no reply came.
        val answer = pipe.receive(5000)
        assertNotNull("no answer for $host", answer)
        return PacketPipe.describe(answer!!)
    }

    @Test
    fun anAdHostIsAnsweredAsBlockedAndCounted() {
        // Home's count: the query goes out while the count is 0, and the same collection sees it rise.
        runBlocking {
            withTimeout(5000) {
                // The query is sent while the collected count is 0; first() then waits on the same
                // collection until the count reaches 1, so no increment can be missed between
                // them.
                component.adBlockerProvider.get().observeState()
                    .onEach { if (it.adsBlocked == 0) assertEquals("NXDOMAIN", ask("banner.ads.example")) }
                    .first { it.adsBlocked == 1 }
            }
        }
        // A blocked query must not reach the upstream.
        assertTrue(upstream.asked.isEmpty())
    }

    @Test
    fun aHostInNoListIsForwardedUpstream() {
        // The text is the upstream's reply, passed back: rcode 0 with one answer.
        assertEquals("rcode 0, 1 answers", ask("localhost"))
        assertEquals(listOf("localhost"), upstream.asked)
    }

    @Test
    fun proceedOnTheWhitelistPromptLetsTheHostPass() {
        assertEquals("NXDOMAIN", ask("malware.example"))
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The block posts a notification with id 3003 that carries the whitelist action.
        val prompt = manager.activeNotifications.single { it.id == 3003 }.notification
        prompt.actions.single { it.title == app.getString(com.evbeno.android.R.string.notification_whitelist_proceed) }
            .actionIntent.send()
        // Running the main looper delivers the action's broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.activeNotifications.firstOrNull { it.id == 3003 })
        // waitFor does not fail on timeout; the final assertion catches a host that never got
        // whitelisted.
        waitFor { component.appRepositoryProvider.get().isWhitelisted("malware.example") }
        ask("malware.example")
        // Only the second query was forwarded, so the first was still blocked.
        assertEquals(listOf("malware.example"), upstream.asked)
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        // Polls every 20ms for up to 5 seconds, then returns either way.
        while (!condition() && System.currentTimeMillis() < until) Thread.sleep(20)
    }
}
