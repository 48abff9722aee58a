/*
 * A ProfileDbHelper bundles unrelated jobs behind one object. Each constructor sets kind and fills
 * values with the matching object, and nearly every method casts values to the type it needs, so
 * calling a method on an instance of the wrong kind fails with ClassCastException. The jobs are a
 * map from keys to one scope or a set of scopes, soft keyboard and text selection control,
 * MediaCodec buffer queuing, profile installer result reporting, animation spec delegation, a
 * thread pool, a ViewModel provider, pointer change tracking, route removal and database
 * connection opening. produceChanges keeps state from one event to the next in its map of pointers
 * that are down. The companion object creates a four-table schema plus a master row, and checks an
 * open database against the same layout one table at a time.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Route

open class ProfileDbHelper : MediaCodecBufferEnqueuer, DiagnosticsCallback, pK, Animations, VectorizedFiniteAnimationSpec {
    /**
     * Set only by the constructors; get() is the only method that reads it, to pick how values is
     * cast.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The object every method casts before use; its runtime type must suit the method called, or
     * the cast throws.
     */
    @JvmField
    var values: Any? = null

    /**
     * Kind 22: a spring spec with a fixed visibility threshold of 0.01F, which get() returns as
     * is.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 22
        values = FloatSpringSpec(dampingRatio, stiffness, 0.01F)
    }

    /**
     * A null threshold falls back to the kind-22 form, so values always holds a
     * VectorizedFloatAnimationSpec for h, j, k and l.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) {
        kind = 24
        val animation: Animations = if (visibilityThreshold != null) Ix(dampingRatio, stiffness, visibilityThreshold) else ProfileDbHelper(dampingRatio, stiffness)
        values = VectorizedFloatAnimationSpec(animation)
    }

    /**
     * The kind picks the container: 2 gives the Tl that set() uses, 4 the LongSparseArray that
     * produceChanges reads, 10 the LinkedHashSet for removeRoute, 11 the MutableScatterMap behind
     * add, remove and removeScope, and 16 gives Jl(3); any other kind falls through to DM.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                values = Tl(1)
                return
            }
            4 -> {
                values = LongSparseArray(null)
                return
            }
            10 -> {
                values = LinkedHashSet<Any?>()
                return
            }
            11 -> {
                values = MutableScatterMap<Any?, Any?>()
                return
            }
            16 -> {
                values = Jl(3)
                return
            }
            else -> {
                // The split is at API 28, so SDK 28 gets DM(10) and SDK 27 gets DM(11).
                values = if (Build.VERSION.SDK_INT >= 28) DM(10) else DM(11)
                return
            }
        }
    }

    /**
     * Stores value unchanged; nothing checks that its type fits the kind given.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        values = value
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(scope: yn) {
        kind = 14
        values = Ht(J60.a, scope)
    }

    /**
     * Kind 18: no core threads, no practical thread limit, and idle threads end after 60 seconds;
     * the SynchronousQueue passes each task straight to a thread, so a new thread starts whenever
     * none is idle.
     */
    constructor(threadFactory: ThreadFactory) {
        kind = 18
        values = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    /**
     * Kind 25: getViewModel casts values to this ViewModelProviderImpl.
     */
    constructor(store: ViewModelStore, factory: Gi0, defaultCreationExtras: CreationExtras) {
        kind = 25
        values = ViewModelProviderImpl(store, factory, defaultCreationExtras)
    }

    /**
     * Creation extras come from the owner only when it is a HasDefaultViewModelProviderFactory,
     * otherwise Vj.b is used.
     */
    constructor(owner: ViewModelStoreOwner, factory: KN) : this(owner.getViewModelStore(), factory, if (owner is HasDefaultViewModelProviderFactory) owner.getDefaultViewModelCreationExtras() else Vj.b)

    constructor(view: View?) {
        kind = 13
        val controller: ProfileDbHelper
        // On API 30+ SoftwareKeyboardControllerImpl30 keeps the view in its view field; below
        // that, a kind-12 ProfileDbHelper holds the view for showSoftInput and hideSoftInput.
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = SoftwareKeyboardControllerImpl30(12, view)
            controller = impl
            impl.view = view
        } else {
            controller = ProfileDbHelper(12, view)
        }
        // values holds the inner controller, not the view, so showSoftInput and hideSoftInput have
        // to be called on that controller; on this kind-13 instance their cast to View would fail.
        values = controller
    }

    // Removes the scope from every entry of the map; entries left without scopes are dropped.
    @Suppress("UNCHECKED_CAST")
    open fun removeScope(scope: Any?) {
        // Each Long in map.a packs eight slot bytes, and a byte below 128 marks a slot in use;
        // map.c holds that slot's value at the same index.
        val map = values as MutableScatterMap<Any?, Any?>
        val metadata = map.a
        // Groups 0 through size - 2 are scanned; with three Longs, groups 0 and 1 are visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Skip groups in which no slot is occupied.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastIndex and 7 for the last one: with
                    // lastIndex 1, group 0 has (-1).inv() ushr 31 = 0, so 8, while group 1 has
                    // (0).inv() ushr 31 = 1, so 7.
                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until count) {
                        // The low byte is the current slot, and the shift at the end of each step
                        // brings the next slot's byte down.
                        if ((0xffL and slots) < 128L) {
                            // Eight slots per group, so group 2, slot 3 is index 19.
                            val index = (group shl 3) + slot
                            val value = map.c[index]
                            val removed: Boolean
                            // A set loses the scope, and its entry goes only once the set is
                            // empty; a single value goes only when it is the very same instance
                            // (===).
                            if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any?>
                                set.remove(scope)
                                removed = set.isEmpty()
                            } else {
                                removed = value === scope
                            }
                            if (removed) {
                                map.h(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the last group has a count other than 8, so the scan stops there.
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    open fun showSoftInput() {
        // With no view held, this returns without doing anything.
        val view = values as View? ?: return
        var target: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            target = view.rootView.findFocus()
        } else {
            view.requestFocus()
            target = view
        }
        // Falls back to the root's android.R.id.content view when nothing has focus.
        if (target == null) {
            target = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The show request is posted only when the target has window focus; otherwise the call
        // does nothing.
        if (target != null && target.hasWindowFocus()) {
            target.post(ShowSoftInputRunnable(18, target))
        }
    }

    open fun updateSelection(value: Xb0, position: Long, isStartOfSelection: Boolean, adjustment: SelectionAdjustment) {
        // TextFieldSelectionManager.c applies the new position and adjustment; when uc0.b reports
        // true for its result the handle becomes Cursor, and otherwise Selection.
        val handleState = if (uc0.b(TextFieldSelectionManager.c(values as TextFieldSelectionManager, value, position, isStartOfSelection, false, adjustment, false))) HandleState.Cursor else HandleState.Selection
        (values as TextFieldSelectionManager).setHandleState(handleState)
    }

    override fun setParameters(bundle: Bundle) {
        (values as MediaCodec).setParameters(bundle)
    }

    /**
     * Reorders the arguments for MediaCodec and always uses offset 0: queueInputBuffer(3, 1024, 0,
     * 5000) becomes MediaCodec.queueInputBuffer(3, 0, 1024, 5000, 0).
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (values as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun c() {
    }

    /**
     * Offset is 0 and buffer.i goes in as the MediaCodec.CryptoInfo for the buffer.
     */
    override fun queueSecureInputBuffer(index: Int, buffer: bk, presentationTimeUs: Long, flags: Int) {
        (values as MediaCodec).queueSecureInputBuffer(index, 0, buffer.i, presentationTimeUs, flags)
    }

    override fun e(): Boolean {
        return false
    }

    override fun onResultReceived(resultCode: Int, data: Serializable?) {
        // Codes 1 to 8, 10 and 11 get a label; 9 and any other code get an empty string.
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged, as errors with data as the Throwable, so for them data
        // has to be null or a Throwable; every code is then set as the receiver's result code.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (values as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun flush() {
    }

    override fun g() {
    }

    /**
     * The index is ignored; kind 22 returns its FloatSpringSpec, and every other kind casts values
     * to FloatAnimationSpec.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return when (kind) {
            22 -> values as FloatSpringSpec
            else -> values as FloatAnimationSpec
        }
    }

    /**
     * h, j, k and l all forward to the VectorizedFloatAnimationSpec of the kind-24 constructor;
     * kind-22 instances hold a FloatSpringSpec instead, so these calls work only on kind 24.
     */
    override fun h(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (values as VectorizedFloatAnimationSpec).h(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun j(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (values as VectorizedFloatAnimationSpec).j(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun k(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (values as VectorizedFloatAnimationSpec).k(initialValue, targetValue, initialVelocity)
    }

    override fun l(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (values as VectorizedFloatAnimationSpec).l(initialValue, targetValue, initialVelocity)
    }

    // Adds the scope to the key's entry, turning a single scope into a set when needed.
    @Suppress("UNCHECKED_CAST")
    open fun add(key: Any?, scope: Any?) {
        val map = values as MutableScatterMap<Any?, Any?>
        // map.d gives the slot of an existing key, or a negative value whose inverse is the slot
        // to fill; a result of -6 means slot 5.
        val index = map.d(key)
        val isNew = index < 0
        val existing: Any? = if (isNew) null else map.c[index]
        var newValue = scope
        if (existing != null) {
            if (existing is MutableScatterSet<*>) {
                (existing as MutableScatterSet<Any?>).add(scope)
                newValue = existing
            } else if (existing !== scope) {
                val set = MutableScatterSet<Any?>()
                set.add(existing)
                set.add(scope)
                newValue = set
            } else {
                newValue = existing
            }
        }
        // A new key needs both its key and value written at the slot; an existing key only has its
        // value replaced.
        if (isNew) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = newValue
        } else {
            map.c[index] = newValue
        }
    }

    open fun set(index: Int, value: Boolean) {
        val bits = values as Tl
        if (value) {
            bits.a(index)
        }
    }

    open fun openConnection(): DbConnection? {
        // owner.d is used both as the lock and as a method; owner.d(true) and lock.g run inside
        // the same synchronized block, and a null from g gives null instead of a DbConnection.
        val owner = values as Ym
        val lock = owner.d as oo
        val connection: SQLiteDatabase? = synchronized(lock) {
            owner.d(true)
            lock.g((owner.b as ho).a)
        }
        return if (connection != null) DbConnection(connection) else null
    }

    /**
     * Synchronized on this instance, so removals from the route set happen one at a time.
     */
    @Synchronized
    open fun removeRoute(route: Route) {
        (values as LinkedHashSet<*>).remove(route)
    }

    open fun getViewModel(modelClass: se): ViewModel {
        val jClass: Class<*> = modelClass.a
        var name: String? = null
        // Local and anonymous classes leave name null and reach the exception below, as does any
        // class whose canonicalName is null.
        if (!jClass.isAnonymousClass && !jClass.isLocalClass) {
            val primitiveNames = se.c
            // For arrays of primitives, a name found in se.c for the component type gets "Array"
            // appended; all other arrays become kotlin.Array.
            if (jClass.isArray) {
                val componentType = jClass.componentType
                if (componentType.isPrimitive) {
                    val primitiveName = primitiveNames[componentType.name] as String?
                    if (primitiveName != null) {
                        name = primitiveName + "Array"
                    }
                }
                if (name == null) {
                    name = "kotlin.Array"
                }
            } else {
                // Non-array classes first try se.c by their Java name, then use the canonical
                // name.
                name = primitiveNames[jClass.name] as String?
                if (name == null) {
                    name = jClass.canonicalName
                }
            }
        }
        if (name == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // A class with canonical name a.b.C gets the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.C", so each class maps to one key
        // in the provider.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name
        return (values as ViewModelProviderImpl).N(modelClass, key)
    }

    override fun start() {
    }

    /**
     * Uses the held view's window token; with no view held, nothing happens.
     */
    open fun hideSoftInput() {
        val view = values as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    open fun moveCursorTo(position: Long, adjustment: SelectionAdjustment): Boolean {
        val manager = values as TextFieldSelectionManager
        // The request needs manager.enabled() to be true, non-empty text and a state whose
        // layoutResult() is non-null; otherwise nothing changes and false is returned.
        if (manager.enabled() && manager.value().a.a.length != 0) {
            val state = manager.state
            if (state != null && state.layoutResult() != null) {
                // Unlike startSelection, this moves no anchor and requests no focus; the position
                // goes in as a non-start update.
                updateSelection(manager.value(), position, false, adjustment)
                return true
            }
        }
        return false
    }

    open fun release() {
    }

    open fun startSelection(position: Long, adjustment: SelectionAdjustment): Boolean {
        val manager = values as TextFieldSelectionManager
        if (manager.enabled() && manager.value().a.a.length != 0) {
            val state = manager.state
            if (state != null && state.layoutResult() != null) {
                // Focus is requested only when the manager has a focus requester.
                val focus: FocusHandle? = manager.focusRequester
                if (focus != null) {
                    focus.b()
                }
                // The anchor is set before enterSelectionMode(true) so the following update measures
                // from the new position.
                manager.dragBeginPosition = position
                // previousRawDragOffset goes back to -1 each time a selection starts.
                manager.previousRawDragOffset = -1
                manager.enterSelectionMode(true)
                updateSelection(manager.value(), manager.dragBeginPosition, true, adjustment)
                return true
            }
        }
        return false
    }

    // Builds the pointer changes of an event from the previously seen pointer states.
    open fun produceChanges(event: PointerInputEvent, positionCalculator: PositionCalculator): InternalPointerEvent {
        val pointers = event.pointers
        // One change per pointer in the event, keyed by pointer id.
        val changes = LongSparseArray(pointers.size)
        val count = pointers.size
        for (i in 0 until count) {
            val pointer = pointers[i]
            val id = pointer.id
            // values maps each pointer id to its state at the last event in which it was down, so
            // each call sees what earlier calls left behind.
            val previousPointers = values as LongSparseArray
            val previous = previousPointers.get(id) as PointerInputData?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer not seen before reports its current uptime and position as the previous
            // ones and counts as not down before, so one first seen at uptime 100 gets
            // previousTime 100.
            if (previous == null) {
                previousTime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                // Stored positions are converted through screenToLocal before being reported as previous.
                previousPosition = (positionCalculator as A2).screenToLocal(previous.positionOnScreen)
                previousTime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                pointer.id,
                aV(pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure, previousTime, previousPosition, previousDown, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalEventPosition)
            )
            val pointerId = pointer.id
            val down = pointer.down
            // Pointers that are down are saved for the next event and released ones are dropped,
            // so a later press with the same id starts fresh.
            if (down) {
                previousPointers.put(pointerId, PointerInputData(pointer.uptime, pointer.positionOnScreen, down))
            } else {
                previousPointers.remove(pointerId)
            }
        }
        return InternalPointerEvent(changes, event)
    }

    @Suppress("UNCHECKED_CAST")
    open fun remove(key: Any?, scope: Any?): Boolean {
        val map = values as MutableScatterMap<Any?, Any?>
        // map.e looks up the key's value; with no entry, false is returned at once.
        val existing = map.e(key)
        var removed = false
        if (existing == null) {
            return false
        }
        // For a set, the result says whether the scope was in it, and the key is removed once the
        // set is empty.
        if (existing is MutableScatterSet<*>) {
            val set = existing as MutableScatterSet<Any?>
            val wasRemoved = set.remove(scope)
            if (wasRemoved && set.isEmpty()) {
                map.g(key)
            }
            return wasRemoved
        }
        // A single value is matched with ==, which uses equals, unlike removeScope, which needs
        // the same instance.
        if (existing == scope) {
            map.g(key)
            removed = true
        }
        return removed
    }

    companion object {
        @JvmStatic
        fun createSchema(db: DbConnection) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `portalUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `macAddress` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`profileId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `payload` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `kind`, `itemId`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `resume` (`profileId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT, `payload` TEXT NOT NULL, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `kind`, `itemId`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `catalog` (`profileId` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `cacheKey`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a8891410c3c7b9f7ac617f7857503b6')")
        }

        @JvmStatic
        fun validateSchema(db: DbConnection): Tl {
            val columnsProfiles = HashMap<String, TableInfo.Column>(9)
            // The first argument follows each column's place in the table's PRIMARY KEY, with 0
            // for none (favorites has profileId 1, kind 2, itemId 3), and the last one follows NOT
            // NULL, so logo is false.
            columnsProfiles.put("id", TableInfo.Column(1, 1, "id", "INTEGER", null, true))
            columnsProfiles.put("name", TableInfo.Column(0, 1, "name", "TEXT", null, true))
            columnsProfiles.put("type", TableInfo.Column(0, 1, "type", "TEXT", null, true))
            columnsProfiles.put("portalUrl", TableInfo.Column(0, 1, "portalUrl", "TEXT", null, true))
            columnsProfiles.put("username", TableInfo.Column(0, 1, "username", "TEXT", null, true))
            columnsProfiles.put("password", TableInfo.Column(0, 1, "password", "TEXT", null, true))
            columnsProfiles.put("macAddress", TableInfo.Column(0, 1, "macAddress", "TEXT", null, true))
            columnsProfiles.put("serialNumber", TableInfo.Column(0, 1, "serialNumber", "TEXT", null, true))
            columnsProfiles.put("createdAt", TableInfo.Column(0, 1, "createdAt", "INTEGER", null, true))
            val foreignKeysProfiles = HashSet<Any?>(0)
            val indicesProfiles = HashSet<Any?>(0)
            val expectedProfiles = TableInfo("profiles", columnsProfiles, foreignKeysProfiles, indicesProfiles)
            // TableInfo.read reads the table as it is in db, and the result is compared with the
            // expected layout by equality.
            val existingProfiles = TableInfo.read(db, "profiles")
            if (expectedProfiles != existingProfiles) {
                return Tl("profiles(com.calnotro.tv.data.db.ProfileEntity).\n Expected:\n" + expectedProfiles + "\n Found:\n" + existingProfiles, false)
            }
            val columnsFavorites = HashMap<String, TableInfo.Column>(7)
            columnsFavorites.put("profileId", TableInfo.Column(1, 1, "profileId", "INTEGER", null, true))
            columnsFavorites.put("kind", TableInfo.Column(2, 1, "kind", "TEXT", null, true))
            columnsFavorites.put("itemId", TableInfo.Column(3, 1, "itemId", "TEXT", null, true))
            columnsFavorites.put("name", TableInfo.Column(0, 1, "name", "TEXT", null, true))
            columnsFavorites.put("logo", TableInfo.Column(0, 1, "logo", "TEXT", null, false))
            columnsFavorites.put("payload", TableInfo.Column(0, 1, "payload", "TEXT", null, true))
            columnsFavorites.put("addedAt", TableInfo.Column(0, 1, "addedAt", "INTEGER", null, true))
            val foreignKeysFavorites = HashSet<Any?>(0)
            val indicesFavorites = HashSet<Any?>(0)
            val expectedFavorites = TableInfo("favorites", columnsFavorites, foreignKeysFavorites, indicesFavorites)
            val existingFavorites = TableInfo.read(db, "favorites")
            if (expectedFavorites != existingFavorites) {
                return Tl("favorites(com.calnotro.tv.data.db.FavoriteEntity).\n Expected:\n" + expectedFavorites + "\n Found:\n" + existingFavorites, false)
            }
            val columnsResume = HashMap<String, TableInfo.Column>(9)
            columnsResume.put("profileId", TableInfo.Column(1, 1, "profileId", "INTEGER", null, true))
            columnsResume.put("kind", TableInfo.Column(2, 1, "kind", "TEXT", null, true))
            columnsResume.put("itemId", TableInfo.Column(3, 1, "itemId", "TEXT", null, true))
            columnsResume.put("name", TableInfo.Column(0, 1, "name", "TEXT", null, true))
            columnsResume.put("logo", TableInfo.Column(0, 1, "logo", "TEXT", null, false))
            columnsResume.put("payload", TableInfo.Column(0, 1, "payload", "TEXT", null, true))
            columnsResume.put("positionMs", TableInfo.Column(0, 1, "positionMs", "INTEGER", null, true))
            columnsResume.put("durationMs", TableInfo.Column(0, 1, "durationMs", "INTEGER", null, true))
            columnsResume.put("updatedAt", TableInfo.Column(0, 1, "updatedAt", "INTEGER", null, true))
            val foreignKeysResume = HashSet<Any?>(0)
            val indicesResume = HashSet<Any?>(0)
            val expectedResume = TableInfo("resume", columnsResume, foreignKeysResume, indicesResume)
            val existingResume = TableInfo.read(db, "resume")
            if (expectedResume != existingResume) {
                return Tl("resume(com.calnotro.tv.data.db.ResumeEntity).\n Expected:\n" + expectedResume + "\n Found:\n" + existingResume, false)
            }
            val columnsCatalog = HashMap<String, TableInfo.Column>(4)
            columnsCatalog.put("profileId", TableInfo.Column(1, 1, "profileId", "INTEGER", null, true))
            columnsCatalog.put("cacheKey", TableInfo.Column(2, 1, "cacheKey", "TEXT", null, true))
            columnsCatalog.put("json", TableInfo.Column(0, 1, "json", "TEXT", null, true))
            columnsCatalog.put("updatedAt", TableInfo.Column(0, 1, "updatedAt", "INTEGER", null, true))
            val foreignKeysCatalog = HashSet<Any?>(0)
            val indicesCatalog = HashSet<Any?>(0)
            val expectedCatalog = TableInfo("catalog", columnsCatalog, foreignKeysCatalog, indicesCatalog)
            val existingCatalog = TableInfo.read(db, "catalog")
            if (expectedCatalog != existingCatalog) {
                return Tl("catalog(com.calnotro.tv.data.db.CatalogEntity).\n Expected:\n" + expectedCatalog + "\n Found:\n" + existingCatalog, false)
            }
            // Reached only when all four tables match what createSchema defines.
            return Tl(null, true)
        }
    }
}
