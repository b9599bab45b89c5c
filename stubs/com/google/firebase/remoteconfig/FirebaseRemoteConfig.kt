// Stand-in for firebase-config's FirebaseRemoteConfig, which no registry here serves. There is no
// server: it keeps the defaults and the values set on it (setRemoteValue, or the setting
// -Dremoteconfig=key=value,..., stands for a published template), activates them on
// fetchAndActivate and serves them back, as the real client does.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val fetched = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    private val listeners = mutableListOf<ConfigUpdateListener>()

    init {
        // The published template, from a setting: -Dremoteconfig=key=value,key=value
        System.getProperty("remoteconfig").orEmpty().split(',').filter { '=' in it }
            .forEach { fetched[it.substringBefore('=').trim()] = it.substringAfter('=').trim() }
    }

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): RemoteConfigTask<Unit> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return RemoteConfigTask(Unit)
    }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): RemoteConfigTask<Unit> {
        configSettings = settings
        return RemoteConfigTask(Unit)
    }

    /** Stands for a value published on the server; listeners hear of the updated key. */
    fun setRemoteValue(key: String, value: Any) {
        val current = synchronized(this) {
            fetched[key] = value.toString()
            listeners.toList()
        }
        Log.i(TAG, "remote value $key = $value")
        current.forEach { it.onUpdate(ConfigUpdate(setOf(key))) }
    }

    /** Stands for a value deleted on the server: once activated, the default serves again. */
    @Synchronized
    fun removeRemoteValue(key: String) {
        fetched -= key
    }

    /** Activates the values set so far; true when that changed the active values. */
    @Synchronized
    fun fetchAndActivate(): RemoteConfigTask<Boolean> {
        val changed = activated != fetched
        activated.clear()
        activated.putAll(fetched)
        Log.i(TAG, "fetched and activated $activated (defaults $defaults)")
        return RemoteConfigTask(changed)
    }

    /** The active value, else the default, read as Firebase reads booleans; false when neither is set. */
    @Synchronized
    fun getBoolean(key: String): Boolean {
        val value = activated[key] ?: defaults[key] ?: return false
        return value.lowercase() in TRUE_VALUES
    }

    @Synchronized
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners += listener
        return ConfigUpdateListenerRegistration { synchronized(this) { listeners -= listener } }
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
