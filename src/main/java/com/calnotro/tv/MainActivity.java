/*
 * Hosts the app's main composable content in a ComposeView and ends the whole process when the
 * user leaves. onCreate reuses a ComposeView already present as the first child of the content
 * frame, or else creates one. For a new view, it makes the activity the lifecycle,
 * view-model-store and saved-state owner of the decor view where none is set, then installs the
 * view as the content view.
 */
package com.calnotro.tv;

import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import unnamed.ComponentActivity;
import unnamed.ComposableFunction;
import unnamed.ComposableSingletons;
import unnamed.ComposeView;
import unnamed.LayoutParamsDefaults;
import unnamed.ViewTreeLifecycleOwner;
import unnamed.ViewTreeSavedStateRegistryOwner;
import unnamed.ViewTreeViewModelStoreOwner;

public final class MainActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keep the screen on while the activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ComposableFunction content = ComposableSingletons.mainContent;
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = null;
        // The first child is null or some other view type when no ComposeView was installed
        // before, and that leads to the creation path below.
        if (firstChild instanceof ComposeView) {
            composeView = (ComposeView) firstChild;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView newComposeView = new ComposeView(this);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(content);
        View decorView = getWindow().getDecorView();
        // Owners are filled in only when missing, so ones set earlier are kept, and they are set
        // before setContentView so the ComposeView can find them when attached.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, this);
        }
        setContentView(newComposeView, LayoutParamsDefaults.MatchParent);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving the app ends the task and the whole process.
        finishAndRemoveTask();
        Process.killProcess(Process.myPid());
    }
}
