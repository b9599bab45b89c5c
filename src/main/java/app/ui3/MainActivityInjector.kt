package app.ui3

/** The activity component as MainActivity's injector sees it. */
interface MainActivityInjector
