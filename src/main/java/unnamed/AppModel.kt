package unnamed

/** The app's view model, made once by the root and handed to the main route. */
class AppModel
