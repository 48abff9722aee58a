// Stand-in: Kotlin's Lambda and Function3 under the names foundation's b/c/e use; Compose foundation's Indication
// (named InteractionSource) and LocalIndication, Role, composed {}, ScrollState, Orientation, FlingBehavior.
package unnamed

abstract class Lambda(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)
interface Function3 : (Any?, Any?, Any?) -> Any?

/** Indication. */
interface InteractionSource
object CompositionLocals { @JvmField val LocalIndication = CompositionLocal { null } }
class Role

/** Modifier.composed(factory): holds the factory, (Modifier, Composer, changed) -> Modifier. */
class ComposedModifier(val factory: Function3) : Modifier

class ScrollState { @JvmField val holder = ScrollStateHolder() }
enum class Orientation { Vertical, Horizontal }
interface FlingBehavior
