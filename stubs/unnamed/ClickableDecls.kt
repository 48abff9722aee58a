// Stand-in: Compose foundation's Indication and LocalIndication, Role, composed {}, ScrollState, Orientation,
// FlingBehavior.
package unnamed

interface Indication
object CompositionLocals { @JvmField val LocalIndication = CompositionLocal { null } }
class Role

/** Modifier.composed(factory): holds the factory, (Modifier, Composer, changed) -> Modifier. */
class ComposedModifier(val factory: (Any?, Any?, Any?) -> Any?) : Modifier

class ScrollState { @JvmField val internalInteractionSource = MutableInteractionSource() }
enum class Orientation { Vertical, Horizontal }
interface FlingBehavior
