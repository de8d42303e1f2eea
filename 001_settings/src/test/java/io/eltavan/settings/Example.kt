/*
 * Command-line demo of the string-backed store. It seeds from arguments, reports hook calls by
 * printing them, removes retired keys, settles the UI language, then prints every setting, changes
 * each one, and prints them again.
 */
package io.eltavan.settings

import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * The caller's store: seeded from `key=value` arguments, it prints each persist and erase it gets
 * instead of saving them.
 */
private class PrintingSettingsStore(values: Map<String, String>) : StringBackedSettingsStore() {
  init {
    // Seeding happens before any read. Seeded values do not pass through persist.
    seed(values)
  }

  override suspend fun persist(key: String, value: String) {
    println("persist $key=$value")
  }

  override suspend fun erase(key: String) {
    println("erase $key")
  }
}

/** Example caller of 001_settings; each argument is a stored `key=value` pair. */
fun main(args: Array<String>) = runBlocking<Unit> {
  // A value may contain '='. An argument with no '=' gives the whole text as both key and value.
  // For a repeated key, associate keeps the last pair.
  val store = PrintingSettingsStore(args.associate { it.substringBefore('=') to it.substringAfter('=') })
  println("startedEmpty=${store.startedEmpty}")
  // Runs before any read, so retired keys never show up.
  AppSettings.retiredKeys.forEach { store.remove(it) }
  // The default locale is used only when the stored tag is blank.
  println("uiLanguage=${store.ensureUiLanguage { Locale.getDefault().toLanguageTag() }}")
  val albumsSort = AppSettings.librarySort("albums")
  fun show() {
    println("theme=${store.flow(AppSettings.theme).value}")
    println("enablePip=${store.flow(AppSettings.enablePip).value}")
    println("sleepTimerMinutes=${store.flow(AppSettings.sleepTimerMinutes).value}")
    println("captionScale=${store.flow(AppSettings.captionScale).value}")
    println("recentTranslateLanguages=${store.flow(AppSettings.recentTranslateLanguages).value}")
    println("${albumsSort.key}=${store.flow(albumsSort).value}")
  }
  show()
  // Any theme other than "dark" becomes "dark".
  store.put(AppSettings.theme, if (store.flow(AppSettings.theme).value == "dark") "light" else "dark")
  store.put(AppSettings.enablePip, !store.flow(AppSettings.enablePip).value)
  // From the defaults: 30 becomes 45 minutes, and a caption scale of 1.0 becomes 1.5.
  store.put(AppSettings.sleepTimerMinutes, store.flow(AppSettings.sleepTimerMinutes).value + 15)
  store.put(AppSettings.captionScale, store.flow(AppSettings.captionScale).value * 1.5f)
  // Set plus adds "fr" only when it is not already present.
  store.put(
    AppSettings.recentTranslateLanguages,
    store.flow(AppSettings.recentTranslateLanguages).value + "fr",
  )
  store.put(albumsSort, "title")
  show()
}
