/*
 * Supplies log content for the PushManager2 owner by index, evaluated only on invoke(). Index 0
 * differs from the rest: instead of a string it returns a map describing the SDK setup. Indices 1
 * to 8 and the default return fixed onAppOpen(), onAppClose(), notifyOnAppBackground(),
 * updateAdvertisingId() and opt-out messages.
 */
package core.lifecycle;

import config.InitConfig;

import app.sdk.core.LogTags;

import inapp.InAppMessage;

import lists.ListUtils;

import model.PlacementBlock;

import app.storage.SdkUtils;

import app.support2.PushManager2;

import util.KeyValuePair;

public final class ApplicationLifecycleHandlerLogger implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final PushManager2 owner;

    public ApplicationLifecycleHandlerLogger(PushManager2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The map has two entries. "InitConfig" holds the owner's sdkInstance.initConfig
                // encoded with the InitConfig serializer. "IntegratedModules" holds the list from
                // ListUtils.getIntegratedModules(), encoded with a list serializer of
                // PlacementBlock. Encoding runs on every invoke(), so the values reflect the
                // config at logging time.
                return InAppMessage.mapOf(new KeyValuePair[]{new KeyValuePair("InitConfig", LogTags.encode(
                        InitConfig.Companion.serializer(),
                        owner.sdkInstance.initConfig)), new KeyValuePair("IntegratedModules", LogTags.encode(
                        SdkUtils.createListSerializer(PlacementBlock.Companion.serializer()),
                        ListUtils.getIntegratedModules()))});
            case 1:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppOpen() : ";
            case 2:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppOpen() : SDK Disabled.";
            case 3:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppOpen() : Account Disabled";
            case 4:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppOpen() : ";
            case 5:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppClose() : ";
            case 6:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler onAppClose() : ";
            case 7:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler notifyOnAppBackground() : ";
            case 8:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler updateAdvertisingId() : ";
            // Index 9 and any value outside 0 to 8, including negatives, return this opt-out text.
            default:
                owner.getClass();
                return "Core_ApplicationLifecycleHandler updateFeatureConfigForOptOutIfRequired() : Sdk disabled, clear data";
        }
    }
}
