package unnamed

/** A DAO class registered in PulseDatabase_Impl's type-converter map; no getter hands it out. */
class AppDao
