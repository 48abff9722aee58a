package unnamed

/** What the check-in returns: the portal address set for the device (if any) and its device code. */
data class CheckinResult(val portalUrl: String?, val code: String?)

/** The form of a device code the check-in accepts. */
object CodeFormat {
    @JvmField val pattern = Regex("[A-Za-z0-9-]{4,32}")
}
