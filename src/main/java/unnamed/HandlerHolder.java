/*
 * Only stores an Android Handler together with an EventLogger and a mutable posted flag.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final EventLogger sink;
    public boolean posted;

    public HandlerHolder(Handler handler, EventLogger sink) {
        this.handler = handler;
        this.sink = sink;
    }
}
