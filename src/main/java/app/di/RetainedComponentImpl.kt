/*
 * Builds the retained component that Hilt's activity-retained manager asks for, and from it each
 * activity's component. Builder takes the singleton component and ignores the
 * SavedStateHandleHolder it is given. The built RetainedComponentImpl keeps one lifecycle object
 * for as long as it lives. Its activity builder makes a SettingsState from the singleton
 * component, this retained component and the activity, so activity must be called before build.
 */
package app.di

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import graph.SettingsState

/** The component that outlives an activity's configuration changes; it builds the activity components. */
class RetainedComponentImpl(val applicationComponent: ApplicationComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Created once per retained component, so each call to getActivityRetainedLifecycle returns
     * this same object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * Each call returns a new builder with its own empty activity slot; builders do not share the
     * activity.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null
        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
        // Throws NullPointerException if activity was never called on this builder.
        override fun build() = SettingsState(applicationComponent, this@RetainedComponentImpl, activity!!)
    }

    class Builder(private val applicationComponent: ApplicationComponent) : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): ActivityRetainedComponent = RetainedComponentImpl(applicationComponent)
    }
}
