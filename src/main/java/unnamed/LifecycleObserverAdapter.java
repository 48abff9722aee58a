/*
 * Lifecycle observer with two behaviors, picked by kind, which each constructor sets. Kind 0 is
 * built with a Job; when the owner is destroyed it releases the owner through CacheKeys and
 * cancels the Job. Kind 1 is built with an EmojiCompatInitializer. On its first resume it posts a
 * delayed load and unregisters itself from the registry; on destroy it only releases the owner.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class LifecycleObserverAdapter implements DefaultLifecycleObserver {
    public final int kind;
    /**
     * The registry this observer was added to; kind 1 uses it to remove itself after its first
     * resume.
     */
    public final Registry lifecycle;
    /**
     * Holds the Job for kind 0 or the EmojiCompatInitializer for kind 1; each branch casts it to
     * its own type.
     */
    public final Object target;

    public LifecycleObserverAdapter(Registry registry, kotlinx.coroutines.Job disposable) {
        this.kind = 0;
        this.lifecycle = registry;
        this.target = disposable;
    }

    private final void onCreateEvent(LifecycleOwner owner) {
    }

    private final void onStartEvent(LifecycleOwner owner) {
    }

    private final void onResumeEvent(LifecycleOwner owner) {
    }

    private final void onPauseEvent(LifecycleOwner owner) {
    }

    private final void onStopEvent(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                // On start, both kinds only reject a null owner and otherwise do nothing.
                InternalUtils.checkNotNull(owner, "owner");
                return;
            default:
                InternalUtils.checkNotNull(owner, "owner");
                return;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                return;
            // The cast throws ClassCastException for a target of another type, and getClass throws
            // NullPointerException for a null one, before any handler is made.
            default:
                ((EmojiCompatInitializer) this.target).getClass();
                // From API 28 the handler comes from Handler.createAsync, and earlier versions
                // use a plain Handler. Both post to the main looper.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Loading starts 500 ms after the first resume. The observer then removes itself,
                // so later resumes post nothing.
                handler.postDelayed(new DeferredLoadRunnable(), 500);
                this.lifecycle.removeObserver(this);
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                InternalUtils.checkNotNull(owner, "owner");
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        switch (this.kind) {
            case 0:
                // Both kinds release the owner through CacheKeys on destroy; kind 0 then cancels
                // its Disposable.
                CacheKeys.release(owner);
                ((kotlinx.coroutines.Job) this.target).cancel(null);
                return;
            default:
                CacheKeys.release(owner);
                return;
        }
    }

    /**
     * Kind 1 constructor; its arguments come in the reverse order of the kind 0 constructor,
     * initializer first and then registry.
     */
    public LifecycleObserverAdapter(EmojiCompatInitializer emojiCompatInitializer, Registry registry) {
        this.kind = 1;
        this.target = emojiCompatInitializer;
        this.lifecycle = registry;
    }
}
