package unnamed

/**
 * Always reads at least once and returns the first snapshot reaching the threshold, e.g. 100 gives
 * 140 or later.
 */
internal suspend fun SnapshotScope.awaitSecondDown(snapshot: Snapshot): Snapshot {
    // Only a snapshot at least 40 past the given one ends the wait
    val threshold = 40L + snapshot.timestamp
    var current: Snapshot
    do {
        current = SnapshotReader.read(this)
    } while (current.timestamp < threshold)
    return current
}
