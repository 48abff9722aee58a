package unnamed

suspend fun completionRunner(repository: ScrollStateHolder, request: wB, onDone: Ao?) {
    repository.a(request)
    // Runs only after repository.a returns normally; skipped when onDone is null.
    onDone?.a()
}
