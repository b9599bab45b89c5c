package app.di

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

/** Lets the activities' component managers build the retained component from the singleton one. */
interface InjectorEntryPoint : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
