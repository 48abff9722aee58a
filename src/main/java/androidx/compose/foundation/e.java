package androidx.compose.foundation;

import unnamed.Composer;
import unnamed.FlingBehavior;
import unnamed.Function3;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.Orientation;
import unnamed.ScrollState;
import unnamed.UiHelpersKt;

public final class e extends Lambda implements Function3 {
    public final FlingBehavior u;
    public final boolean v;
    public final boolean w;
    public final boolean t;
    public final ScrollState s;

    public e(ScrollState scrollState, boolean reverseScrolling, FlingBehavior flingBehavior, boolean scrollable) {
        super(3);
        this.s = scrollState;
        this.t = reverseScrolling;
        this.u = flingBehavior;
        this.v = scrollable;
        // The vertical flag is fixed to true, so this lambda always builds a vertical scroll.
        this.w = true;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changed) {
        Orientation orientation;
        Composer composer = (Composer) composerArg;
        composer.startGroup(1478351300);
        ScrollSemanticsElement scrollSemanticsElement = new ScrollSemanticsElement(this.s, this.t, this.u, this.v);
        ScrollState scrollState = this.s;
        if (this.w) {
            orientation = Orientation.Vertical;
        } else {
            orientation = Orientation.Horizontal;
        }
        // The chain runs semantics, then the scrollable container, then scrolling layout. The same
        // state, reverse flag and fling behavior feed each step so they stay in step.
        Modifier scrollableContainer = UiHelpersKt.scrollableContainer(scrollSemanticsElement, this.s, orientation, this.v, this.t, this.u, scrollState.holder, composer);
        Modifier then = scrollableContainer.then(new ScrollingLayoutElement(this.s, this.t));
        composer.endGroup(false);
        return then;
    }
}
