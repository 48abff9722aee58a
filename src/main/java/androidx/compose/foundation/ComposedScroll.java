/*
 * Builds a scrolling modifier from a scroll state. Scroll semantics come first, the scrollable
 * container wraps them, and a scrolling layout element is chained last. All three read the same
 * state, reverse flag and fling settings.
 */
package androidx.compose.foundation;

import unnamed.Composer;
import unnamed.FlingBehavior;
import unnamed.Modifier;
import unnamed.Orientation;
import unnamed.ScrollState;
import unnamed.UiHelpersKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposedScroll extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public final FlingBehavior flingBehavior;
    public final boolean scrollable;
    public final boolean vertical;
    public final boolean reverseScrolling;
    public final ScrollState state;

    public ComposedScroll(ScrollState scrollState, boolean reverseScrolling, FlingBehavior flingBehavior, boolean scrollable) {
        super(3);
        this.state = scrollState;
        this.reverseScrolling = reverseScrolling;
        this.flingBehavior = flingBehavior;
        this.scrollable = scrollable;
        // No constructor argument sets this, so every instance takes the Vertical orientation
        // below.
        this.vertical = true;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Orientation orientation;
        Composer composer = (Composer) composerArg;
        composer.startGroup(1478351300);
        // Carries the state, direction, fling behavior and enabled flag into the semantics of the
        // chain.
        ScrollSemanticsElement scrollSemanticsElement = new ScrollSemanticsElement(this.state, this.reverseScrolling, this.flingBehavior, this.scrollable);
        if (this.vertical) {
            orientation = Orientation.Vertical;
        } else {
            orientation = Orientation.Horizontal;
        }
        // The state's own interaction source is passed in, so drag interactions are reported to
        // the state that owns the scroll position.
        Modifier scrollableContainer = UiHelpersKt.scrollableContainer(scrollSemanticsElement, this.state, orientation, this.scrollable, this.reverseScrolling, this.flingBehavior, this.state.internalInteractionSource, composer);
        // The layout element comes after the container in the chain and applies the state's offset
        // to the content.
        Modifier then = scrollableContainer.then(new ScrollingLayoutElement(this.state, this.reverseScrolling));
        composer.endGroup(false);
        return then;
    }
}
