/*
 * Suspend lambda, run for an InputMethodSession, that starts platform text input and publishes a
 * new TextInputSession on the owner's text input service. It then parks in a CancellableTask until
 * cancelled. invoke builds a copy holding the session in value and runs it, and always returns
 * COROUTINE_SUSPENDED whatever invokeSuspend produced. Cleanup is handed to the task through an
 * IndexedAction built from the session and the owner.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AwaitConnectionCoroutine  (val owner: AndroidPlatformTextInputSession, completion: Continuation<Any?>) : SuspendLambda(2, completion), BiCallback {
    /**
     * Set to 1 before the task is created; a resume at label 1 only rethrows a failed outcome and
     * then ends by throwing.
     */
    var label: Int = 0
    /**
     * The InputMethodSession passed to create, read back at label 0 and captured by the
     * cancellation action.
     */
    var value: Any? = null

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = AwaitConnectionCoroutine(owner, completion)
        coroutine.value = value
        return coroutine
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val inputMethodSession = first as InputMethodSession
        (create(second as Continuation<Any?>, inputMethodSession) as AwaitConnectionCoroutine).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(outcome)
        } else {
            CoreUtils.throwOnFailure(outcome)
            val inputMethodSession = value as InputMethodSession
            value = inputMethodSession
            this.label = 1
            // The task wraps the intercepted continuation of this lambda, with label already moved
            // to 1.
            val task = CancellableTask(1, Intercepts.intercepted(this))
            task.initCancellability()
            val textInputService = owner.textInputService
            val platformTextInputService = textInputService.platformTextInputService
            // Input is started on the platform service before the new session is published in
            // textInputService.currentInputSession.
            platformTextInputService.startInput()
            textInputService.currentInputSession.set(TextInputSession(textInputService, platformTextInputService))
            // Cancellation runs the IndexedAction with the input method session and owner.
            task.invokeOnCancellation(IndexedAction(inputMethodSession, 3, owner))
            // suspends until cancelled
            if (task.getResult() === suspended) {
                return suspended
            }
        }
        // Reached after a resume at label 1, or when the task result was not suspended; either way
        // the lambda ends by throwing rather than returning a value.
        throw NothingValueException()
    }
}
