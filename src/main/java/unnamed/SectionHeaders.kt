package unnamed

/** A list section's heading: small bold secondary text. */
object SectionHeaders {
    @JvmStatic fun header(text: String, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1846305213)
        TextComponents.Text(text, androidx.compose.foundation.layout.a.g(Modifiers.EMPTY, 4f, 8f), Palette.textSecondary, TextUnits.sp(12), null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 0, 0)
        composer.endRestartGroup()
    }
}

/** The loading indicator shown while a screen waits for its data. */
object LoadingIndicator {
    @JvmStatic fun show(modifier: Modifier?, composer: Composer, changed: Int) {
        composer.startRestartGroup(1120438213)
        TextComponents.Text("Loading\u2026", modifier, Palette.textSecondary, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 1 shl 13)
        composer.endRestartGroup()
    }
}
