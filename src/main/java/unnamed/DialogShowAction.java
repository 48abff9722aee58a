/*
 * One-argument callback over a HostDialog that ignores its argument. Kind 0 shows the dialog and
 * returns a DialogResult wrapping it; any other kind calls onDismiss only when the dialog's
 * options enable closeOnBack, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DialogShowAction extends Lambda<Object> implements IndexCallback {
    public final int kind;
    public final HostDialog dialog;

    public DialogShowAction(HostDialog dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // unnamed.IndexCallback
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                this.dialog.show();
                return new DialogResult(1, this.dialog);
            default:
                if (this.dialog.options.closeOnBack) {
                    this.dialog.onDismiss.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
