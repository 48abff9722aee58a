package unnamed

/** The data source and account published by a successful activation, read by the screens and the repositories. */
object ActiveSession {
    @Volatile
    var dataSource: TvDataSource? = null

    @Volatile
    var session: AccountInfo? = null
}
