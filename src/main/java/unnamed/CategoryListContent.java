/*
 * Draws one category chip in a lazy list. The list calls invoke with an item scope, an index, the
 * composer and change flags. invoke picks the category at that index and works out whether it is
 * selected, locked and focused by comparing its id with the shared state refs. It remembers a
 * click handler that receives every state ref, the scope and the repository, so a click can update
 * selection, focus, lock, query and result state and start loading. The handler is rebuilt only
 * when its inputs change.
 */
package unnamed;

import com.calnotro.tv.data.model.Category;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Every field is read only inside invoke. The state refs are shared with the enclosing screen, so
 * their current values drive selection and focus on each recomposition.
 */
public final class CategoryListContent extends Lambda<Object> implements ComposableFunction4 {
    public final List categories;
    public final boolean isMovie;
    public final CoroutineScope scope;
    public final TvDataSource repository;
    public final MutableStateRef selectedState;
    public final MutableStateRef focusedState;
    public final MutableStateRef lockedState;
    public final MutableStateRef queryState;
    public final MutableStateRef movieState;
    public final MutableStateRef loadingState;
    public final MutableStateRef seriesState;
    public final MutableStateRef resultsState;

    public CategoryListContent(List categories, boolean isMovie, CoroutineScope scope, TvDataSource repository, MutableStateRef selectedState, MutableStateRef focusedState, MutableStateRef lockedState, MutableStateRef queryState, MutableStateRef movieState, MutableStateRef loadingState, MutableStateRef seriesState, MutableStateRef resultsState) {
        super(4);
        this.categories = categories;
        this.isMovie = isMovie;
        this.scope = scope;
        this.repository = repository;
        this.selectedState = selectedState;
        this.focusedState = focusedState;
        this.lockedState = lockedState;
        this.queryState = queryState;
        this.movieState = movieState;
        this.loadingState = loadingState;
        this.seriesState = seriesState;
        this.resultsState = resultsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // If the caller did not say whether the item scope changed, the composer is asked, and the
        // flags record 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        // The index gets the same treatment: 32 means changed and 16 means unchanged.
        if ((changed & 48) == 0) {
            changed |= composer.changed(index) ? 32 : 16;
        }
        // The chip is skipped only when the flags show both arguments unchanged and the composer
        // allows skipping. In every other case the item is drawn again.
        if ((changed & 147) != 146 || !composer.getSkipping()) {
            // The index must be within the categories list, or get throws.
            Category category = (Category) this.categories.get(index);
            composer.startReplaceGroup(1963798979);
            String name = category.getName();
            String id = category.getId();
            String selectedId = (String) this.selectedState.getValue();
            boolean selected = Intrinsics.areEqual(id, selectedId);
            // A censored category is drawn locked, except the category whose id equals
            // CategoryIds.all(), which is never locked.
            boolean locked = category.getCensored() && !Intrinsics.areEqual(CategoryIds.all(), category.getId());
            boolean focused = Intrinsics.areEqual(category.getId(), (String) this.focusedState.getValue());
            composer.startReplaceGroup(2141566272);
            // The bitwise OR runs every changed check, so each input is recorded even when an
            // earlier check already reported a change.
            boolean inputsChanged = composer.changed(category) | composer.changed(this.isMovie) | composer.changedInstance(this.scope) | composer.changedInstance(this.repository);
            Object remembered = composer.rememberedValue();
            // A new handler is built on first composition, when nothing is stored yet, or when any
            // input changed. Otherwise the stored handler is reused, so it is not rebuilt on every
            // recomposition.
            if (inputsChanged || remembered == ComposerSentinels.Empty) {
                remembered = new CategoryClickHandler(this.scope, this.focusedState, this.lockedState, this.selectedState, this.queryState, this.movieState, this.loadingState, this.seriesState, this.resultsState, this.repository, category, this.isMovie);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup(false);
            // The chip receives the name, the three flags and the remembered handler, which runs
            // on click.
            UiHelpersKt.ChipButton(name, selected, locked, focused, (ClickCallback) remembered, composer, 0);
            composer.endReplaceGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
