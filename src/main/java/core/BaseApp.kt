package core

import android.app.Application
import app.di.ApplicationComponent
import app.di.ContextModule
import com.evbeno.App
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application base: holds the singleton component, built on first use so that App's
 * constructor can ask it for the worker factory without touching the Context, and injects App's
 * fields in onCreate.
 */
abstract class BaseApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { ApplicationComponent(ContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        component.injectApp(this as App)
        super.onCreate()
    }
}
