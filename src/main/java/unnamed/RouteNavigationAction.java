/*
 * Click action that navigates by kind. Kind 0 goes to connect and 1 to main, each with nav options
 * built from a DispatchFunction. Kind 2 goes to player, 3 to settings, and 4 or any other kind
 * pops the back stack.
 */
package unnamed;

import kotlin.Unit;

public final class RouteNavigationAction implements ClickCallback {
    public final int kind;
    public final Navigator navigator;
    public RouteNavigationAction(Navigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 pass built options with 4, while 2 and 3 pass null options with 6.
                Navigator.navigate(this.navigator, "connect", UiHelpers.navOptions(new DispatchFunction(5)), 4);
                return Unit.INSTANCE;
            }
            case 1: {
                Navigator.navigate(this.navigator, "main", UiHelpers.navOptions(new DispatchFunction(7)), 4);
                return Unit.INSTANCE;
            }
            case 2: {
                Navigator.navigate(this.navigator, "player", null, 6);
                return Unit.INSTANCE;
            }
            case 4: {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 3: {
                Navigator.navigate(this.navigator, "settings", null, 6);
                return Unit.INSTANCE;
            }
        }
        // Kinds not listed fall through to the same pop as kind 4.
        this.navigator.popBackStack();
        return Unit.INSTANCE;
    }
}
