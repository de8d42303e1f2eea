/*
 * Opens the properties file named by the first argument and settles the UI language. It prints
 * three settings, flips enablePip, adds 15 to the sleep timer, and prints them again.
 */
package io.eltavan.settings

import java.util.Locale
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toPath

/** Example caller of 002_settings: opens the properties file named by its argument. */
fun main(args: Array<String>) = runBlocking<Unit> {
    // Throws if no argument is given.
    val store = FileSettingsStore.open(args[0].toPath())
    println("uiLanguage=${store.ensureUiLanguage { Locale.getDefault().toLanguageTag() }}")
    fun show() {
        println("theme=${store.flow(AppSettings.theme).value}")
        println("enablePip=${store.flow(AppSettings.enablePip).value}")
        println("sleepTimerMinutes=${store.flow(AppSettings.sleepTimerMinutes).value}")
    }
    show()
    store.put(AppSettings.enablePip, !store.flow(AppSettings.enablePip).value)
    // If the file keeps its values between runs, each run adds 15 more: 30, then 45, then 60.
    store.put(AppSettings.sleepTimerMinutes, store.flow(AppSettings.sleepTimerMinutes).value + 15)
    show()
}
