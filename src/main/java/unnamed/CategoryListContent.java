package unnamed;

import com.calnotro.tv.data.model.Category;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Row content for a category list. invoke receives the item scope, the row index, the Composer and
 * the changed flags.
 */
public final class CategoryListContent extends LambdaImpl implements ComposableFunction4 {
    public final List categories;
    public final boolean isSelectedCategory;
    public final CoroutineScope navigator;
    public final TvDataSource repository;
    public final MutableStateRef nameState;
    public final MutableStateRef selectedState;
    public final MutableStateRef lockedState;
    public final MutableStateRef hiddenState;
    public final MutableStateRef focusState;
    public final MutableStateRef hoverState;
    public final MutableStateRef pressState;
    public final MutableStateRef dragState;

    public CategoryListContent(List categories, boolean isSelectedCategory, CoroutineScope navigator, TvDataSource repository, MutableStateRef nameState, MutableStateRef selectedState, MutableStateRef lockedState, MutableStateRef hiddenState, MutableStateRef focusState, MutableStateRef hoverState, MutableStateRef pressState, MutableStateRef dragState) {
        super(4);
        this.categories = categories;
        this.isSelectedCategory = isSelectedCategory;
        this.navigator = navigator;
        this.repository = repository;
        this.nameState = nameState;
        this.selectedState = selectedState;
        this.lockedState = lockedState;
        this.hiddenState = hiddenState;
        this.focusState = focusState;
        this.hoverState = hoverState;
        this.pressState = pressState;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // When the caller supplied no bits for the scope, they are derived here: 4 means changed,
        // 2 means unchanged.
        if ((changed & 6) == 0) {
            changed |= composer.changed(itemScope) ? 4 : 2;
        }
        // The index uses the next bit pair: 32 means changed, 16 means unchanged.
        if ((changed & 48) == 0) {
            changed |= composer.changed(intValue) ? 32 : 16;
        }
        // A masked value of 146 means both inputs are unchanged and bit 0 is clear. Only then, and
        // only if the composer permits it, is the row skipped.
        if ((changed & 147) != 146 || !composer.getSkipping()) {
            // The index must lie inside categories or get throws.
            Category category = (Category) this.categories.get(intValue);
            // Group keys are fixed integers, and each start call must be matched by an end call.
            composer.startReplaceGroup(1963798979);
            String name = category.getName();
            String id = category.getId();
            String currentName = (String) this.nameState.getValue();
            boolean isCurrent = InternalUtils.areEqual(id, currentName);
            // Censored categories are locked, except the "all" category.
            boolean locked = category.getCensored() && !InternalUtils.areEqual(CategoryIds.all(), category.getId());
            boolean isSelected = InternalUtils.areEqual(category.getId(), (String) this.selectedState.getValue());
            composer.startReplaceGroup(2141566272);
            // The bitwise | runs every changed call, so each input is recorded even after one
            // already reports a change.
            boolean inputsChanged = composer.changed(category) | composer.changed(this.isSelectedCategory) | composer.changedInstance(this.navigator) | composer.changedInstance(this.repository);
            Object remembered = composer.rememberedValue();
            // The handler is rebuilt when any input changed or on first composition.
            if (inputsChanged || remembered == ComposerSentinels.Empty) {
                remembered = new CategoryClickHandler(this.navigator, this.selectedState, this.lockedState, this.nameState, this.hiddenState, this.focusState, this.hoverState, this.pressState, this.dragState, this.repository, category, this.isSelectedCategory);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup(false);
            UiHelpersKt.ChipButton(name, isCurrent, locked, isSelected, (ClickCallback) remembered, composer, 0);
            composer.endReplaceGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
