/*
 * Typed read and write helpers over SettingsStore. Each flow overload turns a setting into a
 * StateFlow of its stored value, and each put overload writes that value back. Strings, booleans
 * and ints go straight to the store's matching calls, while float and string-set settings are
 * stored as strings and parsed on read. ensureUiLanguage seeds the interface language once.
 */
package io.eltavan.settings

import kotlinx.coroutines.flow.StateFlow

fun SettingsStore.flow(setting: StringSetting): StateFlow<String> =
  string(setting.key, setting.default)

suspend fun SettingsStore.put(setting: StringSetting, value: String) = putString(setting.key, value)

fun SettingsStore.flow(setting: StringSetSetting): StateFlow<Set<String>> =
  MappedStateFlow(string(setting.key, "")) { decodeStringSet(it) }

// Sets are stored as newline-separated strings.
suspend fun SettingsStore.put(setting: StringSetSetting, values: Set<String>) =
  putString(setting.key, values.joinToString("\n"))

/**
 * Drops blank lines and keeps first-seen order, so "a\n\nb\na" becomes {a, b}; an empty set writes
 * "" and reads back empty.
 */
fun decodeStringSet(raw: String): Set<String> =
  raw.split("\n").filter { it.isNotBlank() }.toCollection(LinkedHashSet())

fun SettingsStore.flow(setting: BoolSetting): StateFlow<Boolean> =
  boolean(setting.key, setting.default)

suspend fun SettingsStore.put(setting: BoolSetting, value: Boolean) =
  putBoolean(setting.key, value)

fun SettingsStore.flow(setting: IntSetting): StateFlow<Int> = int(setting.key, setting.default)

suspend fun SettingsStore.put(setting: IntSetting, value: Int) = putInt(setting.key, value)

fun SettingsStore.flow(setting: FloatSetting): StateFlow<Float> =
  MappedStateFlow(string(setting.key, "")) {
    // A missing or malformed value falls back to the default, so "" becomes 1.0f for captionScale.
    it.toFloatOrNull() ?: setting.default
  }

/**
 * For example, 0.55f is written as "0.55", which toFloatOrNull parses back to the same value.
 */
suspend fun SettingsStore.put(setting: FloatSetting, value: Float) =
  putString(setting.key, value.toString())

suspend fun SettingsStore.ensureUiLanguage(defaultTag: () -> String): String {
  val existing = string(AppSettings.uiLanguage.key, "").value
  // A blank or whitespace-only value counts as unset and gets replaced, so defaultTag runs only
  // when nothing usable is stored.
  if (existing.isNotBlank()) return existing
  val device = defaultTag()
  putString(AppSettings.uiLanguage.key, device)
  return device
}
