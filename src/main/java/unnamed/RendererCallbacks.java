/*
 * Callback contract for configuration, value replacement, start, stop, reset, error, render and
 * finish notifications.
 */
package unnamed;

public interface RendererCallbacks {
    void onConfigured(FieldValue arg1, OffsetMap arg2, LayoutResult arg3, FieldBinding arg4, Bounds arg5, Bounds arg6);

    void onReplaced(FieldValue arg1, FieldValue arg2);

    void onStarted();

    void onStopped();

    void onReset();

    void onError(Bounds arg1);

    void onRender(FieldValue arg1, InputConfig arg2, IndexCallback arg3, IndexCallback arg4);

    void onFinished();
}
