/*
 * Launch activity: installs the splash screen, starts the bootstrap routine in the view model's
 * scope, draws edge to edge and shows MainScreen.
 */
package com.evbeno.features.main

import app.analytics3.AnalyticsListener
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui3.BootstrapViewModel
import app.ui3.bootstrap
import app.ui3.InjectedActivity

class MainActivity : InjectedActivity(0) {
    private val viewModel by viewModels<BootstrapViewModel>()

    @Inject
    lateinit var analytics: AnalyticsListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val bootstrapViewModel = viewModel
        // Bootstrap runs in viewModelScope, so it survives configuration changes and is cancelled
        // when the view model is cleared. It runs alongside the UI setup below and does not block
        // it.
        bootstrapViewModel.viewModelScope.launch {
            bootstrap(bootstrapViewModel)
        }
        // A scrim colour int of 0 is fully transparent for both light and dark themes.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))

        setContent {
            MainScreen(this)
        }
    }
}
