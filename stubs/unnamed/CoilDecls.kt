// Stand-in: Coil's fetcher names that HttpUriLoaderFactory uses (Fetcher.Factory, Fetcher, Options, the lazy
// call factory and disk cache, HttpUriFetcher); declarations only: images load through the UI stand-in.
package unnamed

/** Fetcher.Factory. */
interface DataFactory {
    fun create(data: Any, options: RequestOptions): DataFetcher?
}

/** Fetcher. */
interface DataFetcher

/** request.Options. */
interface RequestOptions

/** Lazy<Call.Factory> / Lazy<DiskCache?>. */
interface DataCache

interface LazyDataCache : DataCache

/** HttpUriFetcher: the url with what fetching it takes. */
class HttpDataFetcher(
    @JvmField val url: String,
    @JvmField val options: RequestOptions,
    @JvmField val callFactory: DataCache,
    @JvmField val diskCache: DataCache,
    @JvmField val respectCacheHeaders: Boolean,
) : DataFetcher
