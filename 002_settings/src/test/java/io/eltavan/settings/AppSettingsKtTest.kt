/*
 * Same typed checks as the string-backed tests, run against InMemorySettingsStore. Typed values
 * round-trip, missing or unparsable text reads as the default, and ensureUiLanguage asks only
 * while the tag is blank.
 */
package io.eltavan.settings

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AppSettingsKtTest {
    /**
     * A new instance per test method, so no values leak between tests.
     */
    private val store = InMemorySettingsStore()

    @Test
    fun typedSettingsReadBackWhatWasPut() = runBlocking {
        store.put(AppSettings.theme, "light")
        store.put(AppSettings.enablePip, false)
        store.put(AppSettings.sleepTimerMinutes, 45)

        assertEquals("light", store.flow(AppSettings.theme).value)
        assertEquals(false, store.flow(AppSettings.enablePip).value)
        assertEquals(45, store.flow(AppSettings.sleepTimerMinutes).value)
    }

    @Test
    fun missingOrUnparsableValuesReadAsTheDefault() = runBlocking {
        assertEquals("dark", store.flow(AppSettings.theme).value)
        // Raw text skips typed encoding. "yes" and "x" fail to parse, so the reads below return
        // the defaults true and 30.
        store.putString(AppSettings.enablePip.key, "yes")
        store.putString(AppSettings.sleepTimerMinutes.key, "x")

        assertEquals(true, store.flow(AppSettings.enablePip).value)
        assertEquals(30, store.flow(AppSettings.sleepTimerMinutes).value)
    }

    @Test
    fun ensureUiLanguageAsksOnlyWhileTheStoredTagIsBlank() = runBlocking {
        // A tag of a single space counts as missing, so the first call stores "de-AT". The second
        // call must not invoke its lambda.
        store.putString(AppSettings.uiLanguage.key, " ")
        assertEquals("de-AT", store.ensureUiLanguage { "de-AT" })
        assertEquals("de-AT", store.flow(AppSettings.uiLanguage).value)
        assertEquals("de-AT", store.ensureUiLanguage { error("asked again") })
    }
}
