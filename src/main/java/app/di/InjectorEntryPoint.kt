package app.di

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager

/** Lets the activities' component managers build the retained component from the singleton one. */
interface InjectorEntryPoint : ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint
