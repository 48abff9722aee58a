/*
 * Supplies composable content for a slot. One class serves four shared instances, and the id picks
 * the branch. Each branch casts its three arguments to a scope, a composer and change flags. It
 * draws its content unless the flags allow skipping and the composer is skipping, in which case it
 * jumps to the end of the group.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableSlot implements SlotFunction {
    /**
     * These ids match the switch cases in invoke. Any id other than 0, 1 or 2 falls through to the
     * loading indicator.
     */
    public static final ComposableSlot BUTTON_CONTENT = new ComposableSlot(0);
    public static final ComposableSlot SURFACE_CONTENT = new ComposableSlot(1);
    public static final ComposableSlot ITEM_CONTENT = new ComposableSlot(2);
    public static final ComposableSlot SURFACE_DEFAULT_CONTENT = new ComposableSlot(3);
    public final int id;

    public ComposableSlot(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is cast to a scope type that differs by branch, so an instance must
        // be used only with the scope its id expects.
        switch (this.id) {
            case 0:
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // A flags value whose bits 1 and 16 read exactly 16 means nothing changed. Only
                // then may the composer skip the text.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Button content: a fixed "Retry" label in the default text style.
                    TextComponents.Text("Retry", null, 0L, 0L, null, TextStyles.DEFAULT, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                SurfaceScope surfaceScope = (SurfaceScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // The text gets 24 and 8 padding, 16 sp size, the textPrimary color and the BODY
                    // font.
                    TextComponents.Text("Please visit streamapp.example", androidx.compose.foundation.layout.a.g(Modifiers.EMPTY, 24, 8), Palette.textPrimary, TextUnits.sp(16), null, null, Fonts.BODY, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3126, 0, 130992);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ItemScope itemScope = (ItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 17) != 16 || !composer3.getSkipping()) {
                    // Item content: a section header with the fixed text "CATEGORIES".
                    SectionHeaders.header("CATEGORIES", composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Id 3 and any unknown id land here and draw the loading indicator inside a surface
            // scope.
            default:
                SurfaceScope surfaceScope2 = (SurfaceScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 17) != 16 || !composer4.getSkipping()) {
                    LoadingIndicator.show(null, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
