/*
 * Contract with two synchronous long-returning lookups and two suspending ones that take a Kotlin
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TimestampResolver {
    long resolveOffset(int arg1, long arg2, long arg3);

    Object resolveRange(long arg1, long arg2, Continuation arg3);

    long resolveIndex(long arg1, int arg2);

    Object resolveTimestamp(long arg1, Continuation arg2);
}
