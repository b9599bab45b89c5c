/*
 * Sets up the application process. The constructor builds the WorkManager configuration with a
 * worker factory taken from a Hilt entry point, because the injected fields are still unset at
 * that moment. The injected fields are used only in onCreate, after super.onCreate. onCreate then
 * plants the crash-reporting log tree, starts retention tracking and the blocking-stats worker,
 * and initializes PRateUs before recording an app_open action.
 */
package com.evbeno

import androidx.work.Configuration
import app.worker.PoperWorkerFactory
import core.BaseApp
import core.RateUsConfigProvider
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import rateus.PRateUs
import rateus.init
import reports.BlockingReportManager
import retention.RetentionTracker
import timber.log.Timber
import javax.inject.Inject

class App : BaseApp, Configuration.Provider {

    /**
     * Assigned once in the constructor, so it is ready whenever WorkManager reads it.
     */
    override val workManagerConfiguration: Configuration

    @Inject
    lateinit var crashReportingTree: Timber.Tree

    @Inject
    lateinit var retentionTracker: RetentionTracker

    @Inject
    lateinit var blockingReportManager: BlockingReportManager

    constructor() : super() {
        workManagerConfiguration =
          Configuration.Builder().setWorkerFactory(
              EntryPoints.get(this, AppComponent::class.java).workerFactory()
          ).build()
    }

    override fun onCreate() {
        super.onCreate()

        Timber.plant(crashReportingTree)

        retentionTracker.run()

        // Launch worker to report blocking stats
        blockingReportManager.start()

        // Must precede trackAction below, which reports to the PRateUs instance set up here.
        PRateUs.init(
            context = this,
            configProvider = RateUsConfigProvider
        )

        PRateUs.trackAction("app_open")
    }

    // Gives access to the worker factory before field injection has run
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppComponent {
        fun workerFactory(): PoperWorkerFactory
    }
}
