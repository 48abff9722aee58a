/*
 * Drives drag detection as a resumable state machine. invokeSuspend restores locals from the saved
 * fields by label, then loops over step numbers until it suspends on a pointer wait or returns.
 * shouldAwaitTouchSlop decides whether the first down is consumed at once or a slop phase runs,
 * summing movement in a SlopTracker until it reaches the slop length. overSlop is the caller's
 * holder and carries the post-slop offset into onDragStart and the first onDrag. After that, each
 * event's movement goes to onDrag and is consumed, and the tracked pointer switches to another
 * pressed one when it lifts.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

/**
 * Pointer-input handler that waits for a down, optionally runs touch-slop detection, then reports
 * drag deltas until the pointer lifts or a change is consumed. It finishes with onDragEnd(up
 * change) or onDragCancel(), or with neither when no drag ever starts.
 */
class DetectDragGesturesCoroutine  (val shouldAwaitTouchSlop: ClickCallback, val overSlop: Ref.LongRef, val orientationLock: DragAxis?, val onDragStart: TriCallback, val onDrag: BiCallback, val onDragCancel: ClickCallback, val onDragEnd: IndexCallback, completion: Continuation<Any?>) : ContinuationBase(completion), BiCallback {
    /**
     * Slop length after any mouse scaling, kept across the waits at labels 3 and 4.
     */
    var savedSlop: Float = 0.0f
    var label: Int = 0
    /**
     * saved0 to saved3 hold different locals per label. At label 2 they are the pointer scope and
     * the first down. At labels 3 and 4 they are the slop scope, slop down, pointer scope and
     * over-slop holder. At label 5 they are the pointer scope, onDrag handler, axis and drag
     * scope.
     */
    var saved0: Any? = null
    var saved1: Any? = null
    var saved2: Any? = null
    var saved3: Any? = null
    /**
     * Id holder of the followed pointer, saved in both the slop phase and the drag phase.
     */
    var savedPointer: Ref.LongRef? = null
    /**
     * Tracker whose running total must survive the slop waits; cleared before the drag-phase wait.
     */
    var savedTracker: SlopTracker? = null
    /**
     * Change seen before the Final-pass wait; step 5 checks whether it was consumed by then.
     */
    var savedChange: PointerChange? = null
    /**
     * Result of shouldAwaitTouchSlop, restored at label 2 to choose between slop detection and an
     * immediate drag.
     */
    var savedAwaitTouchSlop: Boolean = false

    /**
     * A fresh instance shares the same callbacks and overSlop holder; value, the PointerScope,
     * goes into saved0, which label 0 reads as its scope.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = DetectDragGesturesCoroutine(shouldAwaitTouchSlop, overSlop, orientationLock, onDragStart, onDrag, onDragCancel, onDragEnd, completion)
        coroutine.saved0 = value
        return coroutine
    }

    /**
     * Starts a new instance for the given PointerScope and runs it until its first suspension or
     * its end.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val pointerScope = first as PointerScope
        return (create(second as Continuation<Any?>, pointerScope) as DetectDragGesturesCoroutine).invokeSuspend(Unit)
    }

    /**
     * Each call restores state by label, then runs the step loop. Every suspension stores locals
     * in fields and sets label first, and the resume comes back here with the awaited value in
     * outcome.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Starts as orientationLock, and label 5 restores it from saved2. null means no axis lock,
        // so slop and movement use the full distance.
        var axis = orientationLock
        lateinit var pointerScope: PointerScope
        // Holds the value a wait produced, whether it returned directly or arrived later as
        // outcome.
        var awaited: Any? = null
        // 1: first down received, 2: down received, 3: start slop detection, 4: slop event received,
        // 5: final pass done, 6: await slop event, 7: slop loop check, 8: slop done,
        // 9: start drag step, 10: drag event received, 11: await drag event, else: finish
        var step: Int
        var dragChange: PointerChange? = null
        var down: PointerChange? = null
        var awaitTouchSlop = false
        var slop = 0.0f
        var slopPointer: Ref.LongRef? = null
        var slopTracker: SlopTracker? = null
        var slopScope: PointerScope? = null
        var slopDown: PointerChange? = null
        var slopOffset: Ref.LongRef? = null
        var slopChange: PointerChange? = null
        var dragPointer: Ref.LongRef? = null
        var dragScope: PointerScope? = null
        var dragHandler: BiCallback? = null
        // Id of the pointer the drag follows, refreshed after each delivered drag change.
        var dragId = 0L
        // Stays null for a cancel ending and holds the lifted change for an onDragEnd ending.
        var settled: PointerChange? = null
        // label is the resume point saved before each suspension: 1 after the first down, 2
        // after the second down, 3 after a slop-phase event, 4 after the Final-pass event, 5 after
        // a drag event. The fields restore the locals saved alongside it.
        when (label) {
            0 -> {
                CoreUtils.throwOnFailure(outcome)
                // On the first run saved0 holds the scope that create stored.
                pointerScope = saved0 as PointerScope
                val pass = EventPass.Initial
                saved0 = pointerScope
                label = 1
                awaited = DownAwaits.awaitFirstDown(pointerScope, false, pass, this)
                if (awaited === suspended) {
                    return suspended
                }
                step = 1
            }
            1 -> {
                pointerScope = saved0 as PointerScope
                CoreUtils.throwOnFailure(outcome)
                // On resume the awaited down arrives as outcome and is handled by step 1 like a
                // direct return.
                awaited = outcome
                step = 1
            }
            2 -> {
                awaitTouchSlop = savedAwaitTouchSlop
                dragChange = saved1 as PointerChange?
                pointerScope = saved0 as PointerScope
                CoreUtils.throwOnFailure(outcome)
                awaited = outcome
                step = 2
            }
            3 -> {
                slop = savedSlop
                slopTracker = savedTracker
                slopPointer = savedPointer
                slopOffset = saved3 as Ref.LongRef?
                pointerScope = saved2 as PointerScope
                slopDown = saved1 as PointerChange?
                slopScope = saved0 as PointerScope?
                CoreUtils.throwOnFailure(outcome)
                awaited = outcome
                step = 4
            }
            4 -> {
                slop = savedSlop
                slopChange = savedChange
                slopTracker = savedTracker
                slopPointer = savedPointer
                slopOffset = saved3 as Ref.LongRef?
                pointerScope = saved2 as PointerScope
                slopDown = saved1 as PointerChange?
                slopScope = saved0 as PointerScope?
                CoreUtils.throwOnFailure(outcome)
                // No awaited value is read here, because step 5 looks only at slopChange, restored
                // from savedChange.
                step = 5
            }
            5 -> {
                dragPointer = savedPointer
                dragScope = saved3 as PointerScope?
                axis = saved2 as DragAxis?
                dragHandler = saved1 as BiCallback?
                pointerScope = saved0 as PointerScope
                CoreUtils.throwOnFailure(outcome)
                awaited = outcome
                step = 10
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        machine@ while (true) {
            when (step) {
                1 -> {
                    dragChange = awaited as PointerChange?
                    awaitTouchSlop = shouldAwaitTouchSlop.invoke() as Boolean
                    if (!awaitTouchSlop) {
                        dragChange!!.consume()
                    }
                    saved0 = pointerScope
                    saved1 = dragChange
                    savedAwaitTouchSlop = awaitTouchSlop
                    label = 2
                    // The result of this second wait becomes down, the pointer that slop detection
                    // and the onDragStart callback use.
                    awaited = DownAwaits.awaitFirstDownDefault(pointerScope, this, 2)
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 2
                }
                2 -> {
                    // overSlop is reset on every gesture, so a drag without slop detection starts
                    // with a zero offset.
                    down = awaited as PointerChange?
                    overSlop.element = 0L
                    // without slop detection the first down starts the drag
                    step = if (awaitTouchSlop) 3 else 8
                }
                3 -> {
                    // Slop detection follows the pointer of down, the result of the second wait.
                    val pointerId = down!!.id
                    // A pointer already up in the last event ends slop detection with no drag.
                    // Step 8 then returns without calling onDragCancel or onDragEnd.
                    if (DragDetection.isPointerUp(pointerScope.owner.lastEvent, pointerId)) {
                        dragChange = null
                        step = 7
                    } else {
                        val settings = pointerScope.viewSettings()
                        val mouse = PointerTypes.matches(down.type, 2)
                        // slop is the view's touch slop, multiplied by
                        // DragDetection.mouseSlopFactor when PointerTypes.matches reports a match
                        // for the down's type.
                        slop = settings.touchSlop()
                        if (mouse) {
                            slop *= DragDetection.mouseSlopFactor
                        }
                        // A fresh id holder is needed because the followed pointer can switch to
                        // another pressed one.
                        slopPointer = Ref.LongRef()
                        slopPointer.element = pointerId
                        slopTracker = SlopTracker(axis)
                        // slopOffset is overSlop itself, so writing to it updates the caller's
                        // holder.
                        slopOffset = overSlop
                        slopDown = down
                        slopScope = pointerScope
                        step = 6
                    }
                }
                4 -> {
                    // Finds the change whose id matches the followed pointer. If none matches,
                    // found stays null and the gesture ends with no callbacks.
                    val event = awaited as PointerEventData
                    val changes = event.changes
                    val size = changes.size
                    var found: Any? = null
                    for (index in 0 until size) {
                        val item = changes[index]
                        if (PointerIds.equal((item as PointerChange).id, slopPointer!!.element)) {
                            found = item
                            break
                        }
                    }
                    val change = found as PointerChange?
                    slopChange = change
                    // A missing or already consumed change skips to the no-drag ending below,
                    // where neither onDragCancel nor onDragEnd runs.
                    if (change != null && !change.isConsumed()) {
                        if (!PointerChanges.changedToUp(change)) {
                            val slopTracking = slopTracker!!
                            val previous = change.previousPosition
                            // This event's movement is added to the running total, so slop is
                            // measured from the down rather than per event.
                            val delta = PackedOffset.minus(change.position, previous)
                            val total = PackedOffset.plus(slopTracking.total, delta)
                            slopTracking.total = total
                            val horizontal = DragAxis.Horizontal
                            // Without an axis lock the test uses the length of the total, and with
                            // one it uses the absolute component along the axis. A value equal to
                            // slop counts as crossed.
                            val trackedAxis = slopTracking.axis as DragAxis?
                            val reached: PackedOffset?
                            if ((if (trackedAxis == null) PackedOffset.distance(total)
                                    else Math.abs(if (trackedAxis == horizontal) PackedOffset.x(total) else PackedOffset.y(total))) >= slop) {
                                val postSlop: Long
                                // Example: slop 8 and total (6, 8) give length 10, unit (0.6,
                                // 0.8), slop vector (4.8, 6.4) and a post-slop offset of (1.2,
                                // 1.6).
                                if (trackedAxis == null) {
                                    // movement beyond one slop length along the drag direction
                                    val current = slopTracking.total
                                    val length = PackedOffset.distance(current)
                                    // The total packs x as float bits in the high 32 bits and y in
                                    // the low 32 bits; the unit direction is repacked the same
                                    // way.
                                    val unitX = Float.fromBits((current shr 32).toInt()) / length
                                    val unitY = Float.fromBits((current and 0xffffffffL).toInt()) / length
                                    val direction = (unitY.toRawBits().toLong() and 0xffffffffL) or (unitX.toRawBits().toLong() shl 32)
                                    val slopVector = PackedOffset.scale(slop, direction)
                                    postSlop = PackedOffset.minus(slopTracking.total, slopVector)
                                } else {
                                    val current = slopTracking.total
                                    val main = if (trackedAxis == horizontal) PackedOffset.x(current) else PackedOffset.y(current)
                                    val latest = slopTracking.total
                                    // On a locked axis only the main component is moved toward
                                    // zero by slop, keeping its sign, and the cross component
                                    // passes through. Example: horizontal lock, slop 8, total
                                    // (-12, 3) gives beyond -12 + 8 = -4 and an offset of (-4, 3).
                                    val beyond = main - Math.signum(if (trackedAxis == horizontal) PackedOffset.x(latest) else PackedOffset.y(latest)) * slop
                                    val crossTotal = slopTracking.total
                                    val cross: Float
                                    if (trackedAxis == horizontal) {
                                        cross = PackedOffset.y(crossTotal)
                                    } else {
                                        cross = PackedOffset.x(crossTotal)
                                    }
                                    postSlop = if (trackedAxis == horizontal) Offsets.of(beyond, cross) else Offsets.of(cross, beyond)
                                }
                                reached = PackedOffset(postSlop)
                            } else {
                                reached = null
                            }
                            // Below slop, the change is left unconsumed, and the code waits for
                            // the Final pass of the same event to see whether it was consumed.
                            if (reached == null) {
                                val pass = EventPass.Final
                                saved0 = slopScope
                                saved1 = slopDown
                                saved2 = pointerScope
                                saved3 = slopOffset
                                savedPointer = slopPointer
                                savedTracker = slopTracking
                                savedChange = change
                                savedSlop = slop
                                label = 4
                                if (pointerScope.awaitPointerEvent(pass, this) === suspended) {
                                    return suspended
                                }
                                step = 5
                                continue@machine
                            }
                            // Crossing slop consumes the change and stores the post-slop offset in
                            // overSlop, which is the same holder as slopOffset.
                            change.consume()
                            slopOffset!!.element = reached.packed
                            // Only a change that reports consumed after consume() starts the drag.
                            // Otherwise the total is reset and slop is measured afresh from the
                            // next event.
                            if (change.isConsumed()) {
                                pointerScope = slopScope!!
                                down = slopDown
                                dragChange = change
                                step = 7
                                continue@machine
                            }
                            slopTracking.total = 0L
                            step = 6
                            continue@machine
                        }
                        // the tracked pointer went up: follow another one that is still pressed
                        val remaining = event.changes
                        val count = remaining.size
                        var pressed: Any? = null
                        for (index in 0 until count) {
                            val item = remaining[index]
                            if ((item as PointerChange).pressed) {
                                pressed = item
                                break
                            }
                        }
                        // With no other pressed pointer, control falls through to the no-drag
                        // ending below.
                        val next = pressed as PointerChange?
                        if (next != null) {
                            slopPointer!!.element = next.id
                            step = 6
                            continue@machine
                        }
                    }
                    // Reached when the change is missing or consumed, or the last pointer lifted.
                    // A null dragChange makes step 8 return without callbacks.
                    pointerScope = slopScope!!
                    down = slopDown
                    dragChange = null
                    step = 7
                }
                5 -> {
                    // A change consumed by the Final pass stops slop detection with no drag;
                    // otherwise the next event is awaited.
                    if (slopChange!!.isConsumed()) {
                        pointerScope = slopScope!!
                        down = slopDown
                        dragChange = null
                        step = 7
                    } else {
                        step = 6
                    }
                }
                6 -> {
                    // Locals are saved into fields before suspending, and label 3 resumes at
                    // step 4.
                    saved0 = slopScope
                    saved1 = slopDown
                    saved2 = pointerScope
                    saved3 = slopOffset
                    savedPointer = slopPointer
                    savedTracker = slopTracker
                    savedChange = null
                    savedSlop = slop
                    label = 3
                    awaited = Support.awaitPointerEvent(pointerScope, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 4
                }
                7 -> {
                    // Only a non-null, unconsumed change goes back to slop detection. A consumed
                    // change, such as the one that crossed slop, or a null one goes to step 8.
                    val candidate = dragChange
                    step = if (candidate != null && !candidate.isConsumed()) 3 else 8
                }
                8 -> {
                    // A null change, from any no-drag path, returns without calling any callback.
                    val change = dragChange ?: return Unit
                    // onDragStart receives the down, the change that crossed slop and the
                    // over-slop offset. onDrag then receives that same offset as the first delta.
                    onDragStart.invoke(down, change, PackedOffset(overSlop.element))
                    val startOffset = PackedOffset(overSlop.element)
                    dragHandler = onDrag
                    dragHandler.invoke(change, startOffset)
                    val event = pointerScope.owner.lastEvent
                    dragId = change.id
                    // A pointer already up in the last event ends at once with onDragCancel.
                    if (DragDetection.isPointerUp(event, dragId)) {
                        settled = null
                        step = 12
                    } else {
                        step = 9
                    }
                }
                9 -> {
                    // A new id holder is made per drag step, and step 10 may switch its id to
                    // another pressed pointer.
                    dragPointer = Ref.LongRef()
                    dragPointer.element = dragId
                    // The scope captured here is the one the drag wait at step 11 uses.
                    dragScope = pointerScope
                    step = 11
                }
                10 -> {
                    // Finds the followed pointer's change in the same way as step 4.
                    val event = awaited as PointerEventData
                    val changes = event.changes
                    val size = changes.size
                    var found: Any? = null
                    for (index in 0 until size) {
                        val item = changes[index]
                        if (PointerIds.equal((item as PointerChange).id, dragPointer!!.element)) {
                            found = item
                            break
                        }
                    }
                    val change = found as PointerChange?
                    if (change != null) {
                        if (PointerChanges.changedToUp(change)) {
                            // the tracked pointer went up: follow another one that is still pressed
                            val remaining = event.changes
                            val count = remaining.size
                            var pressed: Any? = null
                            for (index in 0 until count) {
                                val item = remaining[index]
                                if ((item as PointerChange).pressed) {
                                    pressed = item
                                    break
                                }
                            }
                            val next = pressed as PointerChange?
                            if (next != null) {
                                dragPointer!!.element = next.id
                                step = 11
                                continue@machine
                            }
                        } else {
                            // Zero movement along the locked axis, or zero distance with no lock,
                            // waits for the next event without calling onDrag or consuming.
                            // Vertical tests y, and any other lock tests x.
                            val movement = PointerChanges.positionChange(change, true)
                            if ((if (axis == null) PackedOffset.distance(movement)
                                    else if (axis == DragAxis.Vertical) PackedOffset.y(movement) else PackedOffset.x(movement)) == 0.0f) {
                                step = 11
                                continue@machine
                            }
                        }
                    }
                    // A missing or consumed change ends with onDragCancel. An up ends with
                    // onDragEnd(change).
                    if (change == null || change.isConsumed()) {
                        settled = null
                        step = 12
                    } else if (PointerChanges.changedToUp(change)) {
                        settled = change
                        step = 12
                    } else {
                        // Each delivered change is consumed, and its id becomes the followed
                        // pointer for the next wait through step 9.
                        val movement = PointerChanges.positionChange(change, false)
                        dragHandler!!.invoke(change, PackedOffset(movement))
                        change.consume()
                        dragId = change.id
                        step = 9
                    }
                }
                11 -> {
                    // Locals are saved into fields before suspending, and label 5 resumes at
                    // step 10.
                    saved0 = pointerScope
                    saved1 = dragHandler
                    saved2 = axis
                    saved3 = dragScope
                    savedPointer = dragPointer
                    // The tracker and change fields are cleared because the drag phase does not
                    // use them.
                    savedTracker = null
                    savedChange = null
                    label = 5
                    awaited = Support.awaitPointerEvent(dragScope!!, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 10
                }
                else -> {
                    if (settled == null) {
                        onDragCancel.invoke()
                    } else {
                        onDragEnd.invoke(settled)
                    }
                    return Unit
                }
            }
        }
    }
}
