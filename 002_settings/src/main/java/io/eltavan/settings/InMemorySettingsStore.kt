package io.eltavan.settings

/** Settings store kept only in memory. */
class InMemorySettingsStore : StringBackedSettingsStore()
