package io.eltavan.settings

/**
 * Accessor for a string preference.
 *
 * @property key The key used to store the preference.
 * @property default The default value of the preference.
 */
data class StringSetting(val key: String, val default: String)
