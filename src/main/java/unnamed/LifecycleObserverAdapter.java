package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

/**
 * Kind 0 ties a Disposable to a lifecycle, and kind 1 defers EmojiCompat loading. Callbacks with
 * no case for a kind do nothing for it.
 */
public final class LifecycleObserverAdapter implements LifecycleCallbacks {
    public final int kind;
    public final Registry owner;
    public final Object target;

    public LifecycleObserverAdapter(Registry registry, kotlinx.coroutines.Job disposable) {
        this.kind = 0;
        this.owner = registry;
        this.target = disposable;
    }

    private final void onCreateEvent(LifecycleOwner factoryProvider) {
    }

    private final void onStartEvent(LifecycleOwner factoryProvider) {
    }

    private final void onResumeEvent(LifecycleOwner factoryProvider) {
    }

    private final void onPauseEvent(LifecycleOwner factoryProvider) {
    }

    private final void onStopEvent(LifecycleOwner factoryProvider) {
    }

    @Override
    public final void onCreate(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onStart(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                InternalUtils.checkNotNull(factoryProvider, "owner");
                return;
            default:
                InternalUtils.checkNotNull(factoryProvider, "owner");
                return;
        }
    }

    @Override
    public final void onResume(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((EmojiCompatInitializer) this.target).getClass();
                // From API 28 the handler comes from AsyncHandlers.create, and earlier versions
                // use a plain Handler. Both post to the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Loading starts 500 ms after the first resume. The observer then removes itself,
                // so later resumes post nothing.
                handler.postDelayed(new DeferredLoadRunnable(), 500);
                this.owner.removeObserver(this);
                return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                return;
        }
    }

    @Override
    public final void onStop(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                InternalUtils.checkNotNull(factoryProvider, "owner");
                return;
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner factoryProvider) {
        switch (this.kind) {
            case 0:
                // Both kinds release the owner through CacheKeys on destroy; kind 0 then cancels
                // its Disposable.
                CacheKeys.release(factoryProvider);
                ((kotlinx.coroutines.Job) this.target).cancel(null);
                return;
            default:
                CacheKeys.release(factoryProvider);
                return;
        }
    }

    public LifecycleObserverAdapter(EmojiCompatInitializer emojiCompatInitializer, Registry registry) {
        this.kind = 1;
        this.target = emojiCompatInitializer;
        this.owner = registry;
    }
}
