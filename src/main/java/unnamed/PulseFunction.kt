/*
 * Callback whose invoke dispatches on kind, with first and second meaning different things per
 * kind. Kind 0 posts a check-in request and parses the reply, 1 attaches a player observer to a
 * lifecycle, 2 registers the navigation routes, and any other value inflates a PlayerView. value
 * supplies the per-call input: a base URL, a disposable scope, a route graph builder or a Context.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.LayoutInflater

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.calnotro.tv.R

import java.nio.charset.Charset

import okhttp3.MediaType as ContentType
import okhttp3.Request.Builder as RequestBuilder

import org.json.JSONObject

class PulseFunction  (val first: Any?, val kind: Int, val second: Any?) : IndexCallback {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as String

                // The request JSON holds mac from first, expiry from second only when non-null,
                // and v only when the app's version code can be read.
                val obj = JSONObject()
                obj.put("mac", first as String)
                val expiry = second as String?
                if (expiry != null) {
                    obj.put("expiry", expiry)
                }
                // On API 33 and above the version comes from longVersionCode cut to Int, and below
                // it from versionCode. Any throw becomes a ResultFailure, and v is then left out.
                val version: Any? = try {
                    @Suppress("DEPRECATION")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        CoreUtils.getApp().packageManager.getPackageInfo(CoreUtils.getApp().packageName, Api33Support.packageInfoFlags())
                            .longVersionCode.toInt()
                    else

                        CoreUtils.getApp().packageManager.getPackageInfo(CoreUtils.getApp().packageName, 0).versionCode
                } catch (e: Throwable) {
                    CoreUtils.failure(e)
                }
                val number = (if (version is ResultFailure) null else version) as Int?
                if (number != null) obj.put("v", number.toInt())
                val json = obj.toString()
                // application/json declares no charset, so the type is re-parsed with
                // charset=utf-8 and the text is encoded as UTF-8; a declared charset would be used
                // instead.
                var jsonBody: ContentType? = ContentTypes.parse("application/json")
                var charset: Charset = TextCharsets.UTF_8
                val declared = jsonBody!!.charset(null)
                if (declared == null) {
                    jsonBody = ContentTypes.parseOrNull("$jsonBody; charset=utf-8")
                } else {
                    charset = declared
                }
                val bytes = json.toByteArray(charset)
                val length = bytes.size
                ByteChecks.checkOffsetAndCount(bytes.size.toLong(), 0, length.toLong())
                // The body covers the whole byte array, from offset 0 for length bytes.
                val body = ByteArrayBody(jsonBody, length, bytes, 0)
                val builder = RequestBuilder()
                // value is the base URL, and the request is a POST to its checkin path.
                builder.url("$value/checkin")
                builder.method("POST", body)
                val req = builder.build()
                // The call runs synchronously, and use closes the response; a non-success status
                // makes invoke return null.
                return HttpClientHolder.get().newCall(req).execute().use { resp ->
                    if (!resp.isSuccessful) return null
                    val text = resp.body?.string()
                    // A missing body is parsed as an empty string. A body that is not a JSON
                    // object makes JSONObject throw out of invoke.
                    val reply = JSONObject(text ?: "")
                    val portalUrl = reply.optString("portalUrl")
                    // A blank portalUrl becomes null, and code is kept only when it fully matches
                    // CodeFormat.pattern.
                    val portal = if (StringChecks.isBlank(portalUrl)) null else portalUrl
                    val codeText = reply.optString("code")
                    val code = if (codeText == null || !CodeFormat.pattern.matches(codeText)) null else codeText
                    CheckinResult(portal, code)
                }
            }
            1 -> {
                value as DisposableScope

                // For this kind, second is the player and first the lifecycle holder; the returned
                // IndexedDisposable is built from that holder and the observer.
                val observer = PlayerObserver(0, second as ExoPlayer)
                val holder = first as LifecycleHolder
                holder.lifecycle().addObserver(observer)
                return IndexedDisposable(holder, 5, observer)
            }
            2 -> {
                val graph = value as RouteGraphBuilder
                val controller = first as RouteController

                // Registers five destinations. main is built from second as AppModel, and the
                // other four share RouteScreen with the controller and a distinct index.
                RouteGraphs.composable(graph, "splash", KeyedComposable(1073115602, RouteScreen(controller, 0), true))
                RouteGraphs.composable(graph, "connect", KeyedComposable(1060302793, RouteScreen(controller, 1), true))
                RouteGraphs.composable(graph, "main", KeyedComposable(1242036042, MainRouteScreen(controller, second as AppModel), true))
                RouteGraphs.composable(graph, "settings", KeyedComposable(1423769291, RouteScreen(controller, 2), true))
                RouteGraphs.composable(graph, "player", KeyedComposable(1605502540, RouteScreen(controller, 3), true))
                return Unit
            }
            else -> {
                val ctx = value as Context

                // The layout is inflated with a null parent, and the result is cast to PlayerView.
                val view = LayoutInflater.from(ctx).inflate(R.layout.pulse_player, null) as PlayerView
                view.player = first as ExoPlayer
                // The modeIndex of the VideoScale in second picks the entry of
                // PlayerModes.RESIZE_MODES.
                view.resizeMode = PlayerModes.RESIZE_MODES[(second as VideoScale).modeIndex()]
                return view
            }
        }
    }
}
