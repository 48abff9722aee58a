package unnamed;

import android.app.Dialog;
import kotlin.Unit;

public final class DialogShowAction extends LambdaBase implements IndexCallback {
    public final int kind;
    public final HostDialog dialog;

    public DialogShowAction(HostDialog dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // unnamed.IndexCallback
    public final Object invoke(Object object) {
        // Kind 0 shows the dialog and wraps it in a result. Any other kind treats the argument as
        // a dismiss event.
        switch (this.kind) {
            case 0:
                DisposableScope scope = (DisposableScope) object;
                Dialog shown = this.dialog;
                shown.show();
                return new DialogResult(1, shown);
            default:
                DialogEvent event = (DialogEvent) object;
                HostDialog current = this.dialog;
                // Dismisses only when closeOnBack is set in the dialog's options; otherwise the
                // event is ignored.
                if (current.options.closeOnBack) {
                    current.onDismiss.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
