// Stand-in for Compose UI's AndroidView (viewinterop): a node holding a view that the factory makes once, from
// the context; the update runs on every composition.
package unnamed

import android.view.View

object AndroidViews {
    /** AndroidView(factory, modifier, update). */
    @JvmStatic fun androidView(factory: (Any?) -> Any?, modifier: Modifier, update: (Any?) -> Any?, composer: Composer) {
        composer.emitNode({ UiNode(factory(ComposeView.currentContext!!) as View) }, { node ->
            update(node.view)
            node.setModifier(modifier)
        }, null)
    }
}
