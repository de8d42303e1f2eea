/*
 * Declares the app's persisted settings as typed objects, each built from a dotted string key and
 * a default value. Key prefixes such as playback, captions, telemetry, account and radio group
 * related values. The extension functions in AppSettingsKt accept these objects, hand their key
 * and default to SettingsStore, and choose the storage shape from the setting's type. Callers read
 * and write through these objects instead of repeating raw keys.
 */
package io.eltavan.settings

// Add a constant here so the key+type are declared in exactly one place.
object AppSettings {
  val theme = StringSetting("app.theme", default = "dark")
  /**
   * An empty default marks a value that has never been stored; flow returns it unchanged until put
   * writes something else.
   */
  val themeAccent = StringSetting("theme.accent", default = "")

  val systemAudioEffects = BoolSetting("playback.systemAudioEffects", default = true)
  val enablePip = BoolSetting("playback.enablePip", default = true)
  val audioFocus = StringSetting("playback.audioFocus", default = "apps")

  /**
   * Stored as a whole number of minutes, so the default timer is 30 minutes.
   */
  val sleepTimerMinutes = IntSetting("playback.sleepTimerMinutes", default = 30)
  val downloadLocation = StringSetting("download.location", default = "")

  /**
   * Float settings are persisted as text, so a stored value that fails to parse reads back as this
   * 1.0f default.
   */
  val captionScale = FloatSetting("captions.scale", default = 1.0f)
  /**
   * Colors are kept as six-character hex strings without a prefix, as the white and black defaults
   * show.
   */
  val captionTextColor = StringSetting("captions.textColor", default = "FFFFFF")
  val captionBackgroundColor = StringSetting("captions.backgroundColor", default = "000000")
  /**
   * An opacity fraction, so 0.55f is slightly more than half opaque.
   */
  val captionBackgroundOpacity = FloatSetting("captions.backgroundOpacity", default = 0.55f)

  /**
   * Stays empty until ensureUiLanguage seeds it from the device tag on first use.
   */
  val uiLanguage = StringSetting("app.uiLanguage", default = "")

  val lastSection = StringSetting("nav.lastSection", default = "")
    val railExpanded = StringSetting("nav.railExpanded", default = "")

  val crashReports = BoolSetting("telemetry.crashReports", default = false)
  val stats = BoolSetting("telemetry.stats", default = true)

  val downloadMp3Quality = StringSetting("download.mp3Quality", default = "")
  /**
   * Measured in megabytes, so the default 2048 allows 2 GB.
   */
  val playerCacheMaxMb = IntSetting("playerCache.maxMb", default = 2048)

  val quickDownloadPreset = StringSetting("download.quickPreset", default = "")

  val lastDiscoverTab = StringSetting("discover.lastTab", default = "")
  /**
   * Plain key strings, not setting objects; they share their suffixes with lastSection,
   * lastDiscoverTab, lastLibraryTab and lastYtMusicTab but use the app. prefix.
   */
  val retiredKeys =
    listOf("app.lastSection", "app.lastDiscoverTab", "app.lastLibraryTab", "app.lastYtMusicTab")

  /**
   * Takes no default, so its flow decodes an empty string and starts as an empty set.
   */
  val recentTranslateLanguages = StringSetSetting("captions.recentTranslateLanguages")

  val lastYtMusicTab = StringSetting("ytmusic.lastTab", default = "")

  val lastLibraryTab = StringSetting("library.lastTab", default = "")
    val libraryFoldersOpen = StringSetting("library.folders.open", default = "")

  val autoDownloadUpdates = BoolSetting("update.autoDownload", default = true)

  val lastRunVersionCode = IntSetting("update.lastRunVersionCode", default = 0)

  val updateAutoDownloadFailed = StringSetting("update.autoDownloadFailed", default = "")

    val deviceId = StringSetting("telemetry.deviceId", default = "")

  val lastLoadedEngineJsVer = IntSetting("telemetry.lastLoadedEngineJsVer", default = 0)
  val lastLoadedPlayerJsVer = IntSetting("telemetry.lastLoadedPlayerJsVer", default = 0)
  val nativeBlockReportedVersion = IntSetting("telemetry.nativeBlockReportedVersion", default = 0)

    /**
     * Each call builds a new setting, but equal ids give equal keys, so for example "albums"
     * always maps to library.sort.albums.
     */
    fun librarySort(id: String) = StringSetting("library.sort.$id", default = "")

    val sponsorBlockEnabled = BoolSetting("playback.sponsorBlock", default = true)

  val stableVolume = BoolSetting("playback.stableVolume", default = true)

  val showFps = BoolSetting("debug.showFps", default = false)

    val likedDownload = BoolSetting("account.likedDownload", default = false)

  val backgroundPlayAsked = BoolSetting("playback.backgroundPlayAsked", default = false)

  val accountPlaylists = StringSetting("account.playlists", default = "")

  val accountRadiosSynced = StringSetting("account.radiosSynced", default = "")

    val accountToken = StringSetting("account.token", default = "")

    val accountWelcomeSeen = BoolSetting("account.welcomeSeen", default = false)

  val accountLibrary = StringSetting("account.library", default = "")
  val savedRadios = StringSetting("radio.saved", default = "")

  val radioMemory = StringSetting("radio.memory", default = "")

    val unplayable = StringSetting("radio.unplayable", default = "")

    val localDislikes = StringSetting("radio.dislikes", default = "")

    val radioRecent = StringSetting("radio.recent", default = "")

    val autoPlayOnOpen = BoolSetting("radio.autoPlayOnOpen", default = false)

  val longPlayPositions = StringSetting("player.longPlayPositions", default = "")
}
