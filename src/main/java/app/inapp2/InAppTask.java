/*
 * Runnable that drives the in-app display manager and session handler for the owner's SDK instance
 * through one of three steps chosen by variant. Variant 0 starts the display manager and then
 * initialises the session handler. Variant 1 stops the display manager, and any other value
 * releases the session handler. Each step looks its components up in ComponentRegistry at run
 * time, using the owner's context and SDK instance.
 */
package app.inapp2;

import android.content.Context;

import cache.ControllerCache;

import app.functions.convert.SdkStateLambda;

import app.sdk.core.Logger;

import app.inapp3.ComponentRegistry;

import app.model3.CoreComponents;

import app.messaging.tasks.AppEventHandler;

public final class InAppTask implements Runnable {
    public final int variant;
    public final AppEventHandler owner;

    public InAppTask(AppEventHandler appEventHandler, int variant) {
        this.variant = variant;
        this.owner = appEventHandler;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                AppEventHandler appEventHandler = this.owner;
                Context context = appEventHandler.context;
                CoreComponents coreComponents = appEventHandler.sdkInstance;
                // Only the start path catches failures. A throw from either call is logged through
                // Logger.log with the instance's storage instead of escaping. If start throws,
                // initialise is skipped.
                try {
                    ControllerCache controllers = ComponentRegistry.controllers;
                    ComponentRegistry.getDisplayManager(context, coreComponents).start();
                    ComponentRegistry.getSessionHandler(coreComponents).initialise(context);
                } catch (Throwable throwable) {
                    Logger.log(coreComponents.getStorage(), 1, throwable, null, new SdkStateLambda(appEventHandler, 1), 4);
                }
                return;
            case 1:
                ControllerCache stopControllers = ComponentRegistry.controllers;
                // Here and in release, exceptions are not caught and reach whoever runs the task.
                ComponentRegistry.getDisplayManager(this.owner.context, this.owner.sdkInstance).stop();
                return;
            default:
                ControllerCache releaseControllers = ComponentRegistry.controllers;
                AppEventHandler handler = this.owner;
                ComponentRegistry.getSessionHandler(handler.sdkInstance).release(handler.context);
                return;
        }
    }
}
