package unnamed

suspend fun busyStateRunner(state: Mm, block: suspend (H10) -> Unit, value: H10) {
    state.d.setValue(true)
    try {
        block(value)
    } finally {
        state.d.setValue(false)
    }
}
