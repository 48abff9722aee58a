/*
 * Builds window insets on top of the platform WindowInsets.Builder. Each setter converts compat
 * insets to platform insets and writes them into that builder, and build turns the result into a
 * compat object.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends BuilderBase {
    /**
     * Created once per instance. Every setter writes into it, so values persist until build is
     * called.
     */
    public final WindowInsets.Builder builder = WindowInsetsHelper.newBuilder();

    @Override
    public WindowInsetsCompat build() {
        // Pending inset types are applied before building so they are included in the platform
        // insets.
        applyInsetTypes();
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.create(this.builder.build(), null);
        // Overridden insets are cleared, so the result reflects only what was set through this
        // builder.
        insetsCompat.impl.setOverriddenInsets(null);
        return insetsCompat;
    }

    @Override
    public void setStableInsets(Insets insets) {
        WindowInsetsHelper.setStableInsets(this.builder, insets.toPlatform());
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        WindowInsetsHelper.setSystemWindowInsets(this.builder, insets.toPlatform());
    }
}
