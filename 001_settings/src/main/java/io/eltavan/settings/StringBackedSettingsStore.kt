package io.eltavan.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A [SettingsStore] backed by a single in-memory string-to-string map; subclasses supply durable persistence only.
 *
 * Every typed getter for a key projects the one shared [StateFlow], and each getter parses its own raw value with
 * the caller's default applied when missing or unparseable.
 */
abstract class StringBackedSettingsStore : SettingsStore {
    private val data = MutableStateFlow<Map<String, String>>(emptyMap())
    private val writeMutex = Mutex()
    final override var startedEmpty: Boolean = true
        private set

    /**
     * Replaces the in-memory map without waiting for persistence and records whether it is empty.
     */
    protected fun seed(values: Map<String, String>) {
        data.value = values
        startedEmpty = values.isEmpty()
    }

    override fun string(
        key: String,
        default: String,
    ): StateFlow<String> = data.mapState { it[key] ?: default }

    override suspend fun putString(
        key: String,
        value: String,
    ) {
        put(key, value)
    }

    override fun boolean(
        key: String,
        default: Boolean,
    ): StateFlow<Boolean> = data.mapState { it[key]?.toBooleanStrictOrNull() ?: default }

    override suspend fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        put(key, value.toString())
    }

    override fun int(
        key: String,
        default: Int,
    ): StateFlow<Int> = data.mapState { it[key]?.toIntOrNull() ?: default }

    override suspend fun putInt(
        key: String,
        value: Int,
    ) {
        put(key, value.toString())
    }

    /**
     * Updates the in-memory state immediately, then persists the key's latest value if it changed.
     */
    private suspend fun put(
        key: String,
        value: String,
    ) {
        // Atomic swap; the previous map shows whether this write changed anything, so rewriting an
        // equal value skips persistence.
        val before = data.getAndUpdate { it + (key to value) }
        if (before[key] != value) commit(key)
    }

    override suspend fun remove(key: String) {
        val before = data.getAndUpdate { it - key }
        // Removing an absent key changes nothing and erases nothing.
        if (key in before) commit(key)
    }

    private suspend fun commit(key: String) {
        writeMutex.withLock {
            // Reads the latest value, not the one this caller wrote, so whichever commit runs last
            // under the lock persists the newest state even when puts race.
            val current = data.value[key]
            if (current != null) persist(key, current) else erase(key)
        }
    }

    /**
     * Durably saves [key]'s latest value; does nothing by default. Failures are not rolled back here.
     */
    protected open suspend fun persist(
        key: String,
        value: String,
    ) {}

    /** Durably erases [key]; does nothing by default. */
    protected open suspend fun erase(key: String) {}
}
