// Stand-in: emoji2's EmojiCompatInitializer, only as the type LifecycleObserverAdapter holds; the stand-in
// has no emoji font to load.
package androidx.emoji2.text

class EmojiCompatInitializer
