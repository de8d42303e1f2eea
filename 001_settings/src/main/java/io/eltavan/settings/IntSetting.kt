package io.eltavan.settings

/**
 * Accessor for an int preference.
 *
 * @property key The key used to store the preference.
 * @property default The default value of the preference.
 */
data class IntSetting(val key: String, val default: Int)
