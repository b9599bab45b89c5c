package com.evbeno.features.main

import app.analytics3.AnalyticsListener
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.delegate.n0_2
import app.delegate.s_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui3.BootstrapViewModel
import app.ui3.bootstrap
import app.ui3.InjectedActivity
import z3.c_2
import z3.d_2

class MainActivity : InjectedActivity(0) {
    private val viewModel by viewModels<BootstrapViewModel>()

    @Inject
    lateinit var contentSettings: AnalyticsListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen handling differs from API 31 on
        (if (Build.VERSION.SDK_INT >= 31) {
            c_2(this)
        } else {
            d_2(this)
        }).a()

        // The helper's a() call runs before super.onCreate.
        super.onCreate(savedInstanceState)

        val bootstrapViewModel = viewModel
        // The call runs in viewModelScope and is cancelled only when the view model is cleared.
        // Each onCreate, including after recreation, launches it again.
        bootstrapViewModel.viewModelScope.launch {
            bootstrap(bootstrapViewModel)
        }
        s_2.a(this, n0_2(0, 0), n0_2(0, 0))

        setContent {
            MainScreen(this)
        }
    }
}
