package unnamed

/** The app's colours, as ARGB in a Long. */
object Palette {
    @JvmField val background = 0xFF0E1117L
    @JvmField val cardColor = 0xFF1C2230L
    @JvmField val textPrimary = 0xFFF2F4F8L
    @JvmField val textSecondary = 0xFFA7B0C0L
    @JvmField val accent = 0xFF4FC3F7L
}
