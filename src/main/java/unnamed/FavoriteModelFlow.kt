package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [flow] with each value mapped by the ContentMapper of [index] (2-4 favorites, 5-7 resume rows, to models). */
class FavoriteModelFlow(private val flow: Flow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(ContentMapper(collector, index))
}
