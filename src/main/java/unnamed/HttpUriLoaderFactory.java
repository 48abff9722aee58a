package unnamed;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps http and https URIs in fetchers that share the call factory, the disk cache and the respectCacheHeaders flag.
 */
public final class HttpUriLoaderFactory implements DataFactory {
    public final DataCache callFactory;
    public final DataCache diskCache;
    public final boolean respectCacheHeaders;

    public HttpUriLoaderFactory(LazyDataCache callFactory, LazyDataCache diskCache, boolean respectCacheHeaders) {
        this.callFactory = callFactory;
        this.diskCache = diskCache;
        this.respectCacheHeaders = respectCacheHeaders;
    }

    @Override
    public final DataFetcher create(Object object, RequestOptions options) {
        // The model must be a Uri; any other type fails this cast with a ClassCastException.
        Uri uri = (Uri) object;
        // Only http and https schemes get a fetcher; every other scheme yields null.
        if (Intrinsics.areEqual(uri.getScheme(), "http") || Intrinsics.areEqual(uri.getScheme(), "https")) {
            return new HttpDataFetcher(uri.toString(), options, this.callFactory, this.diskCache, this.respectCacheHeaders);
        }
        return null;
    }
}
