/*
 * Runnable that hands one captured state-change event to the in-app layer for the owner's SDK
 * instance. Variant 0 forwards the event to the registry's session handler through syncEvent. Any
 * other variant passes it, with the owner's context and SDK instance, to a new SessionTask(9)
 * initialize call. The owner's fields are read when the task runs, not when it is built.
 */
package app.inapp2;

import cache.ControllerCache;

import app.campaign2.SessionTask;

import hub.StateChangeEvent;

import app.inapp3.ComponentRegistry;

import app.messaging.tasks.AppEventHandler;

public final class InAppSyncTask implements Runnable {
    public final StateChangeEvent event;
    public final int variant;
    public final AppEventHandler owner;

    public InAppSyncTask(AppEventHandler appEventHandler, StateChangeEvent stateChangeEvent, int variant) {
        this.variant = variant;
        this.owner = appEventHandler;
        this.event = stateChangeEvent;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        StateChangeEvent stateChangeEvent = this.event;
        AppEventHandler appEventHandler = this.owner;
        switch (variant) {
            case 0:
                ControllerCache controllers = ComponentRegistry.controllers;
                // The session handler is looked up per run for this SDK instance, not held by the
                // task.
                ComponentRegistry.getSessionHandler(appEventHandler.sdkInstance).syncEvent(appEventHandler.context, stateChangeEvent);
                return;
            default:
                new SessionTask(9).initialize(appEventHandler.context, appEventHandler.sdkInstance, stateChangeEvent);
                return;
        }
    }
}
