package io.eltavan.settings

/**
 * Accessor for a string set preference.
 *
 * @property key The key used to store the preference.
 * @property default The default value of the preference.
 */
data class StringSetSetting(val key: String, private val default: Set<String> = setOf())
