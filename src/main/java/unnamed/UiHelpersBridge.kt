// Bridge until UiHelpers.kt compiles: the one function of UiHelpers.kt that SettingsScreenKt calls, as
// UiHelpers.kt writes it. When UiHelpers.kt enters the build, delete this file and its line in pom.xml.
@file:JvmName("UiHelpersKt")

package unnamed

/** UiHelpers.kt's updateIfChanged: Updater.set(value, block). */
fun updateIfChanged(composer: Xg, block: SuspendBlock, value: Any?) {
    if (composer.O || composer.P() != value) { composer.j0(value); composer.c(value, block) }
}
