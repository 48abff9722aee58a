package unnamed

/** The portal account: its expiry as the portal words it, and the parental PIN for censored categories. */
data class AccountInfo(val expiresAt: String?, val parentalPassword: String?)
