/*
 * Checks which store operations reach the persist and erase hooks. It uses a subclass that records
 * each call in order.
 */
package io.eltavan.settings

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StringBackedSettingsStoreTest {
  /** Seeds itself from [values] and records each persist and erase it gets. */
  private class RecordingStore(values: Map<String, String>) : StringBackedSettingsStore() {
    val calls = mutableListOf<String>()

    init {
      seed(values)
    }

    override suspend fun persist(key: String, value: String) {
      calls += "persist $key=$value"
    }

    override suspend fun erase(key: String) {
      calls += "erase $key"
    }
  }

  @Test
  fun changesReachThePersistenceHooks() = runBlocking {
    val store = RecordingStore(emptyMap())
    // An empty seed map is reported as startedEmpty.
    assertTrue(store.startedEmpty)
    store.put(AppSettings.theme, "light")
    store.remove(AppSettings.theme.key)

    assertEquals(listOf("persist app.theme=light", "erase app.theme"), store.calls)
    // After erase, the read falls back to the default "dark".
    assertEquals("dark", store.flow(AppSettings.theme).value)
  }

  @Test
  fun onlyRealChangesReachTheHooks() = runBlocking {
    // Seeding with two keys makes no hook call. Putting the value "light" that is already stored
    // makes no persist call either. Of the retired keys, only one present here gives "erase
    // app.lastSection".
    val store = RecordingStore(mapOf("app.theme" to "light", "app.lastSection" to "home"))
    assertFalse(store.startedEmpty)
    assertEquals("light", store.flow(AppSettings.theme).value)
    store.put(AppSettings.theme, "light")
    AppSettings.retiredKeys.forEach { store.remove(it) }

    assertEquals(listOf("erase app.lastSection"), store.calls)
  }
}
