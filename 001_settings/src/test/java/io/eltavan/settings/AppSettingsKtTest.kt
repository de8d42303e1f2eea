/*
 * Tests the typed AppSettings accessors against a store that only keeps strings. Each test writes
 * through put or raw putString, then reads back through flow(...).value or by collecting the flow.
 * Together they check four things: typed values round-trip, missing or unparsable text falls back
 * to the default, ensureUiLanguage fills in only a blank tag, and a flow emits only for its own
 * key.
 */
package io.eltavan.settings

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AppSettingsKtTest {
  /**
   * An anonymous subclass with no overrides. JUnit Jupiter makes a new test instance for each test
   * method by default, so every test starts from an empty store.
   */
  private val store = object : StringBackedSettingsStore() {}

  @Test
  fun typedSettingsReadBackWhatWasPut() = runBlocking {
    store.put(AppSettings.theme, "light")
    store.put(AppSettings.enablePip, false)
    store.put(AppSettings.sleepTimerMinutes, 45)
    store.put(AppSettings.captionScale, 1.5f)
    // The blank " " entry is expected to be dropped while the order is kept: the read-back below
    // is ["fr", "de"].
    store.put(AppSettings.recentTranslateLanguages, linkedSetOf("fr", " ", "de"))
    // Different librarySort names must map to separate keys, or the "year" put would overwrite
    // "title".
    store.put(AppSettings.librarySort("albums"), "title")
    store.put(AppSettings.librarySort("artists"), "year")

    assertEquals("light", store.flow(AppSettings.theme).value)
    assertEquals(false, store.flow(AppSettings.enablePip).value)
    assertEquals(45, store.flow(AppSettings.sleepTimerMinutes).value)
    assertEquals(1.5f, store.flow(AppSettings.captionScale).value)
    assertEquals(listOf("fr", "de"), store.flow(AppSettings.recentTranslateLanguages).value.toList())
    assertEquals("title", store.flow(AppSettings.librarySort("albums")).value)
    assertEquals("year", store.flow(AppSettings.librarySort("artists")).value)
  }

  @Test
  fun missingOrUnparsableValuesReadAsTheDefault() = runBlocking {
    assertEquals("dark", store.flow(AppSettings.theme).value)
    assertEquals(emptySet<String>(), store.flow(AppSettings.recentTranslateLanguages).value)
    // putString writes raw text and skips typed encoding. "yes" is not accepted as a boolean, so
    // enablePip still reads its default, true.
    store.putString(AppSettings.enablePip.key, "yes")
    store.putString(AppSettings.sleepTimerMinutes.key, "x")
    store.putString(AppSettings.captionScale.key, "x")

    assertEquals(true, store.flow(AppSettings.enablePip).value)
    assertEquals(30, store.flow(AppSettings.sleepTimerMinutes).value)
    assertEquals(1.0f, store.flow(AppSettings.captionScale).value)
  }

  @Test
  fun ensureUiLanguageAsksOnlyWhileTheStoredTagIsBlank() = runBlocking {
    // A blank tag counts as unset, so the lambda is called and its result is stored. The second
    // call throws if it asks again.
    store.putString(AppSettings.uiLanguage.key, " ")
    assertEquals("de-AT", store.ensureUiLanguage { "de-AT" })
    assertEquals("de-AT", store.flow(AppSettings.uiLanguage).value)
    assertEquals("de-AT", store.ensureUiLanguage { error("asked again") })
  }

  @Test
  fun collectingGivesTheCurrentValueThenEachChangeToThatKeyOnly() = runBlocking {
    val seen = mutableListOf<String>()
    // UNDISPATCHED runs the collector at once, up to its first suspension, so it records the
    // current "dark" before the first put.
    val collector = launch(start = CoroutineStart.UNDISPATCHED) {
      store.flow(AppSettings.theme).collect { seen += it }
    }
    store.put(AppSettings.theme, "light")
    // runBlocking has one thread, so each yield lets the collector take the pending change. The
    // enablePip put adds nothing to seen.
    yield()
    store.put(AppSettings.enablePip, false)
    yield()
    store.put(AppSettings.theme, "dark")
    yield()
    // Without cancel, collect never returns and runBlocking would wait on this child forever.
    collector.cancel()
    assertEquals(listOf("dark", "light", "dark"), seen)
  }
}
