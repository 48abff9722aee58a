// Stand-in: Compose ui's text input session pieces that AwaitConnectionCoroutine uses (AndroidPlatformTextInputSession,
// TextInputService and its platform service, TextInputSession, InputMethodSession), with kotlinx's cancellable
// continuation as the body calls it and the cancellation handler.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/** AndroidPlatformTextInputSession. */
abstract class AndroidPlatformTextInputSession(@JvmField val textInputService: TextInputService)

/** TextInputService: platformTextInputService does the work, currentInputSession is the session in use. */
class TextInputService(@JvmField val platformTextInputService: PlatformTextInputService) {
    @JvmField
    val currentInputSession = AtomicReference<TextInputSession?>(null)

    fun stopInput() {
        currentInputSession.set(null)
        platformTextInputService.stopInput()
    }
}

/** PlatformTextInputService. */
interface PlatformTextInputService {
    fun startInput()
    fun stopInput()
}

/** TextInputSession. */
class TextInputSession(@JvmField val textInputService: TextInputService, @JvmField val platformTextInputService: PlatformTextInputService)

/** InputMethodSession. */
interface InputMethodSession {
    fun dispose()
}

/** intercepted(). */
object Intercepts {
    @JvmStatic
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}

/**
 * CancellableContinuationImpl as the body calls it: it suspends the caller until its job is cancelled, then runs
 * the cancellation handler and resumes the caller with the cause.
 */
class CancellableTask(mode: Int, private val delegate: Continuation<Any?>) {
    private var handler: ((Throwable?) -> Unit)? = null
    private var registration: DisposableHandle? = null

    fun initCancellability() {
        registration = delegate.context[Job]?.invokeOnCompletion { cause ->
            if (cause != null) {
                handler?.invoke(cause)
                delegate.resumeWith(kotlin.Result.failure(cause))
            }
        }
    }

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        this.handler = handler
    }

    fun getResult(): Any? = COROUTINE_SUSPENDED
}

/** The cancellation handler; kind 3 disposes the input method session and stops the owner's input. */
class IndexedAction(private val session: InputMethodSession, private val kind: Int, private val owner: AndroidPlatformTextInputSession) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        session.dispose()
        owner.textInputService.stopInput()
    }
}

/** KotlinNothingValueException. */
class NothingValueException : RuntimeException()
