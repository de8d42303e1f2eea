package io.eltavan.settings

/**
 * Accessor for a boolean preference.
 *
 * @property key The key used to store the preference.
 * @property default The default value of the preference.
 */
data class BoolSetting(val key: String, val default: Boolean)
