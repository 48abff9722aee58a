/*
 * Single callback whose kind field picks one of sixteen behaviours: a blocking HTTP fetch of
 * update info, id extractors for categories, channels, movies and series, two category filters,
 * navigation helpers, and a null test. Kinds 5 and 7 pass kinds 6 and 8 as their nested
 * configuration. Any throwable raised in a branch is passed to rethrow, which throws it again
 * unwrapped, so checked exceptions from the network call and JSON parsing leave invoke unchanged.
 */
package unnamed;

import com.calnotro.tv.data.model.Category;
import com.calnotro.tv.data.model.LiveChannel;
import com.calnotro.tv.data.model.ModelsKt;
import com.calnotro.tv.data.model.Movie;
import com.calnotro.tv.data.model.Series;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class DispatchFunction implements IndexCallback {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                // Kind 0 ignores its argument and returns Unit; kind 1 returns its argument cast
                // to Result.
                case 0:
                    Arg arg = (Arg) object;
                    return Unit.INSTANCE;
                case 1:
                    return (Result) object;
                case 2:
                    // Kind 2 issues a GET to base + "/latest" and returns null whenever the
                    // response is not successful.
                    String base = (String) object;
                    InternalUtils.checkParameter(base, "base");
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(base.concat("/latest"));
                    UpdateInfo info = null;
                    requestBuilder.method("GET", null);
                    Response response = HttpClientHolder.get().newCall(requestBuilder.build()).execute();
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody responseBody = response.body();
                            String text = responseBody != null ? responseBody.string() : null;
                            // A missing body becomes an empty string, which JSONObject rejects
                            // with a JSONException that propagates out of invoke.
                            if (text == null) {
                                text = "";
                            }
                            JSONObject json = new JSONObject(text);
                            int versionCode = json.getInt("versionCode");
                            String versionName = json.getString("versionName");
                            InternalUtils.checkExpressionValue(versionName, "getString(...)");
                            String apkUrl = json.getString("apkUrl");
                            InternalUtils.checkExpressionValue(apkUrl, "getString(...)");
                            // optString yields "" when notes is absent, and blank notes are stored
                            // as null.
                            String notes = json.optString("notes");
                            InternalUtils.checkNotNull(notes);
                            info = new UpdateInfo(versionName, apkUrl, versionCode, StringsKt.isBlank(notes) ? null : notes);
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(response, th);
                        }
                    }
                    // Reached only when no exception occurred, so the response is closed exactly
                    // once on either path.
                    CloseableKt.closeFinally(response, null);
                    return info;
                case 3:
                    Category category3 = (Category) object;
                    InternalUtils.checkParameter(category3, "it");
                    return category3.getId();
                case 4:
                    LiveChannel channel = (LiveChannel) object;
                    InternalUtils.checkParameter(channel, "it");
                    return channel.getId();
                case 5:
                    NavBuilder navBuilder = (NavBuilder) object;
                    InternalUtils.checkParameter(navBuilder, "$this$navigate");
                    // Kind 5 navigates to "splash" and kind 7 to "connect"; each passes kind 6 or
                    // 8, which sets inclusive on the PopUpToBuilder it receives.
                    navBuilder.navigate("splash", new DispatchFunction(6));
                    return Unit.INSTANCE;
                case 6:
                    PopUpToBuilder popUpToBuilder = (PopUpToBuilder) object;
                    InternalUtils.checkParameter(popUpToBuilder, "$this$popUpTo");
                    popUpToBuilder.inclusive = true;
                    return Unit.INSTANCE;
                case 7:
                    NavBuilder navBuilder2 = (NavBuilder) object;
                    InternalUtils.checkParameter(navBuilder2, "$this$navigate");
                    navBuilder2.navigate("connect", new DispatchFunction(8));
                    return Unit.INSTANCE;
                case 8:
                    PopUpToBuilder popUpToBuilder2 = (PopUpToBuilder) object;
                    InternalUtils.checkParameter(popUpToBuilder2, "$this$popUpTo");
                    popUpToBuilder2.inclusive = true;
                    return Unit.INSTANCE;
                case 9:
                    Category category = (Category) object;
                    InternalUtils.checkParameter(category, "it");
                    // Kind 9 keeps categories whose name does not look like a series category.
                    return Boolean.valueOf(!ModelsKt.looksLikeSeriesCategory(category.getName()));
                case 10:
                    Category category2 = (Category) object;
                    InternalUtils.checkParameter(category2, "it");
                    // Kind 10 also accepts any id starting with "s:". For example, an id of "s:12"
                    // with a name that does not look like a series makes both kind 9 and kind 10
                    // return true.
                    return Boolean.valueOf(StringsKt.startsWith(category2.getId(), "s:", false) || ModelsKt.looksLikeSeriesCategory(category2.getName()));
                case 11:
                    // Kind 11 returns true only for a null argument.
                    return Boolean.valueOf(object == null);
                case 12:
                    Category category12 = (Category) object;
                    InternalUtils.checkParameter(category12, "it");
                    return category12.getId();
                case 13:
                    Movie movie = (Movie) object;
                    InternalUtils.checkParameter(movie, "it");
                    return movie.getId();
                case 14:
                    Movie movie2 = (Movie) object;
                    InternalUtils.checkParameter(movie2, "it");
                    return movie2.getId();
                // Any kind outside 0 to 14 lands here, so such a kind given a non-Series argument
                // throws ClassCastException.
                default:
                    Series series = (Series) object;
                    InternalUtils.checkParameter(series, "it");
                    return series.getId();
            }
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so that this throw statement
            // compiles; it never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
