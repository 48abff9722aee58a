/*
 * Starts and stops one Animatable, and kind picks the call: kind 0 calls the Animatable directly,
 * and any other kind casts it to AnimatableDrawable first.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends DrawableTransition {
    public final int kind;
    public final Animatable animatable;

    public AnimatableController(Animatable animatable, int kind) {
        super();
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void startAnimation() {
        switch (this.kind) {
            case 0:
                this.animatable.start();
                return;
            // For any nonzero kind the stored object must be an AnimatableDrawable, or this cast
            // throws ClassCastException; stopAnimation casts the same way.
            default:
                ((AnimatableDrawable) this.animatable).start();
                return;
        }
    }

    @Override
    public final void stopAnimation() {
        switch (this.kind) {
            case 0:
                this.animatable.stop();
                return;
            default:
                ((AnimatableDrawable) this.animatable).stop();
                return;
        }
    }
}
