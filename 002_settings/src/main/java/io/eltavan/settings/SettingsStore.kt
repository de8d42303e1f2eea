package io.eltavan.settings

import kotlinx.coroutines.flow.StateFlow

/**
 * A small reactive key/value store used for app settings. [string] returns a
 * [StateFlow] holding the current value for the key; writes go through [putString]
 * and the other put functions.
 */
interface SettingsStore {
    /**
     * Being a StateFlow, it gives collectors the current value at once and then each later change.
     */
    fun string(key: String, default: String): StateFlow<String>
    suspend fun putString(key: String, value: String)

    fun boolean(key: String, default: Boolean): StateFlow<Boolean>
    suspend fun putBoolean(key: String, value: Boolean)

    fun int(key: String, default: Int): StateFlow<Int>
    suspend fun putInt(key: String, value: Int)
}
