@file:JvmName("StringBackedSettingsStoreKt")

package io.eltavan.settings

import kotlinx.coroutines.flow.StateFlow

/**
 * Projects this [StateFlow] through [transform] as a read-only [StateFlow].
 */
fun <S, T> StateFlow<S>.mapState(transform: (S) -> T): StateFlow<T> = MappedStateFlow(this, transform)
