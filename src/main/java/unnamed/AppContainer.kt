package unnamed

/** The app's shared dependency graph (InteropUtils' `shared`); nothing reads from it yet. */
class AppContainer
