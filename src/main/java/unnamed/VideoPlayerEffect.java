package unnamed;

import kotlin.Unit;

public final class VideoPlayerEffect extends kotlin.jvm.internal.Lambda<Object> implements IndexCallback {
    public final PlayerState state;
    public final PlaybackParams params;
    public final boolean expanded;
    public final boolean fullscreen;
    public final Details details;
    public final Navigator navigator;
    public final Scope scope;
    public final Callbacks callbacks;
    public final FocusHandle dispatcher;

    public VideoPlayerEffect(PlayerState state, PlaybackParams params, boolean expanded, boolean fullscreen, Details details, Navigator navigator, Scope scope, Callbacks callbacks, FocusHandle dispatcher) {
        super(1);
        this.state = state;
        this.params = params;
        this.expanded = expanded;
        this.fullscreen = fullscreen;
        this.details = details;
        this.navigator = navigator;
        this.scope = scope;
        this.callbacks = callbacks;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectionReceiver receiver = (SelectionReceiver) obj;
        VideoSetters.INFO.assign(receiver, this.state.info);
        PlaybackParams params = this.params;
        VideoSetters.RANGE.assign(receiver, new Duration(params.rewindInterval));
        Unit unit = Unit.INSTANCE;
        boolean expanded = this.expanded;
        if (!expanded) {
            // DISABLED is set only while collapsed.
            receiver.put(VideoSetters.DISABLED, unit);
        }
        boolean fullscreen = this.fullscreen;
        // Editable means expanded and not fullscreen. It gates SET_VALUE, INSERT, CUT and PASTE.
        boolean editable = expanded && !fullscreen;
        VideoSetters.EDITABLE.assign(receiver, editable);
        Navigator navigator = this.navigator;
        // The layout action and the SELECT, SUBMIT, CLICK and LONG_CLICK handlers are added on
        // every call.
        VideoKeys.addLayoutAction(receiver, new Action(navigator, 2));
        if (editable) {
            Action action = new Action(navigator, receiver);
            receiver.put(VideoEffects.SET_VALUE, new Handler(null, action));
            Step step = new Step(fullscreen, expanded, navigator, receiver, params);
            receiver.put(VideoEffects.INSERT, new Handler(null, step));
        }
        ScopeAction scopeAction = new ScopeAction(this.scope, expanded, params, this.callbacks, navigator, 1);
        receiver.put(VideoEffects.SELECT, new Handler(null, scopeAction));
        Details details = this.details;
        int size = details.size;
        DetailsAction detailsAction = new DetailsAction(navigator, 6, details);
        // SIZE comes from details.size and is set before the SUBMIT handler.
        receiver.put(VideoSetters.SIZE, new Size(size));
        receiver.put(VideoEffects.SUBMIT, new Handler(null, detailsAction));
        ClickAction clickAction = new ClickAction(navigator, this.dispatcher, fullscreen);
        receiver.put(VideoEffects.CLICK, new Handler(null, clickAction));
        Callbacks callbacks = this.callbacks;
        CallbackAction longClickAction = new CallbackAction(callbacks, 1);
        receiver.put(VideoEffects.LONG_CLICK, new Handler(null, longClickAction));
        // COPY and CUT exist only for a non-empty rewind interval. CUT also requires the editable
        // condition.
        if (!Duration.isEmpty(params.rewindInterval)) {
            CallbackAction copyAction = new CallbackAction(callbacks, 2);
            receiver.put(VideoEffects.COPY, new Handler(null, copyAction));
            if (expanded && !fullscreen) {
                CallbackAction cutAction = new CallbackAction(callbacks, 3);
                receiver.put(VideoEffects.CUT, new Handler(null, cutAction));
            }
        }
        // PASTE depends only on the editable condition, not on the rewind interval.
        if (expanded && !fullscreen) {
            CallbackAction pasteAction = new CallbackAction(callbacks, 0);
            receiver.put(VideoEffects.PASTE, new Handler(null, pasteAction));
        }
        return unit;
    }
}
