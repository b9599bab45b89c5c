/*
 * Dispose handle that cleans up one of many target types, chosen by kind. Each case casts the
 * target to the type its kind expects, so kind and target type must agree or dispose throws
 * ClassCastException. Cleanup ranges from clearing a single reference to dismissing dialogs and
 * removing a popup window; any kind above 11 detaches result launching from a Context.
 */
package app.launcher;

import android.content.Context;

import app.activityresult.ResultLauncher;

import app.delegate.CancellableTask;

import app.dispatch.DisposeCallback;

import app.effects.EffectSession;

import app.gestures.GestureState;

import app.indication.Frame;
import app.indication.IndicationNode;
import app.indication.PendingQueue;

import app.runtime.DisposeHandle;

import app.sheets.SheetDialog;

import app.textselection.TextSelectionController;

import app.viewtree.ViewTreeOwners;

import app.window.DialogHost;
import app.window.PopupWindowView;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public final class DisposableAction implements DisposeHandle {
    public final int kind;
    public final Object target;

    public DisposableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Unit unit = null;
        Object target = this.target;
        switch(kind) {
            case 0:
                // Kind 0 unregisters the holder's launcher. If the holder's launcher was never
                // set, dispose throws IllegalStateException instead of returning quietly.
                ResultLauncher launcher = ((LauncherHolder)target).launcher;
                if(launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                }

                if(unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized".toString());
                }

                return;
            case 1:
                // Kind 1 cancels every task registered on the back handler. A CopyOnWriteArrayList
                // iterator walks a snapshot, so a task that removes itself during cancel does not
                // break the loop.
                for(CancellableTask task : (CopyOnWriteArrayList<CancellableTask>)((BackHandler)target).cancellables) {
                    task.cancel();
                }

                return;
            case 2:
                EffectSession session = (EffectSession)target;
                session.stop();
                session.owner.getClass();
                return;
            case 3:
                IndicationNode node = (IndicationNode)target;
                // Kinds 3, 4 and 11 only drop a reference so the held object can be collected.
                node.current = null;
                return;
            case 4:
                Frame frame = (Frame)target;
                frame.content = null;
                return;
            case 5:
                PendingQueue queue = (PendingQueue)target;
                // The count is read once before the loop, so release runs exactly that many times
                // even if each call shrinks the list; with 3 items, release is called 3 times.
                int count = queue.items.getCount();

                for(int i = 0; i < count; ++i) {
                    queue.release();
                }

                return;
            case 6:
                TextSelectionController selection = (TextSelectionController)target;
                selection.release();
                return;
            case 7:
                // The dialog is dismissed first, then its composition is disposed; dialog hosts in
                // kind 9 follow the same order.
                SheetDialog sheetDialog = (SheetDialog)target;
                sheetDialog.dismiss();
                sheetDialog.composeView.disposeComposition();
                return;
            // Kind 8 runs whatever dispose lambda the callback holds.
            case 8:
                ((DisposeCallback)target).onDispose.invoke();
                return;
            case 9:
                DialogHost dialog = (DialogHost)target;
                dialog.dismiss();
                dialog.composeView.disposeComposition();
                return;
            case 10:
                PopupWindowView popup = (PopupWindowView)target;
                // The composition is disposed and the lifecycle owner cleared before the view is
                // removed from the window manager at once.
                popup.disposeComposition();
                ViewTreeOwners.attachLifecycleOwner(popup, null);
                popup.windowManager.removeViewImmediate(popup);
                return;
            case 11:
                GestureState gesture = (GestureState)target;
                gesture.target = null;
                return;
            default:
                // Every kind not matched above lands here, and the target must be a Context.
                ResultLauncher.detach((Context)target);
        }
    }
}
