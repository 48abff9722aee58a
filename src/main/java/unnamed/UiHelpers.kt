/*
 * Handles three kinds of work: focus search over a node tree, Compose screens for browsing movies
 * and series, and small conversion and measurement helpers. Focus search starts in
 * backwardFocusSearch or forwardFocusSearch. These branch on the node's focusState ordinal into
 * pickChildForBackwardSearch, pickChildForForwardSearch or generateAndSearchChildren. Those
 * gather and sort FocusTargetNode children
 * and call back into the two entry points, so the recursion ends only when onFound accepts a node
 * or no candidate is left. BrowseScreen keeps all screen state in MutableStateRef slots and passes
 * the same refs to the effect and callback objects it builds, while loadCategoryItems,
 * onMovieSelected and onSeriesSelected write refs of the same kinds. applyPathCommands,
 * toExtractedText, measureWeightedRow, parseStatusLine and scrollableContainer stand alone and
 * share no state with the rest.
 */
package unnamed

import android.content.Context
import android.graphics.Path
import android.os.SystemClock
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.calnotro.tv.data.model.Category
import com.calnotro.tv.data.model.Episode
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Season
import com.calnotro.tv.data.model.Series
import com.calnotro.tv.data.model.StreamKind
import java.net.ProtocolException
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

/**
 * Tries the nodes that follow focusedChild inside parent along a one-dimensional direction, 1 or 2,
 * and returns true as soon as a candidate subtree accepts focus through onFound. parent must report
 * FocusStateImpl.ActiveParent from focusState, otherwise the method throws before touching the
 * tree. It first collects FocusTargetNode nodes beneath parent, sorts them with
 * FocusSortComparator.v, and walks them in the order set by direction. Only candidates met after
 * focusedChild are tried. If none succeeds and direction is not 1, it may fall back to onFound on
 * parent itself.
 */
fun searchChildren(parent: FocusTargetNode, focusedChild: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
    if (parent.focusState != FocusStateImpl.ActiveParent) throw IllegalStateException("This function should only be used within a parent that has focus.")
    // Grows by doubling from 16 slots. Arrays.copyOf keeps entries 0..count-1, so count, not
    // children.size, is the number of gathered nodes.
    var children: Array<FocusTargetNode?> = arrayOfNulls<FocusTargetNode>(16)
    var count = 0
    val root = parent.r
    if (!root.D) throw IllegalStateException("visitChildren called on an unattached node")
    // branches is a work stack of node chains still to scan. It starts with root.w, or with
    // whatever InternalUtils.i adds for root when root has no w.
    val branches = NodeVector(arrayOfNulls<NodeLink>(16))
    val firstChild = root.w
    if (firstChild == null) InternalUtils.i(branches, root) else branches.b(firstChild)
    while (branches.l()) {
        // Takes the entry at index t - 1, so chains are scanned most-recently-added first. A node
        // whose u field lacks bit 1024 is not scanned itself; it is handed to InternalUtils.i
        // together with branches instead.
        var node: NodeLink? = branches.n(branches.t - 1) as NodeLink
        if ((node!!.u and 1024) == 0) {
            InternalUtils.i(branches, node)
            continue
        }
        while (node != null) {
            // Walks the w chain until the first node whose t field has bit 1024 set. That node is
            // expanded, and the break below then ends this chain, so later siblings in the same
            // chain are not scanned from here.
            if ((node.t and 1024) != 0) {
                var stack: NodeVector<NodeLink>? = null
                while (node != null) {
                    // A FocusTargetNode is collected and not descended into, so a FocusTargetNode
                    // nested under another FocusTargetNode is never gathered by this scan.
                    if (node is FocusTargetNode) {
                        val target = node
                        val next = count + 1
                        if (children.size < next) children = Arrays.copyOf(children, Math.max(next, children.size * 2))
                        children[count] = target
                        count = next
                    } else if ((node.t and 1024) != 0 && node is DelegatingNode) {
                        var delegate = node.F
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.t and 1024) != 0) {
                                matches++
                                if (matches == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) stack = NodeVector(arrayOfNulls<NodeLink>(16))
                                    if (node != null) {
                                        stack.b(node)
                                        node = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.w
                        }
                        // With exactly one matching delegate the loop goes on with it directly, so
                        // a chain of single delegates never allocates stack.
                        if (matches == 1) continue
                    }
                    // Otherwise the next node comes from InternalUtils.l(stack). stack stays null
                    // when nothing was pushed onto it.
                    node = InternalUtils.l(stack)
                }
                break
            }
            node = node.w
        }
    }
    // Only the first count entries are sorted; the rest of the array holds nulls.
    Arrays.sort(children, 0, count, FocusSortComparator.v)
    // Direction 1 walks the sorted nodes from first to last, and direction 2 from last to first.
    // In both, a node is tried only after focusedChild has been passed, and focusedChild itself is
    // never tried. Example with sorted [A, B, C] and focusedChild B: direction 1 skips A, marks B
    // and tries C; direction 2 skips C, marks B and tries A.
    if (FocusDirectionUtils.a(direction, 1)) {
        val last = IntProgression.fromClosedRange(0, count - 1, 1).last
        if (last >= 0) {
            var passedFocused = false
            var index = 0
            while (true) {
                if (passedFocused) {
                    val candidate = children[index] as FocusTargetNode
                    // A candidate is tried only when FocusTraversal.G accepts it.
                    // forwardFocusSearch then searches inside it, and the first true ends the
                    // whole search.
                    if (FocusTraversal.G(candidate) && forwardFocusSearch(candidate, onFound)) return true
                }
                if (children[index] == focusedChild) passedFocused = true
                if (index == last) break
                index++
            }
        }
    } else {
        // Any direction other than 1 or 2 throws here, before any candidate is tried.
        if (!FocusDirectionUtils.a(direction, 2)) throw IllegalStateException("This function should only be used for 1-D focus search")
        var index = IntProgression.fromClosedRange(0, count - 1, 1).last
        if (index >= 0) {
            var passedFocused = false
            while (true) {
                if (passedFocused) {
                    val candidate = children[index] as FocusTargetNode
                    // Moving in direction 2, candidates are searched with backwardFocusSearch, the
                    // counterpart of the forwardFocusSearch call used for direction 1.
                    if (FocusTraversal.G(candidate) && backwardFocusSearch(candidate, onFound)) return true
                }
                if (children[index] == focusedChild) passedFocused = true
                if (index == 0) break
                index--
            }
        }
    }
    // When no following node accepted focus, direction 2 with
    // parent.fetchFocusProperties().canFocus true looks for a FocusTargetNode among parent's
    // ancestors. The walk follows v links within the current layout node. It then moves to
    // layoutNode.s() and restarts from that node's N.e, and it only inspects layout nodes whose N.f
    // carries bit 1024 in u. With no FocusTargetNode ancestor the result is false. When one exists,
    // onFound is called with parent, not with the ancestor found, and its result is returned.
    if (!FocusDirectionUtils.a(direction, 1) && parent.fetchFocusProperties().canFocus) {
        val self = parent.r
        if (!self.D) throw IllegalStateException("visitAncestors called on an unattached node")
        var ancestor: NodeLink? = self.v
        var layoutNode: BD? = InternalUtils.U(parent)
        var found: NodeLink? = null
        search@ while (true) {
            if (layoutNode == null) {
                found = null
                break
            }
            if (((layoutNode.N.f as NodeLink).u and 1024) != 0) {
                while (ancestor != null) {
                    if ((ancestor.t and 1024) != 0) {
                        var node: NodeLink? = ancestor
                        var stack: NodeVector<NodeLink>? = null
                        // Same delegate expansion as in the child scan, but here the walk stops at
                        // the very first FocusTargetNode reached.
                        while (node != null) {
                            if (node is FocusTargetNode) {
                                found = node
                                break@search
                            }
                            if ((node.t and 1024) != 0 && node is DelegatingNode) {
                                var delegate = node.F
                                var matches = 0
                                while (delegate != null) {
                                    if ((delegate.t and 1024) != 0) {
                                        matches++
                                        if (matches == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) stack = NodeVector(arrayOfNulls<NodeLink>(16))
                                            if (node != null) {
                                                stack.b(node)
                                                node = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.w
                                }
                                if (matches == 1) continue
                            }
                            node = InternalUtils.l(stack)
                        }
                    }
                    ancestor = ancestor.v
                }
            }
            // A null from layoutNode.s() ends the search at the top of the loop, with found set to
            // null.
            layoutNode = layoutNode.s()
            val nodes = layoutNode?.N
            ancestor = if (nodes != null) nodes.e as TailModifierNode? else null
        }
        if (found == null) return false
        return onFound(parent)
    }
    return false
}
/**
 * Both setters only assign value to state. setStateFlag marks openingState in the selection
 * handlers, and setStateBoolean sets the loading flag in loadCategoryItems.
 */
fun setStateBoolean(state: MutableStateRef<Boolean>, value: Boolean) { state.value = value }
fun setStateFlag(state: MutableStateRef<Boolean>, value: Boolean) { state.value = value }
/**
 * Gathers and sorts parent's FocusTargetNode nodes exactly as searchChildren does, then tries them
 * from last to first with backwardFocusSearch and returns true at the first success. It returns
 * false when no nodes are gathered, or when none is accepted by FocusTraversal.G and succeeds.
 * Unlike searchChildren, it needs no focused child and checks no state of parent.
 */
fun pickChildForBackwardSearch(parent: FocusTargetNode, onFound: (FocusTargetNode) -> Boolean): Boolean {
    var children: Array<FocusTargetNode?> = arrayOfNulls<FocusTargetNode>(16)
    val root = parent.r
    if (!root.D) throw IllegalStateException("visitChildren called on an unattached node")
    val branches = NodeVector(arrayOfNulls<NodeLink>(16))
    val firstChild = root.w
    if (firstChild == null) InternalUtils.i(branches, root) else branches.b(firstChild)
    var count = 0
    while (branches.l()) {
        var node: NodeLink? = branches.n(branches.t - 1) as NodeLink
        if ((node!!.u and 1024) == 0) {
            InternalUtils.i(branches, node)
            continue
        }
        while (node != null) {
            if ((node.t and 1024) != 0) {
                var stack: NodeVector<NodeLink>? = null
                while (node != null) {
                    if (node is FocusTargetNode) {
                        val target = node
                        val next = count + 1
                        if (children.size < next) children = Arrays.copyOf(children, Math.max(next, children.size * 2))
                        children[count] = target
                        count = next
                    } else if ((node.t and 1024) != 0 && node is DelegatingNode) {
                        var delegate = node.F
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.t and 1024) != 0) {
                                matches++
                                if (matches == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) stack = NodeVector(arrayOfNulls<NodeLink>(16))
                                    if (node != null) {
                                        stack.b(node)
                                        node = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.w
                        }
                        if (matches == 1) continue
                    }
                    node = InternalUtils.l(stack)
                }
                break
            }
            node = node.w
        }
    }
    Arrays.sort(children, 0, count, FocusSortComparator.v)
    if (count > 0) {
        // Starts at the last sorted node. The count > 0 guard keeps the do-while from starting at
        // index -1.
        var index = count - 1
        do {
            val candidate = children[index] as FocusTargetNode
            if (FocusTraversal.G(candidate) && backwardFocusSearch(candidate, onFound)) return true
            index += -1
        } while (index >= 0)
    }
    return false
}
/**
 * Mirror of pickChildForBackwardSearch: the same gathering and sort, but candidates are tried from
 * first to last with forwardFocusSearch. found is never set, so the method returns false whenever
 * no candidate succeeds, including when parent has no FocusTargetNode nodes at all.
 */
fun pickChildForForwardSearch(parent: FocusTargetNode, onFound: (FocusTargetNode) -> Boolean): Boolean {
    var children: Array<FocusTargetNode?> = arrayOfNulls<FocusTargetNode>(16)
    val root = parent.r
    if (!root.D) throw IllegalStateException("visitChildren called on an unattached node")
    val branches = NodeVector(arrayOfNulls<NodeLink>(16))
    val firstChild = root.w
    var found = false
    if (firstChild == null) InternalUtils.i(branches, root) else branches.b(firstChild)
    var count = 0
    while (branches.l()) {
        var node: NodeLink? = branches.n(branches.t - 1) as NodeLink
        if ((node!!.u and 1024) == 0) {
            InternalUtils.i(branches, node)
            continue
        }
        while (node != null) {
            if ((node.t and 1024) != 0) {
                var stack: NodeVector<NodeLink>? = null
                while (node != null) {
                    if (node is FocusTargetNode) {
                        val target = node
                        val next = count + 1
                        if (children.size < next) children = Arrays.copyOf(children, Math.max(next, children.size * 2))
                        children[count] = target
                        count = next
                    } else if ((node.t and 1024) != 0 && node is DelegatingNode) {
                        var delegate = node.F
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.t and 1024) != 0) {
                                matches++
                                if (matches == 1) {
                                    node = delegate
                                } else {
                                    if (stack == null) stack = NodeVector(arrayOfNulls<NodeLink>(16))
                                    if (node != null) {
                                        stack.b(node)
                                        node = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.w
                        }
                        if (matches == 1) continue
                    }
                    node = InternalUtils.l(stack)
                }
                break
            }
            node = node.w
        }
    }
    Arrays.sort(children, 0, count, FocusSortComparator.v)
    if (count > 0) {
        var index = 0
        do {
            val candidate = children[index] as FocusTargetNode
            if (FocusTraversal.G(candidate) && forwardFocusSearch(candidate, onFound)) return true
            index += 1
        } while (index < count)
    }
    return found
}
/**
 * Searches node's subtree moving in direction 2, branching on node.focusState.ordinal. Ordinals 0
 * and 2 search the children from last to first. Ordinal 3 does the same and, when nothing below
 * accepts, offers node itself to onFound only if fetchFocusProperties().canFocus is true; otherwise
 * the result is false. Ordinal 1 requires a child from FocusTraversal.v and throws without one; the
 * child's own ordinal then decides the order, and ordinal 3 on that child also throws. Any other
 * ordinal throws NoWhenBranchMatchedException.
 */
fun backwardFocusSearch(node: FocusTargetNode, onFound: (FocusTargetNode) -> Boolean): Boolean {
    when (node.focusState.ordinal) {
        2 -> return pickChildForBackwardSearch(node, onFound)
        3 -> return if (!pickChildForBackwardSearch(node, onFound) && (if (node.fetchFocusProperties().canFocus) !onFound(node) else true)) false else true
        1 -> {
            val child = FocusTraversal.v(node)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            return when (child.focusState.ordinal) {
                0, 2 -> generateAndSearchChildren(node, child, 2, onFound)
                // For a child that is itself at ordinal 1, the order is: deeper inside the child
                // first, then the nodes before it through generateAndSearchChildren, and last the
                // child itself when its fetchFocusProperties().canFocus is true. Each step runs
                // only if the previous one returned false.
                1 -> if (!backwardFocusSearch(child, onFound) && !generateAndSearchChildren(node, child, 2, onFound) && (!child.fetchFocusProperties().canFocus || !onFound(child))) false else true
                3 -> throw IllegalStateException("ActiveParent must have a focusedChild")
                else -> throw NoWhenBranchMatchedException()
            }
        }
        0 -> return pickChildForBackwardSearch(node, onFound)
        else -> throw NoWhenBranchMatchedException()
    }
}
/**
 * Searches node's subtree moving in direction 1. Ordinals 0 and 2 go straight to
 * pickChildForForwardSearch. Ordinal 3 with fetchFocusProperties().canFocus true offers node itself
 * to onFound and returns that result without searching the children; with
 * fetchFocusProperties().canFocus false it searches the children instead. This is the reverse of
 * backwardFocusSearch, which tries children before the node. Ordinal 1 descends into the child from
 * FocusTraversal.v first and then tries the nodes after it.
 */
fun forwardFocusSearch(node: FocusTargetNode, onFound: (FocusTargetNode) -> Boolean): Boolean {
    when (node.focusState.ordinal) {
        2 -> return pickChildForForwardSearch(node, onFound)
        3 -> return if (node.fetchFocusProperties().canFocus) onFound(node) else pickChildForForwardSearch(node, onFound)
        1 -> {
            val child = FocusTraversal.v(node)
                ?: throw IllegalStateException("ActiveParent must have a focusedChild")
            return if (!forwardFocusSearch(child, onFound) && !generateAndSearchChildren(node, child, 1, onFound)) false else true
        }
        0 -> return pickChildForForwardSearch(node, onFound)
        else -> throw NoWhenBranchMatchedException()
    }
}
/**
 * Tries the nodes after focusedChild first. Only when searchChildren returns false does it
 * pass parent, direction and an En wrapping the same arguments with tag 2 to FocusTraversal.W. A
 * null from FocusTraversal.W counts as false.
 */
fun generateAndSearchChildren(parent: FocusTargetNode, focusedChild: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
    if (searchChildren(parent, focusedChild, direction, onFound)) return true
    val result = FocusTraversal.W(parent, direction, En(parent, focusedChild, direction, onFound, 2)) as Boolean?
    return if (result != null) result else false
}


/**
 * Calls composer.updateRememberedValue and then composer.apply with value and block only when composer.O is true or
 * composer.rememberedValue() returns something not equal to value; otherwise it does nothing. The layout code in
 * this document calls it for UiNodeSetters.setMeasurePolicy, UiNodeSetters.setLocals and UiNodeSetters.setModifier in that order, with the hash step through CacheKeys.setCompositeKeyHash
 * between the second and third.
 */
fun updateIfChanged(composer: Composer, block: SuspendBlock, value: Any?) {
    if (composer.O || composer.rememberedValue() != value) { composer.updateRememberedValue(value); composer.apply(value, block) }
}
/**
 * Replays commands into the android Path held by target, which must be an AndroidPath because of
 * the cast. The fill rule is read before rewind() and passed to androidPath.setFillType as 1 for
 * EVEN_ODD and 0 otherwise. During the replay, currentX/Y track the pen, startX/Y the start of the
 * subpath for close, and controlX/Y the last second control point of a cubic, which the smooth
 * commands RelativeReflectiveCurveTo and ReflectiveCurveTo reflect. Every element must be a
 * PathCommand. An empty list leaves a rewound, empty path.
 */
fun applyPathCommands(commands: List<Any?>, target: mS) {
    val androidPath = target as AndroidPath
    val fillFlag = if (androidPath.internalPath.fillType == Path.FillType.EVEN_ODD) 1 else 0
    val path = androidPath.internalPath
    path.rewind()
    androidPath.setFillType(fillFlag)
    // previous starts as the first command itself, or Close for an empty list, so the first
    // command's reflection depends on its own a field.
    var previous: PathCommand = if (commands.isEmpty()) Close else commands[0] as PathCommand
    var startX = 0.0f
    var startY = 0.0f
    var currentX = 0.0f
    var currentY = 0.0f
    var controlX = 0.0f
    var controlY = 0.0f
    for (command in commands) {
        command as PathCommand
        when {
            // Closing returns both the pen and the stored control point to the subpath start, so a
            // following smooth curve reflects around that point.
            command is Close -> { path.close(); currentX = startX; controlX = currentX; currentY = startY; controlY = currentY }
            command is MoveTo -> {
                // A move starts a new subpath and becomes the target of the next close. The
                // control point is left unchanged.
                startX = command.x; startY = command.y
                path.moveTo(startX, startY)
                currentX = startX; currentY = startY
            }
            // Relative commands add their offsets to the tracked pen and absolute ones replace it.
            // Line commands never touch controlX/Y.
            command is RelativeLineTo -> { path.rLineTo(command.dx, command.dy); currentX += command.dx; currentY += command.dy }
            command is LineTo -> { val x = command.x; val y = command.y; path.lineTo(x, y); currentX = command.x; currentY = y }
            // RelativeHorizontalTo and HorizontalTo move only along x, and RelativeVerticalTo and
            // VerticalTo only along y, keeping the pen's other coordinate. Example: with the pen at
            // (10, 4), a HorizontalTo with x = 30 draws to (30, 4).
            command is RelativeHorizontalTo -> { path.rLineTo(command.dx, 0.0f); currentX += command.dx }
            command is HorizontalTo -> { path.lineTo(command.x, currentY); currentX = command.x }
            command is RelativeVerticalTo -> { path.rLineTo(0.0f, command.dy); currentY += command.dy }
            command is VerticalTo -> { path.lineTo(currentX, command.y); currentY = command.y }
            // The relative second control point is made absolute with the pen position from before
            // the move, which is why controlX/Y are assigned before currentX/Y advance. Example:
            // pen (10, 10), dx2/dy2 = (5, 0) and dx3/dy3 = (20, 0) give control (15, 10) and pen
            // (30, 10).
            command is RelativeCurveTo -> { androidPath.internalPath.rCubicTo(command.dx1, command.dy1, command.dx2, command.dy2, command.dx3, command.dy3); controlX = command.dx2 + currentX; controlY = command.dy2 + currentY; currentX += command.dx3; currentY += command.dy3 }
            command is CurveTo -> { androidPath.internalPath.cubicTo(command.x1, command.y1, command.x2, command.y2, command.x3, command.y3); controlX = command.x2; controlY = command.y2; currentX = command.x3; currentY = command.y3 }
            command is RelativeReflectiveCurveTo -> {
                // Reflected control point only follows another curve
                val reflectedX = if (previous.isCurve) currentX - controlX else 0.0f
                val reflectedY = if (previous.isCurve) currentY - controlY else 0.0f
                // The reflected values are offsets from the pen because rCubicTo is relative.
                // Example: pen (20, 10) with last control (16, 8) gives a first-control offset of
                // (4, 2). When previous.isCurve is false the offset is (0, 0), so the first control
                // sits on the pen.
                androidPath.internalPath.rCubicTo(reflectedX, reflectedY, command.dx1, command.dy1, command.dx2, command.dy2)
                controlX = currentX + command.dx1; controlY = currentY + command.dy1; currentX += command.dx2; currentY += command.dy2
            }
            command is ReflectiveCurveTo -> {
                // Absolute form of the same reflection, mirroring the control through the pen as 2
                // * pen - control. Example: pen (20, 10) and last control (16, 8) give (24, 12).
                // When previous.isCurve is false it falls back to the pen itself.
                val reflectedX = if (previous.isCurve) 2 * currentX - controlX else currentX
                val reflectedY = if (previous.isCurve) 2 * currentY - controlY else currentY
                androidPath.internalPath.cubicTo(reflectedX, reflectedY, command.x1, command.y1, command.x2, command.y2)
                controlX = command.x1; controlY = command.y1; currentX = command.x2; currentY = command.y2
            }
        }
        // previous is updated after every command, including close and line commands, so only the
        // command directly before a smooth curve decides its reflection.
        previous = command
    }
}


/**
 * Renders a clickable chip whose content comes from ChipContent(1, label, locked). Its background is
 * BrowseColors.white at 0.18 alpha when isCurrent and BrowseColors.chip otherwise. Each parameter owns a bit group in changed
 * and dirty: label 0x6, isCurrent 0x30, locked 0x180, requestInitialFocus 0xc00, onClick 0x6000.
 * A group still zero in changed is filled from composer.changed, h or i. It gets the higher value (4,
 * 32, 256, 2048, 16384) when that call returns true and the lower value otherwise.
 */
fun ChipButton(label: String, isCurrent: Boolean, locked: Boolean, requestInitialFocus: Boolean, onClick: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(555191279)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(label)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(isCurrent)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(locked)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changed(requestInitialFocus)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
    // (dirty and 0x2493) keeps bit 0 and the lowest bit of every group. 9362 is 2 + 16 + 128 +
    // 1024 + 8192, so the test passes only when each group's lowest bit is set and bit 0 is clear.
    // Only then, and when composer.skipping is also true, is composer.skipToGroupEnd() called in place of the body.
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1767544510)
        // A slot object is built only when composer.rememberedValue() returns ComposerSentinels.EMPTY, and is
        // then handed to composer.updateRememberedValue. On any other pass, whatever composer.rememberedValue() returns is cast and
        // used instead.
        var slot = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (slot == empty) {
            slot = MutableInteractionSource()
            composer.updateRememberedValue(slot)
        }
        val interactionSource = slot as MutableInteractionSource
        composer.end(false)
        val shape = RoundedShapes.rounded(12)
        composer.startReplaceGroup(-1767541096)
        slot = composer.rememberedValue()
        if (slot == empty) {
            slot = FocusHandle()
            composer.updateRememberedValue(slot)
        }
        val focusRequester = slot as FocusHandle
        composer.end(false)
        composer.startReplaceGroup(-1767524509)
        // Only with requestInitialFocus is a RequestFocusTask over focusRequester created and
        // passed to Effects.launchedEffect with key Unit. The surrounding Z and r(false) pair is
        // emitted whether or not the branch runs.
        if (requestInitialFocus) {
            composer.startReplaceGroup(-1767522996)
            slot = composer.rememberedValue()
            if (slot == empty) {
                slot = RequestFocusTask(focusRequester, null)
                composer.updateRememberedValue(slot)
            }
            val focusEffect = slot as SuspendBlock
            composer.end(false)
            Effects.launchedEffect(composer, focusEffect, Unit)
        }
        composer.end(false)
        val scale = BrowseWidgets.cardScale()
        // onClick is ClickableSurface.Surface's first argument. dirty shr 12 and 0xe moves onClick's 0x6000 group
        // down to bits 1 to 3. The focusRequester modifier is attached to the full-width base
        // before BrowseWidgets.focusBorder adds interactionSource and shape.
        ClickableSurface.Surface(onClick,
            BrowseWidgets.focusBorder(androidx.compose.ui.focus.FocusModifierKt.focusRequester(androidx.compose.foundation.layout.c.d(ModifierCompanion, 1.0f), focusRequester), interactionSource, shape, composer, 48),
            null, false, 0.0f, De(shape, shape, shape, shape, shape),
            Alignments.cardColors(if (isCurrent) cf.b(0.18f, BrowseColors.white) else BrowseColors.chip, BrowseColors.chip, composer, 384, 250), scale, null, null, interactionSource,
            ComposableLambdas.rememberLambda(1256767374, ChipContent(1, label, locked), composer), composer, dirty shr 12 and 0xe, 54, 796)
    }
    // The restart object ChipButtonRestart receives the original changed, not dirty, together with the same
    // arguments.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = ChipButtonRestart(label, isCurrent, locked, requestInitialFocus, onClick, changed)
    }
}
/**
 * Clickable full-width row for one Episode, with content from EpisodeRowContent(2, episode) on an BrowseColors.card background
 * and shape RoundedShapes.rounded(10). The groups in changed are episode 0x6, focusRequester 0x30 and onClick
 * 0x180, and 146 = 2 + 16 + 128 is the lowest-bit pattern that allows the skip. When
 * focusRequester is null, the plain base modifier is chained in its place, so no requester is
 * attached. dirty shr 6 and 0xe passes onClick's group to ClickableSurface.Surface.
 */
fun EpisodeItem(episode: Episode, focusRequester: FocusHandle?, onClick: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(456558554)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(episode)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(focusRequester)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(689312317)
        var slot = composer.rememberedValue()
        if (slot == ComposerSentinels.EMPTY) {
            slot = MutableInteractionSource()
            composer.updateRememberedValue(slot)
        }
        val interactionSource = slot as MutableInteractionSource
        composer.end(false)
        val shape = RoundedShapes.rounded(10)
        val scale = BrowseWidgets.cardScale()
        val base: Modifier = ModifierCompanion
        val modifier = BrowseWidgets.focusBorder(androidx.compose.foundation.layout.c.d(base, 1.0f)
            .g(if (focusRequester != null) androidx.compose.ui.focus.FocusModifierKt.focusRequester(base, focusRequester) else base), interactionSource, shape, composer, 48)
        val shapes = De(shape, shape, shape, shape, shape)
        val color = BrowseColors.card
        ClickableSurface.Surface(onClick, modifier, null, false, 0.0f, shapes, Alignments.cardColors(color, color, composer, 390, 250), scale, null, null, interactionSource,
            ComposableLambdas.rememberLambda(1572365049, EpisodeRowContent(2, episode), composer), composer, dirty shr 6 and 0xe, 54, 796)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = BrowseRestart(episode, focusRequester, onClick, changed, 5)
    }
}
/**
 * Poster card with a title below it. Bit 8 of defaults marks favorite as omitted, and bit 0x10
 * marks onLongClick as omitted. Their dirty groups are then forced to 0xc00 and 0x6000 without
 * consulting the composer, and inside the body they become false and null. When no long-click
 * handler is present, a NoLongClick(3) kept in a slot is passed to ClickableSurface.Surface instead, so ClickableSurface.Surface never receives
 * null in that position.
 */
fun PosterCard(title: String, posterUrl: String, onClick: ClickCallback, favorite: Boolean, onLongClick: ClickCallback?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(1635793747)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(title)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(posterUrl)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    var isFavorite = favorite
    val favoriteDefault = defaults and 8
    if (favoriteDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(isFavorite)) 2048 else 1024)
    }
    val longClickDefault = defaults and 0x10
    var longClick = onLongClick
    if (longClickDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onLongClick)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (favoriteDefault != 0) isFavorite = false
        if (longClickDefault != 0) longClick = null
        composer.startReplaceGroup(-1534161893)
        var slot = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (slot == empty) {
            slot = MutableInteractionSource()
            composer.updateRememberedValue(slot)
        }
        val interactionSource = slot as MutableInteractionSource
        composer.end(false)
        val shape = RoundedShapes.rounded(12)
        val base = ModifierCompanion
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.P
        val locals = composer.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composer, base)
        val constructor = UiNodeSetters.constructor
        // Start of the layout node sequence. composer.a must be a UiApplier, otherwise ComposeErrors.invalidApplier() runs
        // and a NullPointerException is thrown. Then comes composer.startReusableNode(), then
        // composer.createNode(constructor) when composer.O is true or composer.useNode() otherwise, and then the
        // policy, locals, hash and modifier steps. The composer.end(true) at the end of the body
        // closes this node, so each d0 keeps a matching r(true).
        if (composer.a !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        updateIfChanged(composer, UiNodeSetters.setMeasurePolicy, columnPolicy)
        updateIfChanged(composer, UiNodeSetters.setLocals, locals)
        val setHash = UiNodeSetters.setKeyHash
        // The hash step bypasses updateIfChanged. It calls CacheKeys.setCompositeKeyHash with keyHash and UiNodeSetters.setKeyHash only when
        // composer.O is true or the stored value differs from keyHash.
        if (composer.O || composer.rememberedValue() != keyHash) CacheKeys.setCompositeKeyHash(keyHash, composer, keyHash, setHash)
        updateIfChanged(composer, UiNodeSetters.setModifier, materialized)
        composer.startReplaceGroup(-1357658850)
        val longClickHandler: ClickCallback
        if (longClick == null) {
            composer.startReplaceGroup(-1357658571)
            slot = composer.rememberedValue()
            if (slot == empty) {
                slot = NoLongClick(3)
                composer.updateRememberedValue(slot)
            }
            longClickHandler = slot as ClickCallback
            composer.end(false)
        } else {
            longClickHandler = longClick
        }
        composer.end(false)
        val scale = BrowseWidgets.cardScale()
        // Poster card keeps a 0.68 aspect ratio
        val cardModifier = BrowseWidgets.focusBorder(androidx.compose.foundation.layout.a.a(androidx.compose.foundation.layout.c.d(base, 1.0f), 0.68f), interactionSource, shape, composer, 54)
        val shapes = De(shape, shape, shape, shape, shape)
        val color = BrowseColors.chip
        ClickableSurface.Surface(onClick, cardModifier, longClickHandler, false, 0.0f, shapes, Alignments.cardColors(color, color, composer, 390, 250), scale, null, null, interactionSource,
            ComposableLambdas.rememberLambda(1009917066, PosterCardContent(posterUrl, shape, title, isFavorite), composer), composer, dirty shr 6 and 0xe, 54, 792)
        // The title sits under the card with 6 of top padding and size-13 BrowseColors.text text. dirty and 0xe
        // forwards title's own group, since title is Text's first argument.
        val textColor = BrowseColors.text
        val font = Fonts.BODY
        val fontSize = Dimens.sp(13)
        TextComponents.Text(title, androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.d(base, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13),
            textColor, fontSize, null, null, font, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer,
            dirty and 0xe or 0x180db0, 3120, 120752)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // PosterCardRestart receives isFavorite and longClick as they stand after the body, so defaulted values
        // are passed on as false and null, together with the original changed and defaults.
        restartScope.block = PosterCardRestart(title, posterUrl, onClick, isFavorite, longClick, changed, defaults)
    }
}
/**
 * Draws a box clipped to shape and filled through LinearGradient with the colors BrowseColors.card and BrowseColors.sidePanel.
 * Inside is a padded, centered column with a size-40 initial above the full title. The initial is
 * title passed through trim() and then take(1), then upper-cased with Locale.ROOT, so device
 * language cannot change the letter. When the result is blank, "?" is shown instead. Groups are
 * title 0x6 and shape 0x30, and 18 = 2 + 16 allows the skip.
 */
fun PosterPlaceholder(title: String, shape: Shape, composer: Composer, changed: Int) {
    composer.startRestartGroup(1847223564)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(title)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(shape)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = ModifierCompanion
        val clipped = ClipKt.clip(androidx.compose.foundation.layout.c.c, shape)
        val topColor = BrowseColors.card
        val top = cf(topColor)
        val bottomColor = BrowseColors.sidePanel
        val gradientColors = listOf(top, cf(bottomColor))
        val background = androidx.compose.foundation.BackgroundKt.background(clipped, LinearGradient(gradientColors, 0L, 9187343241974906880L, 0), null, 6)
        val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
        val boxHash = composer.P
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierMaterializer.materialize(composer, background)
        val constructor = UiNodeSetters.constructor
        // validApplier is read once and checked before each of the two nested nodes. Both nodes
        // are closed by the two composer.end(true) calls at the end, the column first and then the
        // box.
        val validApplier = composer.a is UiApplier
        if (!validApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
        updateIfChanged(composer, setMeasurePolicy, boxPolicy)
        val setLocals = UiNodeSetters.setLocals
        updateIfChanged(composer, setLocals, boxLocals)
        val setHash = UiNodeSetters.setKeyHash
        if (composer.O || composer.rememberedValue() != boxHash) CacheKeys.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
        val setModifier = UiNodeSetters.setModifier
        updateIfChanged(composer, setModifier, boxModifier)
        val centered = Alignments.center
        val padded = androidx.compose.foundation.layout.a.f(base, 10f)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centered, composer, 48)
        val columnHash = composer.P
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierMaterializer.materialize(composer, padded)
        if (!validApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        updateIfChanged(composer, setMeasurePolicy, columnPolicy)
        updateIfChanged(composer, setLocals, columnLocals)
        if (composer.O || composer.rememberedValue() != columnHash) CacheKeys.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
        updateIfChanged(composer, setModifier, columnModifier)
        val upper = title.trim().take(1).uppercase(Locale.ROOT)
        val initial = if (upper.isBlank()) "?" else upper
        val white = BrowseColors.white
        val font = Fonts.BODY
        TextComponents.Text(initial, null, white, Dimens.sp(40), null, FontWeights.bold, font, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772928,
            0, 130962)
        Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, 6f))
        TextComponents.Text(title, null, BrowseColors.secondaryText, Dimens.sp(11), null, null, font, 0L, null, TextAlign(3), 0L, 2, false, 2, 0, null, null, composer,
            dirty and 0xe or 0x180d80, 3120, 120242)
        composer.end(true)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = PosterPlaceholderRestart(title, shape, changed, 5)
    }
}
/**
 * Clickable card showing text through ChipContent(text, selected), with shape RoundedShapes.circle() and a background of
 * BrowseColors.white at 0.22 alpha when selected and BrowseColors.card otherwise. Groups are text 0x6, selected 0x30 and
 * onClick 0x180; 146 is the lowest-bit pattern that allows the skip. dirty shr 6 and 0xe hands
 * onClick's group to ClickableSurface.Surface, whose first argument is onClick.
 */
fun SeasonChip(text: String, selected: Boolean, onClick: ClickCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(-2105599022)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(text)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(selected)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(1692018829)
        var slot = composer.rememberedValue()
        if (slot == ComposerSentinels.EMPTY) {
            slot = MutableInteractionSource()
            composer.updateRememberedValue(slot)
        }
        val interactionSource = slot as MutableInteractionSource
        composer.end(false)
        val shape = RoundedShapes.circle()
        val scale = BrowseWidgets.cardScale()
        ClickableSurface.Surface(onClick, BrowseWidgets.focusBorder(ModifierCompanion, interactionSource, shape, composer, 54), null, false, 0.0f, De(shape, shape, shape, shape, shape),
            Alignments.cardColors(if (selected) cf.b(0.22f, BrowseColors.white) else BrowseColors.card, BrowseColors.card, composer, 384, 250), scale, null, null, interactionSource,
            ComposableLambdas.rememberLambda(-591297039, ChipContent(text, selected), composer), composer, dirty shr 6 and 0xe, 54, 796)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = SeasonChipRestart(text, selected, onClick, changed, 2)
    }
}
/**
 * Detail panel for one Series: name, optional plot, a season row, and the episode list for season
 * index seasonIndex. loading shows BrowseWidgets.spinner in place of the list. onSeasonSelected goes to the season
 * row and onEpisodeClick to the episode rows. Seven groups run from bit 1 to bit 20, and
 * 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, the lowest bit of each group; together
 * with composer.skipping it allows the body to be bypassed.
 */
fun SeriesDetails(series: Series, seasons: List<Season>, seasonIndex: Int, episodes: List<Episode>, loading: Boolean, onSeasonSelected: IndexCallback, onEpisodeClick: IndexCallback, composer: Composer, changed: Int) {
    composer.startRestartGroup(-419128230)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(series)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(seasons)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changed(seasonIndex)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.changedInstance(episodes)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.changed(loading)) 16384 else 8192)
    if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onSeasonSelected)) 131072 else 65536)
    if ((0x180000 and changed) == 0) dirty = dirty or (if (composer.changedInstance(onEpisodeClick)) 1048576 else 524288)
    if ((0x92493 and dirty) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = ModifierCompanion
        val fillMax = androidx.compose.foundation.layout.c.c
        // The panel fills the screen with BrowseColors.background at 0.96 alpha, and 48 of padding surrounds all
        // content.
        val panel = androidx.compose.foundation.layout.a.f(androidx.compose.foundation.BackgroundKt.background(fillMax, cf.b(0.96f, BrowseColors.background), ShapeDefaults.rectangle), 48f)
        val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
        val boxHash = composer.P
        val boxLocals = composer.currentLocalMap()
        val boxModifier = ModifierMaterializer.materialize(composer, panel)
        val constructor = UiNodeSetters.constructor
        val validApplier = composer.a is UiApplier
        if (!validApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
        updateIfChanged(composer, setMeasurePolicy, boxPolicy)
        val setLocals = UiNodeSetters.setLocals
        updateIfChanged(composer, setLocals, boxLocals)
        val setHash = UiNodeSetters.setKeyHash
        if (composer.O || composer.rememberedValue() != boxHash) CacheKeys.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
        val setModifier = UiNodeSetters.setModifier
        updateIfChanged(composer, setModifier, boxModifier)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.currentLocalMap()
        val columnModifier = ModifierMaterializer.materialize(composer, fillMax)
        if (!validApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        updateIfChanged(composer, setMeasurePolicy, columnPolicy)
        updateIfChanged(composer, setLocals, columnLocals)
        if (composer.O || composer.rememberedValue() != columnHash) CacheKeys.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
        updateIfChanged(composer, setModifier, columnModifier)
        val name = series.name
        val titleColor = BrowseColors.text
        val font = Fonts.BODY
        TextComponents.Text(name, null, titleColor, Dimens.sp(28), null, FontWeights.bold, font, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 1772928,
            3120, 120722)
        // A plot that is null or blank counts as absent, so neither its spacer
        // nor its text is emitted.
        var plot = series.plot
        if (plot == null || plot.isBlank()) {
            plot = null
        }
        composer.startReplaceGroup(-2077035699)
        if (plot != null) {
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, 6f))
            val plotColor = BrowseColors.secondaryText
            val plotSize = Dimens.sp(14)
            TextComponents.Text(plot, androidx.compose.foundation.layout.c.d(base, 0.7f), plotColor, plotSize, null, null, font, 0L, null, null, 0L,
                2, false, 2, 0, null, null, composer, 1576368, 3120, 120752)
        }
        composer.end(false)
        val sectionGap = 18f
        Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, sectionGap))
        composer.startReplaceGroup(-2077024732)
        val seasonCount = seasons.size
        val empty = ComposerSentinels.EMPTY
        // The season row appears only with two or more seasons. With one season, the Z group is
        // still opened and closed.
        if (seasonCount > 1) {
            TextComponents.Text("SEASONS", null, BrowseColors.secondaryText, Dimens.sp(11), null, null, font, Dimens.sp(2), null, null, 0L, 0, false, 0, 0, null,
                null, composer, 14159238, 0, 130866)
            val itemGap = 8f
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, itemGap))
            val arrangement = SpacedArrangement(itemGap)
            composer.startReplaceGroup(-2077015679)
            // SeasonRowItems is rebuilt when composer.changedInstance(seasons) is true, when seasonIndex's group equals 256
            // (the higher value of the 0x380 group), or when onSeasonSelected's group equals 131072
            // (the higher value of 0x70000). Example: a call where composer.changed(seasonIndex) returns
            // true puts 256 into that group, so SeasonRowItems is rebuilt with the current seasonIndex.
            val invalid = composer.changedInstance(seasons) or ((dirty and 0x380) == 256) or ((0x70000 and dirty) == 131072)
            var slot = composer.rememberedValue()
            if (invalid || slot == empty) {
                slot = SeasonRowItems(seasonIndex, onSeasonSelected, seasons)
                composer.updateRememberedValue(slot)
            }
            val seasonRow = slot as IndexCallback
            composer.end(false)
            FocusTraversal.c(null, null, null, false, arrangement, null, null, false, seasonRow, composer, 24576)
            Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, sectionGap))
        }
        composer.end(false)
        // seasons.getOrNull is called with seasonIndex. When it yields null, the label is just
        // "EPISODES". A season whose name is blank is labelled "Season " followed by its number.
        val season = seasons.getOrNull(seasonIndex)
        val suffix = if (season != null) {
            val seasonName = season.name
            " \u00b7 " + (if (seasonName.isBlank()) "Season " + season.number else seasonName)
        } else ""
        TextComponents.Text("EPISODES" + suffix, null, BrowseColors.secondaryText, Dimens.sp(11), null, null, font, Dimens.sp(2), null, null, 0L, 0, false, 0, 0,
            null, null, composer, 14159232, 0, 130866)
        val listGap = 8f
        Dimens.spacer(composer, androidx.compose.foundation.layout.c.e(base, listGap))
        composer.startReplaceGroup(-2076991526)
        var slot = composer.rememberedValue()
        if (slot == empty) {
            slot = FocusHandle()
            composer.updateRememberedValue(slot)
        }
        val focusRequester = slot as FocusHandle
        composer.end(false)
        composer.startReplaceGroup(-2076984066)
        // EpisodeFocusEffect captures episodes and the focusRequester kept in the slot above. It is rebuilt when
        // composer.changedInstance(episodes) is true and passed to Effects.launchedEffect keyed on episodes.
        val episodesChanged = composer.changedInstance(episodes)
        slot = composer.rememberedValue()
        if (episodesChanged || slot == empty) {
            slot = EpisodeFocusEffect(episodes, focusRequester, null)
            composer.updateRememberedValue(slot)
        }
        val focusEffect = slot as SuspendBlock
        composer.end(false)
        Effects.launchedEffect(composer, focusEffect, episodes)
        // Loading wins over content: with loading true, the list is not emitted even if episodes
        // has items. Otherwise, an empty episodes shows "No episodes found".
        if (loading) {
            composer.startReplaceGroup(-2076979543)
            BrowseWidgets.spinner(null, composer, 0)
            composer.end(false)
        } else if (episodes.isNotEmpty()) {
            composer.startReplaceGroup(38261843)
            val arrangement = SpacedArrangement(listGap)
            val listModifier = androidx.compose.foundation.layout.c.d(base, 0.7f)
            composer.startReplaceGroup(-2076970769)
            // EpisodeListItems is rebuilt when episodes changes or when onEpisodeClick's group equals 1048576,
            // the higher value of the 0x380000 group. It receives the same focusRequester object as
            // EpisodeFocusEffect.
            val invalid = composer.changedInstance(episodes) or ((dirty and 0x380000) == 1048576)
            slot = composer.rememberedValue()
            if (invalid || slot == empty) {
                slot = EpisodeListItems(episodes, focusRequester, onEpisodeClick, 2)
                composer.updateRememberedValue(slot)
            }
            val episodeList = slot as IndexCallback
            composer.end(false)
            FocusTraversal.a(listModifier, null, null, false, arrangement, null, null, false, episodeList, composer, 24582, 238)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-2076977892)
            BrowseWidgets.message("No episodes found", null, composer, 6)
            composer.end(false)
        }
        composer.end(true)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // SeriesDetailsRestart receives all seven arguments and the original changed.
        restartScope.block = SeriesDetailsRestart(series, seasons, seasonIndex, episodes, loading, onSeasonSelected, onEpisodeClick, changed)
    }
}
/**
 * Top-level browse screen for one StreamKind. On its first pass it creates slots for every piece of
 * state: loading, error, alert, categories, lists, selection, search, series details and lock. It
 * builds effect and callback objects that capture those refs. It then lays out a root box holding a
 * progress view, the sidebar-and-grid row or the error text. After that come the series panel, lock
 * dialog, opening overlay and alert when their state is set. onOpenPlayer and categoryFilter are
 * only forwarded to objects built here.
 */
@Suppress("UNCHECKED_CAST")
fun BrowseScreen(kind: StreamKind, onOpenPlayer: ClickCallback, categoryFilter: IndexCallback?, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1363670486)
    var dirty = changed
    if ((changed and 6) == 0) dirty = (if (composer.changed(kind)) 4 else 2) or changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changedInstance(onOpenPlayer)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.changedInstance(categoryFilter)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val dataSource = ActiveSession.dataSource!!
        var slot = composer.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        // The ScopeHolder is built from the context that Effects.createScope returns and stored
        // once. Its scope is the scope handed to Dispatch.L and to the callbacks below.
        if (slot == empty) {
            val context = Effects.createScope(composer)
            val holder = ScopeHolder(context)
            composer.updateRememberedValue(holder)
            slot = holder
        }
        val scope = (slot as ScopeHolder).scope
        val isMovie = kind == StreamKind.MOVIE
        composer.startReplaceGroup(528384289)
        slot = composer.rememberedValue()
        val policy = EqualityPolicy.STRUCTURAL
        // loadingState starts true, so the root shows BrowseWidgets.spinner until some writer sets it to false.
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(true, policy)
            composer.updateRememberedValue(slot)
        }
        val loadingState = slot as MutableStateRef<Boolean>
        slot = ComposeSteps.nextRemembered(528385930, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(null, policy)
            composer.updateRememberedValue(slot)
        }
        val errorState = slot as MutableStateRef<String?>
        slot = ComposeSteps.nextRemembered(528387978, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(null, policy)
            composer.updateRememberedValue(slot)
        }
        val alertState = slot as MutableStateRef<String?>
        slot = ComposeSteps.nextRemembered(528390072, composer, false)
        val emptyList = emptyList<Nothing>()
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val categoryState = slot as MutableStateRef<List<Category>>
        slot = ComposeSteps.nextRemembered(528398232, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val allCategoriesState = slot as MutableStateRef<List<Category>>
        slot = ComposeSteps.nextRemembered(528410013, composer, false)
        if (slot == empty) {
            // The starting category is read from MediaCache for this kind only when the slot is
            // first filled; later passes keep the stored ref.
            val lastCategory = if (isMovie) MediaCache.lastMovieCategory else MediaCache.lastSeriesCategory
            // A search is never restored as the starting category
            slot = StateFactory.mutableStateOf(if (lastCategory == "__search__") null else lastCategory, policy)
            composer.updateRememberedValue(slot)
        }
        val selectedCategoryState = slot as MutableStateRef<String?>
        composer.end(false)
        val selectedCategory = selectedCategoryState.value
        composer.startReplaceGroup(528423518)
        slot = composer.rememberedValue()
        // SelectedCategoryEffect is built once over selectedCategoryState and passed to Effects.launchedEffect keyed
        // on the current selected category value.
        if (slot == empty) {
            slot = SelectedCategoryEffect(selectedCategoryState, null)
            composer.updateRememberedValue(slot)
        }
        val rememberCategory = slot as SuspendBlock
        composer.end(false)
        Effects.launchedEffect(composer, rememberCategory, selectedCategory)
        composer.startReplaceGroup(528434634)
        slot = composer.rememberedValue()
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(null, policy)
            composer.updateRememberedValue(slot)
        }
        val focusedCategoryState = slot as MutableStateRef<Any?>
        slot = ComposeSteps.nextRemembered(528436622, composer, false)
        if (slot == empty) {
            // Movie and series lists are seeded from MediaCache only for the matching kind. The
            // other list starts empty, so a movie screen starts with no series.
            slot = StateFactory.mutableStateOf(if (isMovie) MediaCache.movies else emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val movieState = slot as MutableStateRef<List<Movie>>
        slot = ComposeSteps.nextRemembered(528439856, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(if (!isMovie) MediaCache.series else emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val seriesState = slot as MutableStateRef<List<Series>>
        slot = ComposeSteps.nextRemembered(528442996, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptySet<Nothing>(), policy)
            composer.updateRememberedValue(slot)
        }
        val favoriteIdsState = slot as MutableStateRef<Set<*>>
        slot = ComposeSteps.nextRemembered(528451349, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val searchResultsState = slot as MutableStateRef<List<*>>
        slot = ComposeSteps.nextRemembered(528453794, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(false, policy)
            composer.updateRememberedValue(slot)
        }
        val categoryLoadingState = slot as MutableStateRef<Boolean>
        slot = ComposeSteps.nextRemembered(528455522, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(false, policy)
            composer.updateRememberedValue(slot)
        }
        val openingState = slot as MutableStateRef<Boolean>
        slot = ComposeSteps.nextRemembered(528459242, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(null, policy)
            composer.updateRememberedValue(slot)
        }
        val selectedSeriesState = slot as MutableStateRef<Series?>
        slot = ComposeSteps.nextRemembered(528461238, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val seasonsState = slot as MutableStateRef<List<Season>>
        slot = ComposeSteps.nextRemembered(528463902, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(0, policy)
            composer.updateRememberedValue(slot)
        }
        val seasonIndexState = slot as MutableStateRef<Int>
        slot = ComposeSteps.nextRemembered(528465559, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(emptyList, policy)
            composer.updateRememberedValue(slot)
        }
        val episodesState = slot as MutableStateRef<List<Episode>>
        slot = ComposeSteps.nextRemembered(528468130, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(false, policy)
            composer.updateRememberedValue(slot)
        }
        val episodesLoadingState = slot as MutableStateRef<Boolean>
        slot = ComposeSteps.nextRemembered(528469791, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf("", policy)
            composer.updateRememberedValue(slot)
        }
        val searchQueryState = slot as MutableStateRef<String>
        slot = ComposeSteps.nextRemembered(528471564, composer, false)
        if (slot == empty) {
            slot = StateFactory.mutableStateOf(null, policy)
            composer.updateRememberedValue(slot)
        }
        val lockedCategoryState = slot as MutableStateRef<Category?>
        slot = ComposeSteps.nextRemembered(528473693, composer, false)
        if (slot == empty) {
            slot = FocusHandle()
            composer.updateRememberedValue(slot)
        }
        val searchFocusRequester = slot as FocusHandle
        composer.end(false)
        // keyboard may be null; it is cast to DelegatingSoftwareKeyboardController only inside onMovieSelected and onSeriesSelected.
        // focusManager is cast to FocusManager here and must not be null.
        val keyboard = composer.consume(LocalSoftwareKeyboardController) as SoftwareKeyboardController?
        val focusManager = composer.consume(LocalFocusManager) as FocusManager
        val seriesOpen = selectedSeriesState.value != null
        composer.startReplaceGroup(528487829)
        slot = composer.rememberedValue()
        if (slot == empty) {
            slot = ClearStateAction(selectedSeriesState, 10)
            composer.updateRememberedValue(slot)
        }
        val closeSeries = slot as ClickCallback
        composer.end(false)
        // Effects.backHandler receives whether a series panel is open, along with a ClearStateAction over
        // selectedSeriesState with tag 10 that is built once.
        Effects.backHandler(seriesOpen, closeSeries, composer, 48, 0)
        val categoryKey = selectedCategoryState.value
        composer.startReplaceGroup(528496897)
        val keyboardChanged = composer.changed(keyboard)
        slot = composer.rememberedValue()
        // SearchFocusEffect captures keyboard, selectedCategoryState, searchFocusRequester and
        // searchResultsState. It is rebuilt when composer.changed(keyboard) is true and keyed on the
        // selected category value.
        if (keyboardChanged || slot == empty) {
            slot = SearchFocusEffect(keyboard, selectedCategoryState, searchFocusRequester, searchResultsState, null)
            composer.updateRememberedValue(slot)
        }
        val categoryEffect = slot as SuspendBlock
        composer.end(false)
        Effects.launchedEffect(composer, categoryEffect, categoryKey)
        val query = searchQueryState.value
        val searchCategory = selectedCategoryState.value
        composer.startReplaceGroup(528515599)
        val sourceChanged = composer.changedInstance(dataSource)
        slot = composer.rememberedValue()
        // SearchTask is rebuilt only when dataSource changes. Effects.launchedEffect receives both the
        // query and the selected category as keys.
        if (sourceChanged || slot == empty) {
            slot = SearchTask(selectedCategoryState, searchQueryState, searchResultsState, categoryLoadingState, dataSource, null)
            composer.updateRememberedValue(slot)
        }
        val searchEffect = slot as SuspendBlock
        composer.end(false)
        Effects.launchedEffect(composer, searchEffect, query, searchCategory)
        composer.startReplaceGroup(528588144)
        slot = composer.rememberedValue()
        // After CategoryLoader's load is handed to Dispatch.L, true is stored in the slot. On later
        // passes the slot no longer holds ComposerSentinels.EMPTY, so it is not handed over again
        // while the slot lives.
        if (slot == empty) {
            // Initial load runs once per composition entry
            Dispatch.L(scope, null, null, { CategoryLoader(favoriteIdsState, isMovie, dataSource, categoryFilter, kind, loadingState, errorState, allCategoriesState,
                categoryState, selectedCategoryState, movieState, categoryLoadingState, seriesState, searchResultsState).load() }, 3)
            slot = true
            composer.updateRememberedValue(slot)
        }
        composer.end(false)
        composer.startReplaceGroup(528752855)
        val resumeInvalid = composer.changed(keyboard) or composer.changedInstance(focusManager) or composer.changedInstance(scope) or composer.changedInstance(dataSource)
        slot = composer.rememberedValue()
        // SeriesReopenTask is rebuilt when keyboard, focusManager, scope or dataSource changes, and it is
        // passed to Effects.launchedEffect with key Unit.
        if (resumeInvalid || slot == empty) {
            slot = SeriesReopenTask(keyboard, focusManager, scope, openingState, dataSource, seasonsState, seasonIndexState, episodesState,
                selectedSeriesState, alertState, null)
            composer.updateRememberedValue(slot)
        }
        val resumeEffect = slot as SuspendBlock
        composer.end(false)
        Effects.launchedEffect(composer, resumeEffect, Unit)
        val results = searchResultsState.value
        val base = ModifierCompanion
        val fillMax = androidx.compose.foundation.layout.c.c
        val backgroundColor = BrowseColors.background
        val rectangle = ShapeDefaults.rectangle
        val rootModifier = androidx.compose.foundation.BackgroundKt.background(fillMax, backgroundColor, rectangle)
        val topStart = Alignments.topStart
        val rootPolicy = BoxLayout.measurePolicy(topStart, false)
        val rootHash = composer.P
        val rootLocals = composer.currentLocalMap()
        val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
        val constructor = UiNodeSetters.constructor
        val applier = composer.a
        if (applier !is UiApplier) {
            ComposeErrors.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.O) composer.createNode(constructor) else composer.useNode()
        val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
        updateIfChanged(composer, setMeasurePolicy, rootPolicy)
        val setLocals = UiNodeSetters.setLocals
        updateIfChanged(composer, setLocals, rootLocals)
        val setHash = UiNodeSetters.setKeyHash
        if (composer.O || composer.rememberedValue() != rootHash) CacheKeys.setCompositeKeyHash(rootHash, composer, rootHash, setHash)
        val setModifier = UiNodeSetters.setModifier
        updateIfChanged(composer, setModifier, rootMaterialized)
        // There are three exclusive states. loadingState true shows BrowseWidgets.spinner. Otherwise, the row is
        // shown when there is no error or more than one category. Only an error with at most one
        // category shows the message. Example: errorState "x" with 3 categories still shows the
        // row; with 1 category it shows "x".
        if (loadingState.value) {
            composer.startReplaceGroup(-282111957)
            BrowseWidgets.spinner(null, composer, 0)
            composer.end(false)
        } else if (errorState.value == null || categoryState.value.size > 1) {
            composer.startReplaceGroup(-282101681)
            val rowPolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.start, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.currentLocalMap()
            val rowModifier = ModifierMaterializer.materialize(composer, fillMax)
            if (applier !is UiApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.O) composer.createNode(constructor) else composer.useNode()
            updateIfChanged(composer, setMeasurePolicy, rowPolicy)
            updateIfChanged(composer, setLocals, rowLocals)
            if (composer.O || composer.rememberedValue() != rowHash) CacheKeys.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
            updateIfChanged(composer, setModifier, rowModifier)
            // The sidebar is 230 wide, fills the height, and uses BrowseColors.sidePanel with 10 of padding and 4
            // between items.
            val sidebarWidth = androidx.compose.foundation.layout.c.k(base, 230f)
            val fillHeight = androidx.compose.foundation.layout.c.b
            val sidebar = androidx.compose.foundation.layout.a.f(androidx.compose.foundation.BackgroundKt.background(sidebarWidth.g(fillHeight), BrowseColors.sidePanel, rectangle), 10f)
            val sidebarArrangement = SpacedArrangement(4f)
            composer.startReplaceGroup(949727237)
            val sidebarInvalid = composer.changed(isMovie) or composer.changedInstance(scope) or composer.changedInstance(dataSource)
            slot = composer.rememberedValue()
            // CategorySidebarItems is rebuilt when isMovie, scope or dataSource changes. It receives the category,
            // focus, lock, search and list states.
            if (sidebarInvalid || slot == empty) {
                slot = CategorySidebarItems(categoryState, isMovie, scope, dataSource, selectedCategoryState, focusedCategoryState, lockedCategoryState,
                    searchQueryState, movieState, categoryLoadingState, seriesState, searchResultsState)
                composer.updateRememberedValue(slot)
            }
            val sidebarContent = slot as IndexCallback
            composer.end(false)
            FocusTraversal.a(sidebar, null, null, false, sidebarArrangement, null, null, false, sidebarContent, composer, 24582, 238)
            val contentArea = RowScopeInstance.weight().g(fillHeight)
            val contentPadding = 16f
            val content = androidx.compose.foundation.layout.a.f(contentArea, contentPadding)
            val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.currentLocalMap()
            val columnModifier = ModifierMaterializer.materialize(composer, content)
            if (applier !is UiApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.O) composer.createNode(constructor) else composer.useNode()
            updateIfChanged(composer, setMeasurePolicy, columnPolicy)
            updateIfChanged(composer, setLocals, columnLocals)
            if (composer.O || composer.rememberedValue() != columnHash) CacheKeys.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            updateIfChanged(composer, setModifier, columnModifier)
            composer.startReplaceGroup(354424432)
            // The search field exists only while "__search__" is selected. It carries
            // searchFocusRequester, the same object that SearchFocusEffect received.
            if (selectedCategoryState.value == "__search__") {
                val searchText = searchQueryState.value
                val fieldModifier = androidx.compose.ui.focus.FocusModifierKt.focusRequester(androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.d(base,
                    1.0f), 0.0f, 0.0f, 0.0f, 14f, 7), searchFocusRequester)
                composer.startReplaceGroup(354440749)
                val keyboardInvalid = composer.changed(keyboard)
                slot = composer.rememberedValue()
                if (keyboardInvalid || slot == empty) {
                    // SearchFocusChangeHandler(6, keyboard) is passed as the focus-change handler and is rebuilt when
                    // keyboard changes.
                    slot = SearchFocusChangeHandler(6, keyboard)
                    composer.updateRememberedValue(slot)
                }
                val onFocusChanged = slot as IndexCallback
                composer.end(false)
                val focusModifier = androidx.compose.ui.focus.FocusModifierKt.onFocusChanged(fieldModifier, onFocusChanged)
                val white = BrowseColors.white
                val placeholderColor = BrowseColors.placeholder
                val textColor = BrowseColors.text
                val unspecified = cf.g
                val colorScheme = composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme
                var cachedColors = colorScheme.K
                composer.startReplaceGroup(1540400102)
                // The default color set is built only while colorScheme.K is null, and is then
                // stored there. Each entry comes from ColorSchemes.colorAt with the index shown, some at 0.38 or
                // 0.12 alpha.
                if (cachedColors == null) {
                    val transparent = cf.f
                    cachedColors = TextFieldColors(ColorSchemes.colorAt(colorScheme, 18), ColorSchemes.colorAt(colorScheme, 18), cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 18), transparent,
                        transparent, transparent, transparent, ColorSchemes.colorAt(colorScheme, 26), ColorSchemes.colorAt(colorScheme, 2), composer.consume(LocalTextSelectionColors) as TextSelectionColors, ColorSchemes.colorAt(colorScheme, 26),
                        ColorSchemes.colorAt(colorScheme, 24), cf.b(0.12f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 2), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 2), ColorSchemes.colorAt(colorScheme, 26), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 2), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 18)), ColorSchemes.colorAt(colorScheme, 2), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 19)), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19), ColorSchemes.colorAt(colorScheme, 19),
                        cf.b(0.38f, ColorSchemes.colorAt(colorScheme, 19)), ColorSchemes.colorAt(colorScheme, 19))
                    colorScheme.K = cachedColors
                }
                composer.end(false)
                // 16L marks an unspecified color, which falls back to the theme default
                val fieldColors = TextFieldColors(
                    if (textColor != 16L) textColor else cachedColors.a,
                    if (textColor != 16L) textColor else cachedColors.b,
                    if (unspecified != 16L) unspecified else cachedColors.c,
                    if (unspecified != 16L) unspecified else cachedColors.d,
                    if (unspecified != 16L) unspecified else cachedColors.e,
                    if (unspecified != 16L) unspecified else cachedColors.f,
                    if (unspecified != 16L) unspecified else cachedColors.g,
                    if (unspecified != 16L) unspecified else cachedColors.h,
                    if (white != 16L) white else cachedColors.i,
                    if (unspecified != 16L) unspecified else cachedColors.j,
                    cachedColors.k,
                    if (white != 16L) white else cachedColors.l,
                    if (placeholderColor != 16L) placeholderColor else cachedColors.m,
                    if (unspecified != 16L) unspecified else cachedColors.n,
                    if (unspecified != 16L) unspecified else cachedColors.o,
                    if (unspecified != 16L) unspecified else cachedColors.p,
                    if (unspecified != 16L) unspecified else cachedColors.q,
                    if (unspecified != 16L) unspecified else cachedColors.r,
                    if (unspecified != 16L) unspecified else cachedColors.s,
                    if (unspecified != 16L) unspecified else cachedColors.t,
                    if (unspecified != 16L) unspecified else cachedColors.u,
                    if (unspecified != 16L) unspecified else cachedColors.v,
                    if (unspecified != 16L) unspecified else cachedColors.w,
                    if (unspecified != 16L) unspecified else cachedColors.x,
                    if (unspecified != 16L) unspecified else cachedColors.y,
                    if (unspecified != 16L) unspecified else cachedColors.z,
                    if (unspecified != 16L) unspecified else cachedColors.A,
                    if (unspecified != 16L) unspecified else cachedColors.B,
                    if (unspecified != 16L) unspecified else cachedColors.C,
                    if (unspecified != 16L) unspecified else cachedColors.D,
                    if (unspecified != 16L) unspecified else cachedColors.E,
                    if (unspecified != 16L) unspecified else cachedColors.F,
                    if (unspecified != 16L) unspecified else cachedColors.G,
                    if (unspecified != 16L) unspecified else cachedColors.H,
                    if (unspecified != 16L) unspecified else cachedColors.I,
                    if (unspecified != 16L) unspecified else cachedColors.J,
                    if (unspecified != 16L) unspecified else cachedColors.K,
                    if (unspecified != 16L) unspecified else cachedColors.L,
                    if (unspecified != 16L) unspecified else cachedColors.M,
                    if (unspecified != 16L) unspecified else cachedColors.N,
                    if (unspecified != 16L) unspecified else cachedColors.O,
                    if (unspecified != 16L) unspecified else cachedColors.P,
                    if (unspecified != 16L) unspecified else cachedColors.Q)
                composer.startReplaceGroup(354428651)
                slot = composer.rememberedValue()
                if (slot == empty) {
                    // QueryChangeHandler(searchQueryState, 3) is built once and passed to tR.a as the handler for
                    // query changes.
                    slot = QueryChangeHandler(searchQueryState, 3)
                    composer.updateRememberedValue(slot)
                }
                val onQueryChange = slot as IndexCallback
                composer.end(false)
                tR.a(searchText, onQueryChange, focusModifier, false, false, null, TextStyleDefaults.Default, null, null, null, null, null, null, false, null,
                    null, null, true, 0, 0, null, null, fieldColors, composer, 1572912, 12582912, 0)
            }
            composer.end(false)
            // Empty states are checked in order: category loading first, then the search case,
            // then favorites and recents per kind, then a generic empty list. Example: on a series
            // screen with category "12" and an empty seriesState, every specific check fails and
            // the last else shows "Nothing here". On a movie screen, a search category with
            // results skips the fifth check and reaches the grid even if movieState is empty.
            if (categoryLoadingState.value) {
                composer.startReplaceGroup(354457929)
                BrowseWidgets.spinner(null, composer, 0)
                composer.end(false)
            } else if (selectedCategoryState.value != "__search__" || results.isNotEmpty()) {
                if (selectedCategoryState.value == "__fav__" && isMovie && movieState.value.isEmpty()) {
                    composer.startReplaceGroup(354467265)
                    BrowseWidgets.message("No favorite movies yet", null, composer, 6)
                    composer.end(false)
                } else if (selectedCategoryState.value == "__fav__" && !isMovie && seriesState.value.isEmpty()) {
                    composer.startReplaceGroup(354471201)
                    BrowseWidgets.message("No favorite series yet", null, composer, 6)
                    composer.end(false)
                } else if (selectedCategoryState.value == "__recent__" && isMovie && movieState.value.isEmpty()) {
                    composer.startReplaceGroup(354475070)
                    BrowseWidgets.message("Nothing watched yet", null, composer, 6)
                    composer.end(false)
                } else if (selectedCategoryState.value == "__recent__" && !isMovie && seriesState.value.isEmpty()) {
                    composer.startReplaceGroup(354479006)
                    BrowseWidgets.message("Nothing watched yet", null, composer, 6)
                    composer.end(false)
                } else if (selectedCategoryState.value != "__search__" && isMovie && movieState.value.isEmpty()) {
                    composer.startReplaceGroup(354482775)
                    BrowseWidgets.message("Nothing here", null, composer, 6)
                    composer.end(false)
                } else if (selectedCategoryState.value == "__search__" || isMovie || seriesState.value.isNotEmpty()) {
                    composer.startReplaceGroup(-1895688326)
                    val gridCells = GridCells()
                    val gap = contentPadding
                    val horizontalGap = SpacedArrangement(gap)
                    val verticalGap = SpacedArrangement(gap)
                    composer.startReplaceGroup(354498882)
                    // PosterGridItems is rebuilt when results, keyboard, focusManager, scope, dataSource or
                    // isMovie changes, or when onOpenPlayer's group equals 32, the higher value of
                    // the 0x70 group.
                    val gridInvalid = composer.changedInstance(results) or composer.changed(keyboard) or composer.changedInstance(focusManager) or composer.changedInstance(scope) or
                        composer.changedInstance(dataSource) or ((dirty and 0x70) == 32) or composer.changed(isMovie)
                    slot = composer.rememberedValue()
                    if (gridInvalid || slot == empty) {
                        slot = PosterGridItems(results, isMovie, selectedCategoryState, keyboard, focusManager, scope, dataSource, onOpenPlayer, openingState,
                            seasonsState, seasonIndexState, episodesState, selectedSeriesState, alertState, allCategoriesState, movieState,
                            favoriteIdsState, categoryLoadingState, seriesState, searchResultsState)
                        composer.updateRememberedValue(slot)
                    }
                    val gridContent = slot as IndexCallback
                    composer.end(false)
                    // LazyGridKt.LazyVerticalGrid receives the GridCells with a gap of 16 in both directions.
                    LazyGridKt.LazyVerticalGrid(gridCells, null, null, null, false, verticalGap, horizontalGap, null, false, gridContent, composer, 1769472)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(354486487)
                    BrowseWidgets.message("Nothing here", null, composer, 6)
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(354462032)
                BrowseWidgets.message(if (searchQueryState.value.isBlank()) "Type to search movies & series" else "No results", null, composer,
                    0)
                composer.end(false)
            }
            // Closes the column node, then the row node, then the group opened for this branch.
            composer.end(true)
            composer.end(true)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-282109838)
            // This branch is reached only when errorState held a non-null value in the check above
            // and there was at most one category.
            val message = errorState.value!!
            BrowseWidgets.message(message, null, composer, 0)
            composer.end(false)
        }
        val selectedSeries = selectedSeriesState.value
        composer.startReplaceGroup(-281921156)
        // The series panel is emitted after the main content whenever a series is selected.
        // Passing changed as 0 leaves every group empty, so SeriesDetails queries the composer for
        // each argument itself.
        if (selectedSeries != null) {
            val seasons = seasonsState.value
            val seasonIndex = seasonIndexState.value
            val episodes = episodesState.value
            val episodesLoading = episodesLoadingState.value
            composer.startReplaceGroup(949913106)
            val seasonInvalid = composer.changedInstance(scope) or composer.changedInstance(dataSource)
            slot = composer.rememberedValue()
            // SeasonClickHandler, passed as onSeasonSelected, is rebuilt on a scope or dataSource change. EpisodeClickHandler,
            // passed as onEpisodeClick, is also rebuilt on a change of keyboard, focusManager, the
            // onOpenPlayer group or the series itself.
            if (seasonInvalid || slot == empty) {
                slot = SeasonClickHandler(scope, selectedSeriesState, seasonsState, seasonIndexState, episodesLoadingState, episodesState, dataSource)
                composer.updateRememberedValue(slot)
            }
            val onSeasonSelected = slot as IndexCallback
            composer.end(false)
            composer.startReplaceGroup(949914623)
            val episodeInvalid = composer.changed(keyboard) or composer.changedInstance(focusManager) or composer.changedInstance(scope) or composer.changedInstance(dataSource) or
                ((dirty and 0x70) == 32) or composer.changed(selectedSeries)
            slot = composer.rememberedValue()
            if (episodeInvalid || slot == empty) {
                slot = EpisodeClickHandler(selectedSeries, keyboard, focusManager, scope, openingState, onOpenPlayer, dataSource, allCategoriesState, seasonIndexState, alertState)
                composer.updateRememberedValue(slot)
            }
            val onEpisodeClick = slot as IndexCallback
            composer.end(false)
            SeriesDetails(selectedSeries, seasons, seasonIndex, episodes, episodesLoading, onSeasonSelected, onEpisodeClick, composer, 0)
        }
        composer.end(false)
        val lockedCategory = lockedCategoryState.value
        composer.startReplaceGroup(-281908020)
        // A locked category shows BrowseWidgets.pinDialog with the account's parental PIN, which is null when no
        // account is published. CategoryUnlockHandler is rebuilt when lockedCategory, isMovie, scope or dataSource
        // changes. The dismiss ClearStateAction over lockedCategoryState with tag 12 is built once.
        if (lockedCategory != null) {
            val profile = ActiveSession.session
            val pin = if (profile != null) profile.parentalPassword else null
            composer.startReplaceGroup(949922438)
            val unlockInvalid = composer.changed(lockedCategory) or composer.changed(isMovie) or composer.changedInstance(scope) or composer.changedInstance(dataSource)
            slot = composer.rememberedValue()
            if (unlockInvalid || slot == empty) {
                slot = CategoryUnlockHandler(scope, selectedCategoryState, searchQueryState, movieState, categoryLoadingState, seriesState, searchResultsState,
                    focusedCategoryState, lockedCategoryState, dataSource, lockedCategory, isMovie)
                composer.updateRememberedValue(slot)
            }
            val onUnlock = slot as ClickCallback
            slot = ComposeSteps.nextRemembered(949934548, composer, false)
            if (slot == empty) {
                slot = ClearStateAction(lockedCategoryState, 12)
                composer.updateRememberedValue(slot)
            }
            val onDismiss = slot as ClickCallback
            composer.end(false)
            BrowseWidgets.pinDialog(pin, onUnlock, onDismiss, composer, 384)
        }
        composer.end(false)
        composer.startReplaceGroup(-281889345)
        // While openingState is true, a full-size box in backgroundColor at 0.7 alpha holding BrowseWidgets.spinner
        // is added. It is a full node and closes with its own r(true).
        if (openingState.value) {
            val overlay = androidx.compose.foundation.BackgroundKt.background(fillMax, cf.b(0.7f, backgroundColor), rectangle)
            val overlayPolicy = BoxLayout.measurePolicy(topStart, false)
            val overlayHash = composer.P
            val overlayLocals = composer.currentLocalMap()
            val overlayModifier = ModifierMaterializer.materialize(composer, overlay)
            if (applier !is UiApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.O) composer.createNode(constructor) else composer.useNode()
            updateIfChanged(composer, setMeasurePolicy, overlayPolicy)
            updateIfChanged(composer, setLocals, overlayLocals)
            if (composer.O || composer.rememberedValue() != overlayHash) CacheKeys.setCompositeKeyHash(overlayHash, composer, overlayHash, setHash)
            updateIfChanged(composer, setModifier, overlayModifier)
            BrowseWidgets.spinner(null, composer, 0)
            composer.end(true)
        }
        composer.end(false)
        val alert = alertState.value
        composer.startReplaceGroup(-281885325)
        slot = composer.rememberedValue()
        if (slot == empty) {
            slot = ClearStateAction(alertState, 11)
            composer.updateRememberedValue(slot)
        }
        val dismissAlert = slot as ClickCallback
        composer.end(false)
        // BrowseWidgets.alert is always emitted with the current alert, null included, along with a ClearStateAction over
        // alertState with tag 11.
        BrowseWidgets.alert(alert, dismissAlert, composer, 390)
        composer.end(true)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // BrowseRestart receives kind, onOpenPlayer, categoryFilter, the original changed and tag 4.
        restartScope.block = BrowseRestart(kind, onOpenPlayer, categoryFilter, changed, 4)
    }
}
/**
 * Hides the keyboard when there is one, which must then be a DelegatingSoftwareKeyboardController, and calls a(8, true, true)
 * on focusManager, which must be an androidx.compose.ui.focus.b. It then sets openingState to
 * true, so BrowseScreen adds its overlay. Finally it hands an SeriesOpenTask built from seasonIndex, series,
 * dataSource and the state refs to Dispatch.L on scope.
 */
fun onSeriesSelected(keyboard: SoftwareKeyboardController?, focusManager: FocusManager, scope: CoroutineScope, openingState: MutableStateRef<Boolean>, dataSource: TvDataSource, seasonsState: MutableStateRef<*>, seasonIndexState: MutableStateRef<*>, episodesState: MutableStateRef<*>, selectedSeriesState: MutableStateRef<*>, alertState: MutableStateRef<*>, series: Series, seasonIndex: Int) { if (keyboard != null) (keyboard as DelegatingSoftwareKeyboardController).hide(); (focusManager as androidx.compose.ui.focus.b).a(8, true, true); setStateFlag(openingState, true); Dispatch.L(scope, null, null, SeriesOpenTask(seasonIndex, series, dataSource, seasonsState, seasonIndexState, episodesState, selectedSeriesState, openingState, alertState, null), 3) }
/**
 * Fills the list for categoryId. Three ids are special: "__search__" only clears
 * searchResultsState, while "__fav__" and "__recent__" read from FavoriteRepository for the active
 * profile and kind. Any other id is a regular category. A hit in MediaCache.movieCache or
 * seriesCache is applied at once, and the method returns without ever setting loadingState true. A
 * miss fetches the list and stores it in the state, in MediaCache.movies or series, and in the
 * per-category cache. The method always returns Unit.
 */
suspend fun loadCategoryItems(isMovie: Boolean, moviesState: MutableStateRef<List<Movie>>, loadingState: MutableStateRef<Boolean>, seriesState: MutableStateRef<List<Series>>, searchResultsState: MutableStateRef<List<*>>, dataSource: TvDataSource, categoryId: String): Any? {
    val empty = emptyList<Nothing>()
    // Regular categories are served from the in-memory cache when possible
    if (categoryId != "__search__" && categoryId != "__fav__" && categoryId != "__recent__") {
        if (isMovie) {
            // The cache-hit path writes false to loadingState even though this call never set it
            // true, so a flag left true earlier is cleared here as well.
            val cached = MediaCache.movieCache.get(categoryId)
            if (cached != null) {
                moviesState.value = cached
                MediaCache.movies = cached
                setStateBoolean(loadingState, false)
                return Unit
            }
        } else {
            val cached = MediaCache.seriesCache.get(categoryId)
            if (cached != null) {
                seriesState.value = cached
                MediaCache.series = cached
                setStateBoolean(loadingState, false)
                return Unit
            }
        }
    }
    // Set to true before any fetch. The false at the end runs after both a success and a caught
    // failure.
    setStateBoolean(loadingState, true)
    try {
        when (categoryId) {
            "__search__" -> searchResultsState.value = empty
            "__fav__" -> if (isMovie) {
                // Favorites and recents are neither looked up in nor written to MediaCache, so
                // every call with these ids reads FavoriteRepository again.
                moviesState.value = FlowCalls.firstValue(FavoriteModelFlow(FavoriteRepository.favoriteDao().observeByKind(FavoriteRepository.profileId(), "MOVIE"), 3)) as List<Movie>
            } else {
                seriesState.value = FlowCalls.firstValue(FavoriteModelFlow(FavoriteRepository.favoriteDao().observeByKind(FavoriteRepository.profileId(), "SERIES"), 4)) as List<Series>
            }
            "__recent__" -> if (isMovie) {
                moviesState.value = FlowCalls.firstValue(FavoriteModelFlow(FavoriteRepository.resumeDao().observeByKind(FavoriteRepository.profileId(), "MOVIE"), 6)) as List<Movie>
            } else {
                seriesState.value = FlowCalls.firstValue(FavoriteModelFlow(FavoriteRepository.resumeDao().observeByKind(FavoriteRepository.profileId(), "SERIES"), 7)) as List<Series>
            }
            else -> if (isMovie) {
                // The fetch goes through Dispatch.a0 with Dispatchers.IO and a MovieCategoryFetch over dataSource
                // and categoryId. The per-category cache is written only after it returns.
                val list = Dispatch.a0(Dispatchers.IO, MovieCategoryFetch(dataSource, categoryId, null)) as List<Movie>
                moviesState.value = list
                MediaCache.movies = list
                MediaCache.movieCache.put(categoryId, list)
            } else {
                val list = Dispatch.a0(Dispatchers.IO, SeriesCategoryFetch(dataSource, categoryId, null)) as List<Series>
                seriesState.value = list
                MediaCache.series = list
                MediaCache.seriesCache.put(categoryId, list)
            }
        }
    } catch (e: Exception) {
        // Any Exception empties only the list for this request: search results for "__search__",
        // otherwise the movie or series list chosen by isMovie. MediaCache keeps whatever it held
        // before.
        if (categoryId == "__search__") {
            searchResultsState.value = empty
        } else if (isMovie) {
            moviesState.value = empty
        } else {
            seriesState.value = empty
        }
    }
    setStateBoolean(loadingState, false)
    return Unit
}
/**
 * Same sequence as onSeriesSelected: keyboard, focus and openingState first, then a
 * MoviePlaybackLoader built over movie, onOpenPlayer, dataSource, allCategoriesState, openingState
 * and alertState is handed to Dispatch.L on scope.
 */
fun onMovieSelected(scope: CoroutineScope, focusManager: FocusManager, onOpenPlayer: ClickCallback, openingState: MutableStateRef<Boolean>, allCategoriesState: MutableStateRef<List<Category>>, alertState: MutableStateRef<String?>, dataSource: TvDataSource, keyboard: SoftwareKeyboardController?, movie: Movie) { if (keyboard != null) (keyboard as DelegatingSoftwareKeyboardController).hide(); (focusManager as androidx.compose.ui.focus.b).a(8, true, true); setStateFlag(openingState, true); Dispatch.L(scope, null, null, { MoviePlaybackLoader(movie, onOpenPlayer, dataSource, allCategoriesState, openingState, alertState).load() }, 3) }
/**
 * Replaces favoriteIdsState with FavoriteRepository.loadFavoriteIds for MOVIE or SERIES and returns
 * Unit.
 */
suspend fun loadFavorites(isMovie: Boolean, favoriteIdsState: MutableStateRef<Set<*>>): Any? {
    val kind = if (isMovie) StreamKind.MOVIE else StreamKind.SERIES
    favoriteIdsState.value = FavoriteRepository.loadFavoriteIds(kind)
    return Unit
}


/**
 * Builds the ExtractedText reported for value: the whole text from value.a.a, startOffset 0, and
 * partialStartOffset -1 with partialEndOffset at the length, which marks the report as the full
 * text rather than a changed range. Selection bounds come from uc0.e and uc0.d applied to value.b.
 * flags is ExtractedText.FLAG_SINGLE_LINE when the text contains no '\n', and 0
 * otherwise.
 */
fun toExtractedText(value: Xb0): ExtractedText {
    val text = ExtractedText()
    val content = value.a.a
    text.text = content
    text.startOffset = 0
    text.partialEndOffset = content.length
    text.partialStartOffset = -1
    val selection = value.b
    text.selectionStart = uc0.e(selection)
    text.selectionEnd = uc0.d(selection)
    text.flags = if (!value.a.a.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return text
}
/**
 * Returns a Boolean state that starts false and is created only when its slot holds
 * ComposerSentinels.EMPTY. A CollectIsFocusedEffect over interactionSource and that state is rebuilt when
 * composer.changed(interactionSource) is true, and is passed to Effects.launchedEffect keyed on
 * interactionSource. The state slot is read before the effect slot.
 */
fun rememberInteractionState(interactionSource: MutableInteractionSource, composer: Composer): MutableStateRef<Boolean> {
    var slot = composer.rememberedValue()
    val empty = ComposerSentinels.EMPTY
    if (slot == empty) {
        slot = StateFactory.mutableStateOf(false, EqualityPolicy.STRUCTURAL)
        composer.updateRememberedValue(slot)
    }
    @Suppress("UNCHECKED_CAST")
    val state = slot as MutableStateRef<Boolean>
    val sourceChanged = composer.changed(interactionSource)
    var effect = composer.rememberedValue()
    if (sourceChanged || effect == empty) {
        effect = CollectIsFocusedEffect(interactionSource, state, null)
        composer.updateRememberedValue(effect)
    }
    Effects.launchedEffect(composer, effect as SuspendBlock, interactionSource)
    return state
}
/**
 * Rounds away from zero and negates: 2.3 gives -3, -2.3 gives 3, 2.0 gives -2 and 0.0 gives 0. The
 * double goes through Float before toInt, so NaN becomes 0 and values beyond the Int range are
 * clamped before the multiplication by -1.
 */
fun toNegatedInt(value: Float): Int { return (if (value >= 0.0f) Math.ceil(value.toDouble()) else Math.floor(value.toDouble())).toFloat().toInt() * -1 }
/**
 * Takes one elapsedRealtime reading shared by every index and counts how many indices make
 * selection.p return true. It returns FallbackOptions with the length and that count; a length
 * of 0 gives FallbackOptions(0, 0).
 */
fun createFallbackOptions(selection: As): FallbackOptions {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val length = selection.length()
    var excluded = 0
    for (index in 0 until length) { if (selection.p(elapsedRealtime, index)) excluded++ }
    return FallbackOptions(length, excluded)
}
/**
 * Returns true when current equals other. It also returns true when current is wrapped in a single
 * outer pair of parentheses and the inside, after trim(), equals other. An
 * empty current matches only an equal other, and a null other never matches.
 */
fun matchesWithOptionalParens(current: String, other: String?): Boolean {
    if (current == other) return true
    if (current.length != 0) {
        // The whole string must be wrapped in one outer pair of parentheses
        var depth = 0
        var index = 0
        while (index < current.length) {
            val ch = current[index]
            // The first character must be '(', or the method returns false at once.
            if (index == 0 && ch != '(') return false
            if (ch == '(') {
                depth++
            } else if (ch == ')') {
                depth--
                if (depth == 0 && index != current.length - 1) return false
            }
            index++
        }
        if (depth == 0) {
            val inner = current.substring(1, current.length - 1)
            return inner.trim() == other
        }
        return false
    }
    return false
}
/**
 * Measures count children using policy, reading main and cross sizes through policy.mainAxisSize
 * and policy.crossAxisSize. Unweighted children are measured first, each given the main space still
 * left. Weighted children then share what remains of mainAxisMax, or of mainAxisMin when the
 * maximum is unbounded, after the fixed sizes and the gaps between weighted children. Entries
 * already present in placeables are reused rather than measured again, and every slot is filled by
 * the end. policy.populateMainAxisPositions then receives the sizes and positions, and
 * policy.placeHelper builds the result.
 */
fun measureWeightedRow(
    policy: RowColumnMeasurePolicy,
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    arrangementSpacing: Int,
    measureScope: MeasureContext,
    measurables: List<*>,
    placeables: Array<Placeable?>,
    count: Int,
): MeasureOutcome {
    val spacing = arrangementSpacing.toLong()
    val mainAxisSizes = IntArray(count)
    var totalWeight = 0.0f
    var weightChildrenCount = 0
    var fixedSpace = 0
    var spaceAfterLast = 0
    var crossAxisSpace = 0
    for (index in 0 until count) {
        val child = measurables[index] as Measurable
        val weight = RowColumnImpl.weight(RowColumnImpl.rowColumnParentData(child))
        if (weight > 0.0f) {
            totalWeight += weight
            weightChildrenCount++
        } else {
            val remaining = mainAxisMax - fixedSpace
            var placeable = placeables[index]
            if (placeable == null) {
                // An unbounded mainAxisMax stays unbounded for the child. Otherwise the child gets
                // the space left, never less than 0.
                val maxSize = if (mainAxisMax == Int.MAX_VALUE) Int.MAX_VALUE else if (remaining < 0) 0 else remaining
                placeable = child.measure(policy.createConstraints(0, maxSize, crossAxisMax, false))
            }
            val mainSize = policy.mainAxisSize(placeable)
            val crossSize = policy.crossAxisSize(placeable)
            mainAxisSizes[index] = mainSize
            var left = remaining - mainSize
            if (left < 0) left = 0
            // Each unweighted child adds its size plus a gap, but the gap is cut to whatever space
            // is left, so a full row adds no further gaps. spaceAfterLast keeps the last gap so it
            // can be taken off when no weighted child follows.
            spaceAfterLast = Math.min(arrangementSpacing, left)
            fixedSpace += mainSize + spaceAfterLast
            crossAxisSpace = Math.max(crossAxisSpace, crossSize)
            placeables[index] = placeable
        }
    }
    val weightedSpace: Int
    if (weightChildrenCount == 0) {
        fixedSpace -= spaceAfterLast
        weightedSpace = 0
    } else {
        // targetSpace is mainAxisMax when bounded and mainAxisMin otherwise.
        // arrangementSpacingTotal counts only the gaps between weighted children, because gaps
        // after unweighted ones are already in fixedSpace.
        val targetSpace = if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin
        val arrangementSpacingTotal = spacing * (weightChildrenCount - 1)
        val remainingToTarget = (targetSpace - fixedSpace - arrangementSpacingTotal).coerceAtLeast(0L)
        // weightUnitSpace is the space per unit of weight. The loop subtracts each child's rounded
        // share from remainder, leaving the rounding loss still to hand out. Example: with
        // remainingToTarget 100 and three weights of 1, each share is 33.33, rounded to 33, and
        // remainder ends at 1.
        val weightUnitSpace = remainingToTarget / totalWeight
        var remainder = remainingToTarget
        for (index in 0 until count) {
            val itemWeight = RowColumnImpl.weight(RowColumnImpl.rowColumnParentData(measurables[index] as Measurable))
            val weightedSize = weightUnitSpace * itemWeight
            try {
                remainder -= Math.round(weightedSize).toLong()
            } catch (e: IllegalArgumentException) {
                // The rethrow keeps e as its cause and puts every intermediate value of the
                // computation into the message.
                throw IllegalArgumentException("This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/297974033 mainAxisMax "
                    + mainAxisMax + "mainAxisMin " + mainAxisMin + "targetSpace " + targetSpace + "arrangementSpacingPx " + spacing
                    + "weightChildrenCount " + weightChildrenCount + "fixedSpace " + fixedSpace + "arrangementSpacingTotal " + arrangementSpacingTotal
                    + "remainingToTarget " + remainingToTarget + "totalWeight " + totalWeight + "weightUnitSpace " + weightUnitSpace
                    + "itemWeight " + itemWeight + "weightedSize " + weightedSize).initCause(e)
            }
        }
        var weightedTotal = 0
        for (index in 0 until count) {
            if (placeables[index] == null) {
                val child = measurables[index] as Measurable
                val data = RowColumnImpl.rowColumnParentData(child)
                val weight = RowColumnImpl.weight(data)
                if (!(weight > 0.0f)) throw IllegalStateException("All weights <= 0 should have placeables")
                // Each weighted child takes one unit of remainder in the direction of its sign
                // until remainder reaches zero. Continuing the example, the first weighted child
                // gets 33 + 1 = 34 and the other two get 33, for a total of 100.
                val remainderUnit = java.lang.Long.signum(remainder)
                remainder -= remainderUnit.toLong()
                val weightedSize = weightUnitSpace * weight
                val childMainAxisSize = Math.max(0, Math.round(weightedSize) + remainderUnit)
                val constraints: Long
                try {
                    // fill is data.b, or true when data is null. With fill, the child is held to
                    // exactly childMainAxisSize; without it, the minimum drops to 0 and only the
                    // maximum applies.
                    val fill = if (data != null) data.b else true
                    val minSize = if (fill && childMainAxisSize != Int.MAX_VALUE) childMainAxisSize else 0
                    constraints = policy.createConstraints(minSize, childMainAxisSize, crossAxisMax, true)
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("This log indicates a hard-to-reproduce Compose issue, modified with additional debugging details. Please help us by adding your experiences to the bug link provided. Thank you for helping us improve Compose. https://issuetracker.google.com/issues/300280216 mainAxisMax "
                        + mainAxisMax + "mainAxisMin " + mainAxisMin + "targetSpace " + targetSpace + "arrangementSpacingPx " + spacing
                        + "weightChildrenCount " + weightChildrenCount + "fixedSpace " + fixedSpace + "arrangementSpacingTotal " + arrangementSpacingTotal
                        + "remainingToTarget " + remainingToTarget + "totalWeight " + totalWeight + "weightUnitSpace " + weightUnitSpace + "weight "
                        + weight + "weightedSize " + weightedSize + "crossAxisDesiredSize nullremainderUnit " + remainderUnit
                        + "childMainAxisSize " + childMainAxisSize).initCause(e)
                }
                val placeable = child.measure(constraints)
                val mainSize = policy.mainAxisSize(placeable)
                val crossSize = policy.crossAxisSize(placeable)
                mainAxisSizes[index] = mainSize
                weightedTotal += mainSize
                crossAxisSpace = Math.max(crossAxisSpace, crossSize)
                placeables[index] = placeable
            }
        }
        // weightedSpace is the weighted sizes plus their gaps, passed to coerceIn with 0 and the
        // space left after fixedSpace.
        weightedSpace = (weightedTotal + arrangementSpacingTotal).toInt().coerceIn(0, mainAxisMax - fixedSpace)
    }
    val mainAxisLayoutSize = fixedSpace + weightedSpace
    // The main size is never below 0 or mainAxisMin, and the cross size is never below
    // crossAxisMin or 0.
    val mainAxisSize = Math.max(if (mainAxisLayoutSize < 0) 0 else mainAxisLayoutSize, mainAxisMin)
    val crossAxisSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0))
    val positions = IntArray(count)
    for (index in 0 until count) {
        positions[index] = 0
    }
    // positions starts zeroed and is passed to policy.populateMainAxisPositions with the main
    // sizes, then to policy.placeHelper with the placeables and final sizes.
    policy.populateMainAxisPositions(mainAxisSize, mainAxisSizes, positions, measureScope)
    return policy.placeHelper(placeables, measureScope, positions, mainAxisSize, crossAxisSize)
}
/**
 * Parses an HTTP/1.x or ICY status line into a protocol, a three-digit code and a message.
 * Example: "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK"; "HTTP/1.0 404" gives HTTP_1_0, 404 and
 * an empty message; "ICY 200 OK" keeps the default HTTP_1_0. Every rejected input throws
 * ProtocolException carrying the whole line.
 */
fun parseStatusLine(statusLine: String): StatusLine {
    val isHttp = statusLine.startsWith("HTTP/1.", false)
    var protocol = Protocol.HTTP_1_0
    var codeStart: Int
    if (isHttp) {
        // After "HTTP/1." come the minor digit at index 7 and a space at index 8. Only '0' and '1'
        // are accepted as the digit.
        if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: ".plus(statusLine))
        when (statusLine[7] - '0') {
            0 -> protocol = Protocol.HTTP_1_0
            1 -> protocol = Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: ".plus(statusLine))
        }
        codeStart = 9
    } else {
        // ICY lines have the code directly after the four-character prefix.
        if (!statusLine.startsWith("ICY ", false)) throw ProtocolException("Unexpected status line: ".plus(statusLine))
        codeStart = 4
    }
    if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: ".plus(statusLine))
    var code: Int
    // The code is exactly three characters. A NumberFormatException from Integer.parseInt is
    // turned into ProtocolException.
    try { val digits = statusLine.substring(codeStart, codeStart + 3); code = Integer.parseInt(digits) } catch (e: NumberFormatException) { throw ProtocolException("Unexpected status line: ".plus(statusLine)) }
    var message: String
    // Text after the code must begin with a space: "HTTP/1.1 200OK" throws, and "HTTP/1.1 200 "
    // gives an empty message.
    if (statusLine.length <= codeStart + 3) message = "" else if (statusLine[codeStart + 3] == ' ') message = statusLine.substring(codeStart + 4) else throw ProtocolException("Unexpected status line: ".plus(statusLine))
    return StatusLine(protocol, code, message)
}

/**
 * Builds the scroll modifier for state along orientation. It appends VerticalScrollableClipModifier
 * for vertical or HorizontalScrollableClipModifier otherwise, then the overscroll's own
 * effectModifier, and hands everything to androidx.compose.foundation.gestures.a.b. The overscroll
 * object comes from an AndroidEdgeEffectOverscrollEffect kept in a slot when the
 * LocalOverscrollConfiguration local is set, and is NoOverscroll otherwise.
 */
fun scrollableContainer(
    modifier: Modifier,
    state: ScrollState,
    orientation: Orientation,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?,
    composer: Composer,
): Modifier {
    val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
    val overscrollConfig = composer.consume(LocalOverscrollConfiguration) as OverscrollConfiguration?
    val overscroll: OverscrollEffect
    if (overscrollConfig != null) {
        composer.startReplaceGroup(1586021609)
        val invalid = composer.changed(context) or composer.changed(overscrollConfig)
        var slot = composer.rememberedValue()
        // The AndroidEdgeEffectOverscrollEffect is rebuilt when composer.changed reports a change to
        // either context or overscrollConfig.
        if (invalid || slot == ComposerSentinels.EMPTY) {
            slot = AndroidEdgeEffectOverscrollEffect(context, overscrollConfig)
            composer.updateRememberedValue(slot)
        }
        overscroll = slot as AndroidEdgeEffectOverscrollEffect
        composer.end(false)
    } else {
        composer.startReplaceGroup(1586120933)
        composer.end(false)
        overscroll = NoOverscroll
    }
    // The flag passed on is reverseDirection itself only for horizontal scrolling under
    // LayoutDirection.Rtl; in every other case it is inverted. Example: reverseDirection false
    // gives true for vertical or left-to-right horizontal scrolling, and false for right-to-left
    // horizontal scrolling.
    val vertical = Orientation.Vertical
    // Horizontal scrolling is mirrored in right-to-left layouts
    return androidx.compose.foundation.gestures.a.b(modifier.g(if (orientation == vertical) VerticalScrollableClipModifier else HorizontalScrollableClipModifier).g(overscroll.effectModifier), state, orientation, overscroll, enabled,
        if (composer.consume(LocalLayoutDirection) as LayoutDirection == LayoutDirection.Rtl && orientation != vertical) reverseDirection else !reverseDirection, flingBehavior, interactionSource, null)
}
