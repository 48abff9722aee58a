/*
 * Wraps the private "pulse_prefs" shared preferences, reading the device MAC and hidden categories
 * and writing the device code and portal URL override; writes use apply, so they are saved
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(final Context context) {
        this.prefs = context.getSharedPreferences("pulse_prefs", Context.MODE_PRIVATE);
    }

    public final String getDeviceMac() {
        final String value = this.prefs.getString("device_mac", "");
        // Same null guard: a null result becomes an empty string.
        if (value != null) {
            return value;
        }
        return "";
    }

    public final void setDeviceCode(final String deviceCode) {
        this.prefs.edit().putString("device_code", deviceCode).apply();
    }

    public final void setPortalUrlOverride(final String portalUrlOverride) {
        this.prefs.edit().putString("portal_url_override", portalUrlOverride).apply();
    }

    public final Set getHiddenCategories() {
        final Set defaults = SetsKt.emptySet();
        final Set hiddenCategories = this.prefs.getStringSet("hidden_cats", defaults);
        // A null lookup result falls back to the empty default set, so callers never get null.
        return (hiddenCategories != null) ? hiddenCategories : defaults;
    }
}
