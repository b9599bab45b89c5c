package app.components

import dagger.hilt.android.internal.managers.ServiceComponentManager

/** Lets the service's component manager build the service component from the singleton one. */
interface ComponentAccess : ServiceComponentManager.ServiceComponentBuilderEntryPoint
