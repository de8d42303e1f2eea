package io.eltavan.settings

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A read-only [StateFlow] that projects a source [StateFlow] through [transform]. The projection is computed on
 * demand from the source's current value instead of caching a derived value.
 */
internal class MappedStateFlow<S, T>(
    private val source: StateFlow<S>,
    private val transform: (S) -> T,
) : StateFlow<T> {
    /**
     * Computed afresh on every read, so transform runs each time.
     */
    override val value: T get() = transform(source.value)

    // The replay cache is just the current projected value.
    override val replayCache: List<T> get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // A change to another key gives a new source value but the same projection;
        // distinctUntilChanged drops it, as StateFlow collectors expect.
        source
            .map(transform)
            .distinctUntilChanged()
            .collect(collector)
        // StateFlow collection cannot complete; a source that completes unexpectedly must not complete ours.
        awaitCancellation()
    }
}
