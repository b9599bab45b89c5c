package app.injection

import com.evbeno.App

/** Fills App's injected fields. */
interface InjectionTarget {
    fun injectApp(app: App)
}
