package io.eltavan.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * In-memory + persistence-stub base that already exposes typed setters/getters backed by a
 * key→String codec. Concrete subclasses override [persist] to write the snapshot somewhere.
 */
public abstract class StringBackedSettingsStore : SettingsStore {

    private val data = MutableStateFlow<Map<String, String>>(emptyMap())

    /** Seed the store with the current persisted snapshot. */
    protected fun seed(values: Map<String, String>) { data.value = values }

    /** Snapshot of the in-memory state, for [persist] implementations. */
    protected fun snapshot(): Map<String, String> = data.value

    override fun string(key: String, default: String): StateFlow<String> =
        MappedStateFlow(data) { it[key] ?: default }

    override suspend fun putString(key: String, value: String) = put(key, value)

    override fun boolean(key: String, default: Boolean): StateFlow<Boolean> =
        MappedStateFlow(data) { it[key]?.toBooleanStrictOrNull() ?: default }

    override suspend fun putBoolean(key: String, value: Boolean) = put(key, value.toString())

    override fun int(key: String, default: Int): StateFlow<Int> =
        MappedStateFlow(data) { it[key]?.toIntOrNull() ?: default }

    override suspend fun putInt(key: String, value: Int) = put(key, value.toString())

    private suspend fun put(key: String, value: String) {
        // CAS loop so concurrent writes don't race. compareAndSet is atomic against the
        // MutableStateFlow value.
        data.update { before -> before + (key to value) }
        persist()
    }

    /** Hook for subclasses to flush [snapshot] to durable storage. No-op default for in-memory. */
    protected open suspend fun persist() {}
}
