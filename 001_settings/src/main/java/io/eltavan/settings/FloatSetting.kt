package io.eltavan.settings

/**
 * Accessor for a float preference.
 *
 * @property key The key used to store the preference.
 * @property default The default value of the preference.
 */
data class FloatSetting(val key: String, val default: Float)
