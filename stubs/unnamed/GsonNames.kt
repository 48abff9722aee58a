// Stand-in: Gson's JsonObject and the accessors OrderedListLoader calls by obfuscated names (its `data` array,
// the array's elements, an element as an object); each hands on to Gson.
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

typealias uC = JsonObject

fun JsonObject.e(): JsonArray? = getAsJsonArray("data")

val JsonArray.r: List<JsonElement>
    get() = asList()

fun JsonElement.b(): JsonObject = asJsonObject
