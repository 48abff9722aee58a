// Stand-in for Media3's DefaultMediaSourceFactory: the data source factory the player loads media with.
package androidx.media3.exoplayer.source

import androidx.media3.datasource.DefaultHttpDataSource

class DefaultMediaSourceFactory(val dataSourceFactory: DefaultHttpDataSource.Factory)
