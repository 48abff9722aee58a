/*
 * Collects this source with a RepositoryCollector built around the given repository.
 */
package unnamed

internal suspend fun Source.collectRepository(repository: Repository) {
    collect(RepositoryCollector(repository, null))
}
