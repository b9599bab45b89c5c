package app.components

import dagger.hilt.internal.GeneratedComponent

/** Marks the singleton component as one that Hilt's EntryPoints can read. */
interface ComponentBindings : GeneratedComponent
