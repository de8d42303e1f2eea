package io.eltavan.settings

import kotlinx.coroutines.flow.StateFlow

/** Minimal persisted key-value storage contract. */
interface SettingsStore {
    /** The current raw string value, re-emitted on change. */
    fun string(
        key: String,
        default: String,
    ): StateFlow<String>

    suspend fun putString(
        key: String,
        value: String,
    )

    /**
     * Like [string], but yields [default] while [key] is absent; re-emits on change.
     */
    fun boolean(
        key: String,
        default: Boolean,
    ): StateFlow<Boolean>

    suspend fun putBoolean(
        key: String,
        value: Boolean,
    )

    /**
     * Like [string], but yields [default] while [key] is absent; re-emits on change.
     */
    fun int(
        key: String,
        default: Int,
    ): StateFlow<Int>

    suspend fun putInt(
        key: String,
        value: Int,
    )

    /** Removes [key], so its getter falls back to the default. */
    suspend fun remove(key: String)

    /** Whether the store held no values when it was initialized. */
    val startedEmpty: Boolean
}
