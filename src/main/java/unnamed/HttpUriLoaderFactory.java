package unnamed;

import android.net.Uri;

/**
 * Wraps http and https URIs in fetchers that share the two caches and the allowHttps flag.
 */
public final class HttpUriLoaderFactory implements DataFactory {
    public final DataCache primaryCache;
    public final DataCache fallbackCache;
    public final boolean allowHttps;

    public HttpUriLoaderFactory(LazyDataCache primaryCache, LazyDataCache fallbackCache, boolean allowHttps) {
        this.primaryCache = primaryCache;
        this.fallbackCache = fallbackCache;
        this.allowHttps = allowHttps;
    }

    @Override
    public final DataFetcher create(Object object, RequestOptions options) {
        // The model must be a Uri; any other type fails this cast with a ClassCastException.
        Uri uri = (Uri) object;
        // Only http and https schemes get a fetcher; every other scheme yields null.
        if (InternalUtils.equal(uri.getScheme(), "http") || InternalUtils.equal(uri.getScheme(), "https")) {
            return new HttpDataFetcher(uri.toString(), options, this.primaryCache, this.fallbackCache, this.allowHttps);
        }
        return null;
    }
}
