package io.eltavan.settings

import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path

/**
 * Durable settings over a `java.util.Properties` file.
 *
 * Open it asynchronously ([open]) so the synchronous initial read happens on
 * [Dispatchers.IO]. The whole file is rewritten on each persist.
 */
class FileSettingsStore private constructor(
    private val fileSystem: FileSystem,
    private val path: Path,
) : StringBackedSettingsStore() {

    private val writeMutex = Mutex()

    override suspend fun persist() {
        // Snapshot, write off-thread, and serialize writes so two
        // rapid puts can't interleave their writes.
        writeMutex.withLock {
            // The snapshot is taken while holding the lock. Writes therefore land in lock order,
            // and the file ends with the state from the last persist to run.
            val entries = snapshot()
            withContext(Dispatchers.IO) {
                // Ensure the parent directory exists before writing.
                path.parent?.let { fileSystem.createDirectories(it) }
                fileSystem.write(path) {
                    val props = Properties().apply {
                        for ((k, v) in entries) setProperty(k, v)
                    }
                    // A null comment adds no comment line. Properties.store still writes a date
                    // header line on every save.
                    props.store(outputStream(), null)
                }
            }
        }
    }

    companion object {
        /** Opens (or creates, in memory until first write) the settings file at [path]. */
        suspend fun open(path: Path, fileSystem: FileSystem = FileSystem.SYSTEM): FileSettingsStore =
            withContext(Dispatchers.IO) {
                // Seeding happens before the store is returned, so no caller can read it before
                // the file's values are loaded.
                val store = FileSettingsStore(fileSystem, path)
                if (fileSystem.exists(path)) {
                    val props = Properties()
                    fileSystem.read(path) { props.load(inputStream()) }
                    // Properties keys and values are Object, so they are converted with toString.
                    // If no file exists, the store stays empty and reads return their defaults.
                    store.seed(props.entries.associate { (k, v) -> k.toString() to v.toString() })
                }
                store
            }
    }
}
