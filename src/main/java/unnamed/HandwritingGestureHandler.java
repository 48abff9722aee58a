/*
 * Forwards handwriting gestures to HandwritingGestureApi when a text field host exists. Dispatch
 * computes a result code and hands it to an optional IntConsumer. The code is failed when there is
 * no host. It goes through the executor when one is given, and straight to the consumer on the
 * calling thread otherwise. Preview returns false when there is no host.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingGestureHandler {
    public static final HandwritingGestureHandler INSTANCE = new HandwritingGestureHandler();

    public final void dispatchHandwritingGesture(TextFieldHost view, EditableText editable, HandwritingGesture gesture, TextSelectionState selectionController, Executor executor, IntConsumer consumer, IndexCallback callback) {
        final int result;
        if (view != null) {
            result = HandwritingGestureApi.INSTANCE.perform(view, gesture, editable, selectionController, callback);
        } else {
            // failure result when there is no text field
            result = InputConnection.HANDWRITING_GESTURE_RESULT_FAILED;
        }
        // With no consumer the gesture is still performed, and only its result is dropped.
        if (consumer == null) {
            return;
        }
        if (executor != null) {
            // With an executor the consumer runs on whatever thread that executor uses, not
            // necessarily this one.
            executor.execute(new ResultRunnable(result, 0, consumer));
        } else {
            consumer.accept(result);
        }
    }

    public final boolean previewHandwritingGesture(TextFieldHost view, EditableText editable, PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {
        if (view != null) {
            return HandwritingGestureApi.INSTANCE.preview(view, gesture, editable, cancellationSignal);
        }
        return false;
    }
}
