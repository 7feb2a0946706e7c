package app.ui;

import android.view.ActionMode;

import androidx.lifecycle.u0_2;

import ads.AdLoader;
import ads.AdSession;
import ads.AdState;

import app.functions.convert.ActionListener;

import db.DisposableSlot;

import dialogs.DialogHost;
import androidx.compose.ui.window.PopupLayout;

import functions.Lambda1;

import host.Popup;

import jobs.PendingTask;

import launchers.RegisteredLauncher;

import app.carform.MaintenanceViewModel;

import app.core2.SelectionState;
import material.SheetDialog;

import platform.ResetObserver;

import requests.LoadRequest;

import resources.Resource;
import resources.ResourceHolder;

import selection.LazyInit;

import signals.Signal;

import toolbar.FloatingToolbar;

import views.PositionTracker;

// Disposal action chosen by kind, run on the given target.
public final class ActionRunnable implements ActionListener {
    /**
     * Selects which cast and cleanup run() performs; it must match the actual type of target, or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i10 = this.kind;
        Object obj = this.target;
        switch (i10) {
            case 0:
                {
                    // An uninitialized launcher is treated as an error, not skipped, matching
                    // LauncherCallback.launch.
                    RegisteredLauncher launcher = ((LauncherHolder) obj).launcher;
                    if (launcher == null) {
                        throw new IllegalStateException("Launcher has not been initialized");
                    }
                    launcher.unregister();
                    return;
                }
            case 1:
                ((DisposableSlot) obj).current = null;
                return;
            case 2:
                {
                    SheetDialog sheetDialog = (SheetDialog) obj;
                    // The dialog is dismissed before its composition is disposed, so content is
                    // torn down only after it is off screen.
                    sheetDialog.dismiss();
                    sheetDialog.layout.disposeComposition();
                    return;
                }
            case 3:
                {
                    PendingTask pendingTask = ((SelectionState) obj).pendingTask;
                    if (pendingTask != null) {
                        pendingTask.cancel(null);
                    }
                    return;
                }
            case 4:
                ((AdSession) obj).listener = null;
                return;
            case 5:
                {
                    AdLoader adLoader = (AdLoader) obj;
                    // The request is flagged inactive before the reference is dropped, so whatever
                    // still holds it sees it as stopped.
                    LoadRequest request = adLoader.request;
                    if (request != null) {
                        request.active = false;
                    }
                    adLoader.request = null;
                    return;
                }
            case 6:
                ((AdState) obj).closed = true;
                return;
            case 7:
                ((MaintenanceViewModel) obj).setStatus(null);
                return;
            case 8:
                ((PositionTracker) obj).dispose();
                return;
            case 9:
                ((Lambda1) obj).invoke(Signal.INSTANCE);
                return;
            case 10:
                {
                    FloatingToolbar toolbar = (FloatingToolbar) obj;
                    LazyInit selection = toolbar.selection;
                    // The popup is hidden before the selection is reset, and the action mode is
                    // finished before its reference is cleared.
                    Popup popup = selection.popup;
                    if (popup != null) {
                        popup.hide();
                    }
                    selection.reset();
                    ActionMode actionMode = toolbar.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    toolbar.actionMode = null;
                    return;
                }
            case 11:
                {
                    // Only a resource currently present is closed; an empty holder is a no-op.
                    Resource resource = (Resource) ((ResourceHolder) obj).current.getValue();
                    if (resource != null) {
                        resource.close();
                    }
                    return;
                }
            case 12:
                ((ResetObserver) obj).onReset.invoke();
                return;
            case 13:
                {
                    DialogHost dialogHost = (DialogHost) obj;
                    dialogHost.dismiss();
                    dialogHost.layout.disposeComposition();
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 13 lands here. Composition is disposed and the
                    // view-tree owner is cleared before the view is removed from the window.
                    PopupLayout popupLayout = (PopupLayout) obj;
                    popupLayout.disposeComposition();
                    u0_2.i(popupLayout, null);
                    // Removal is immediate so the view is detached synchronously within this
                    // cleanup.
                    popupLayout.windowManager.removeViewImmediate(popupLayout);
                    return;
                }
        }
    }
}
