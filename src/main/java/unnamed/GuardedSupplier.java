/*
 * Wraps a ClickCallback and runs it in a way chosen by mode. Mode 0 returns the delegate's result
 * as is. Mode 1 returns it as a List and turns SSLPeerUnverifiedException into an empty list. Mode
 * 2 and every other mode run a delegate that may be null and report whether it ran.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.jvm.internal.Lambda;

public final class GuardedSupplier extends Lambda<Object> implements ClickCallback {
    public final ClickCallback delegate;
    public final int mode;
    public GuardedSupplier(ClickCallback delegate, int mode) {
        super(0);
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 2: {
                ClickCallback delegate = this.delegate;
                Boolean ran;
                // A null delegate is skipped and yields FALSE instead of a NullPointerException.
                if (delegate != null) {
                    delegate.invoke();
                    ran = Boolean.TRUE;
                } else {
                    ran = Boolean.FALSE;
                }
                return ran;
            }
            case 1: {
                List list;
                try {
                    // lets the compiler accept the catch clause below
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The result is cast to List, so a result of another type throws
                    // ClassCastException here.
                    list = (List)this.delegate.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // A peer that fails verification yields EmptyList.INSTANCE instead of an
                    // exception.
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
            case 0:
                // No null check here, so mode 0 needs a non-null delegate.
                return this.delegate.invoke();
            // Behaves exactly like mode 2.
            default: {
                ClickCallback delegate = this.delegate;
                Boolean ran;
                if (delegate != null) {
                    delegate.invoke();
                    ran = Boolean.TRUE;
                } else {
                    ran = Boolean.FALSE;
                }
                return ran;
            }
        }
    }
}
