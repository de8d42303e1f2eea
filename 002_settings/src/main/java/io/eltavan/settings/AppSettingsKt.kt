/*
 * Overloads flow and put on each descriptor type so that the value type and the store call follow
 * from the descriptor. It also seeds the UI language once from a detector when the stored value is
 * blank.
 */
@file:JvmName("AppSettingsKt")

package io.eltavan.settings

import kotlinx.coroutines.flow.StateFlow

fun SettingsStore.flow(setting: StringSetting): StateFlow<String> = string(setting.key, setting.default)

suspend fun SettingsStore.put(setting: StringSetting, value: String) = putString(setting.key, value)

fun SettingsStore.flow(setting: BoolSetting): StateFlow<Boolean> = boolean(setting.key, setting.default)

suspend fun SettingsStore.put(setting: BoolSetting, value: Boolean) = putBoolean(setting.key, value)

fun SettingsStore.flow(setting: IntSetting): StateFlow<Int> = int(setting.key, setting.default)

suspend fun SettingsStore.put(setting: IntSetting, value: Int) = putInt(setting.key, value)

/** One-time seed: if empty, write the platform-detected default and return it. */
suspend fun SettingsStore.ensureUiLanguage(detect: () -> String): String {
    val current = string(AppSettings.uiLanguage.key, "").value
    // Blank counts as unset, not only empty, so a whitespace-only stored value is also replaced by
    // the detected one.
    if (current.isNotBlank()) return current
    val detected = detect()
    putString(AppSettings.uiLanguage.key, detected)
    return detected
}
