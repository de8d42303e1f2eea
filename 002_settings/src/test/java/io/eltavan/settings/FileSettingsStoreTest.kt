/*
 * Checks that values put through FileSettingsStore reach a second, independent open of the same
 * file. It also checks that opening and reading alone create nothing on disk.
 */
package io.eltavan.settings

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class FileSettingsStoreTest {
    @Test
    fun putValuesAreReadBackByANewOpenOfTheSameFile(@TempDir dir: Path) = runBlocking {
        val file = dir.resolve("app/settings.properties")
        val store = FileSettingsStore.open(file.toOkioPath())
        // Nothing is stored yet, so the read gives the default 30.
        assertEquals(30, store.flow(AppSettings.sleepTimerMinutes).value)
        // Neither open nor a read creates the missing app directory.
        assertFalse(Files.exists(file.parent))

        store.put(AppSettings.theme, "light")
        store.put(AppSettings.enablePip, false)
        store.put(AppSettings.sleepTimerMinutes, 45)
        // The puts write the file, creating the missing parent directory.
        assertTrue(Files.exists(file))

        // A separate open must get the values from disk, since it shares no memory with the first
        // store.
        val reopened = FileSettingsStore.open(file.toOkioPath())
        assertEquals("light", reopened.flow(AppSettings.theme).value)
        assertEquals(false, reopened.flow(AppSettings.enablePip).value)
        assertEquals(45, reopened.flow(AppSettings.sleepTimerMinutes).value)
    }
}
