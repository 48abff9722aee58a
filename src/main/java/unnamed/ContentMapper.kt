package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import com.calnotro.tv.data.db.FavoriteEntity
import com.calnotro.tv.data.db.ResumeEntity
import com.calnotro.tv.data.model.LiveChannel
import com.calnotro.tv.data.model.Movie
import com.calnotro.tv.data.model.Series
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Flow collector shared by several mapping operators; [index] selects the
 * mapping applied to each value before it is passed on to [out].
 */
@Suppress("UNCHECKED_CAST")
class ContentMapper(
    private val out: FlowCollector<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            // Drawing size to request size; sizes under half a pixel are skipped
            0 -> {
                val size = value as Size
                val requestSize = if (size == Size.Unspecified) {
                    RequestSize.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    val w = if (size.width.isFinite()) Pixels(size.width.roundToInt()) else Dimension.Undefined
                    val h = if (size.height.isFinite()) Pixels(size.height.roundToInt()) else Dimension.Undefined
                    RequestSize(w, h)
                } else {
                    null
                }
                if (requestSize != null) out.emit(requestSize)
            }

            // Layout constraints to request size; zero constraints are skipped
            1 -> {
                val constraints = value as Constraints
                if (!constraints.isZero) {
                    val w = if (constraints.hasBoundedWidth) Pixels(constraints.maxWidth) else Dimension.Undefined
                    val h = if (constraints.hasBoundedHeight) Pixels(constraints.maxHeight) else Dimension.Undefined
                    out.emit(RequestSize(w, h))
                }
            }

            // Favorites: decode stored JSON, skipping entries that fail
            2 -> out.emit(decodeAll<LiveChannel, FavoriteEntity>(value as List<FavoriteEntity>) { it.payload })
            3 -> out.emit(decodeAll<Movie, FavoriteEntity>(value as List<FavoriteEntity>) { it.payload })
            4 -> out.emit(decodeAll<Series, FavoriteEntity>(value as List<FavoriteEntity>) { it.payload })

            // Resume entries: decode stored JSON, skipping entries that fail
            5 -> out.emit(decodeAll<LiveChannel, ResumeEntity>(value as List<ResumeEntity>) { it.payload })
            6 -> out.emit(decodeAll<Movie, ResumeEntity>(value as List<ResumeEntity>) { it.payload })

            // Resumed series, one per id
            else -> out.emit(decodeAll<Series, ResumeEntity>(value as List<ResumeEntity>) { it.payload }.distinctBy { it.id })
        }
    }

    private inline fun <reified T : Any, E> decodeAll(list: List<E>, payload: (E) -> String): List<T> =
        list.mapNotNull { entity ->
            runCatching { FavoriteRepository.json.fromJson(payload(entity), T::class.java) }.getOrNull()
        }
}
