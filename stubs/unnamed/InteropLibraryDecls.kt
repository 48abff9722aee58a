// Stand-in for the library names InteropUtils.kt's fragments use: customview-poolingcontainer's listener holder,
// androidx.core's ComplexColorCompat, Compose geometry's Offset packing, a node's owner view, and kotlin.Result's
// Failure.
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Shader
import android.view.View
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/** PoolingContainerListenerHolder: the listeners called when the view is released from its pool. */
class PoolingContainerListenerHolder {
    @JvmField
    val listeners = ArrayList<PoolingContainerListener>()
}

/** The listener Compose adds: release from the pool disposes the composition [handle]. */
class PoolingContainerListener(@JvmField val handle: DisposableResult)

/** ComplexColorCompat: a shader, a colour state list, or a plain colour. */
class ComplexColor(@JvmField val shader: Shader?, @JvmField val colorStateList: ColorStateList?, @JvmField val color: Int) {
    companion object {
        /** Inflates a colour resource; a selector gives a state list, whose default colour is the colour. */
        @JvmStatic
        fun inflate(resources: Resources, id: Int, theme: Resources.Theme?): ComplexColor {
            val parser = resources.getXml(id)
            var type = parser.next()
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) type = parser.next()
            if (type != XmlPullParser.START_TAG) throw XmlPullParserException("No start tag found")
            if (parser.name != "selector") throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + parser.name)
            val colors = resources.getColorStateList(id, theme)
            return ComplexColor(null, colors, colors.defaultColor)
        }
    }
}

/** Offset(x, y) packed into a long: x in the high 32 bits, y in the low. */
fun offsetOf(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** A node attached to an owner: the owner's view. */
interface AttachedNode : NodeHandle {
    val ownerView: View
}

/** requireView: the view of the owner the node is attached to. */
fun ownerNodeOf(node: NodeHandle): View = (node as AttachedNode).ownerView

/** kotlin.Result.Failure, also named ResultFailure. */
typealias FailureResult = ResultFailure
