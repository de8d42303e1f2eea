/*
 * Lists the app's settings as typed descriptors, each pairing a dotted key with a default value,
 * inside one singleton. The descriptors hold no values themselves. The flow and put extensions
 * read a descriptor's key and default to observe or write a SettingsStore, so changing a key
 * string changes which stored entry is read.
 */
package io.eltavan.settings

object AppSettings {
    // --- Presentation ---
    val themeAccent = StringSetting("theme.accent", "")
    val quickDownloadPreset = StringSetting("download.quickPreset", "")

    // --- Player cache ---
    val playerCacheMaxMb = IntSetting("playerCache.maxMb", 2048)

    // --- App state ---
    val uiLanguage = StringSetting("app.uiLanguage", "")
    val lastSection = IntSetting("app.lastSection", 0)
    val lastDiscoverTab = IntSetting("app.lastDiscoverTab", 0)

    // --- Updater ---
    val autoDownloadUpdates = BoolSetting("update.autoDownload", true)
    val updateAutoDownloadFailed = StringSetting("update.autoDownloadFailed", "")

    // --- Telemetry ---
    val deviceId = StringSetting("telemetry.deviceId", "")
    /** Engine js version last loaded (0 = never). */
    val lastLoadedEngineJsVer = IntSetting("telemetry.lastLoadedEngineJsVer", 0)
    /** Player js version last loaded (0 = never). */
    val lastLoadedPlayerJsVer = IntSetting("telemetry.lastLoadedPlayerJsVer", 0)

    // --- Legacy ---
    val theme = StringSetting("app.theme", "dark")
    /**
     * Legacy entries keep their keys declared, so values stored under them can still be read and
     * written through the typed helpers.
     */
    val crashReports = BoolSetting("telemetry.crashReports", true)
    val stats = BoolSetting("telemetry.stats", true)

    // --- Playback & system ---
    val enablePip = BoolSetting("playback.enablePip", true)
    val systemAudioEffects = BoolSetting("playback.systemAudioEffects", true)
    /** Audio focus mode; defaults to "apps". */
    val audioFocus = StringSetting("playback.audioFocus", "apps")
    /**
     * Int defaults such as 30 are passed as the default argument of SettingsStore.int when this
     * setting is observed.
     */
    val sleepTimerMinutes = IntSetting("playback.sleepTimerMinutes", 30)

    // --- Downloads ---
    val downloadLocation = StringSetting("download.location", "")
    val downloadMp3SourceBitrate = BoolSetting("download.mp3SourceBitrate", false)

    // --- SponsorBlock ----------------------------------------
    val sponsorBlockEnabled = BoolSetting("playback.sponsorBlock", true)

    // --- Diagnostics -----------------------------------------------------
    val showFps = BoolSetting("debug.showFps", false)

}
