/*
 * Builds, once at class load, one shared TypedRegistry that pairs three class keys with singleton
 * component instances. The registry receives copies of the two local maps together with the
 * default factory.
 */
package messaging.internal;

import common.TypedRegistry;

import defaults.DefaultFactory;

import java.util.HashMap;

import markers.ReceiverMarker;
import markers.ServiceMarker;

// Lookup tables for component taxonomy.
public abstract class ComponentRegistry {

    /**
     * Assigned only in the static initializer, so it is ready before any code reads
     * ComponentRegistry.registry.
     */
    public static final TypedRegistry registry;

    static {
        HashMap receiverToMarker = new HashMap();
        HashMap markerToReceiver = new HashMap();

        // Keys are not mapped to their own kind: ServiceMarker leads to ReceiverComponent and
        // ReceiverMarker to ActivityComponent.
        receiverToMarker.put(ComponentRegistry.class, ServiceComponent.INSTANCE);
        markerToReceiver.remove(ComponentRegistry.class);
        receiverToMarker.put(ServiceMarker.class, ReceiverComponent.INSTANCE);
        markerToReceiver.remove(ServiceMarker.class);
        receiverToMarker.put(ReceiverMarker.class, ActivityComponent.INSTANCE);
        markerToReceiver.remove(ReceiverMarker.class);

        registry = new TypedRegistry(new HashMap(receiverToMarker), new HashMap(markerToReceiver), DefaultFactory.INSTANCE);
    }
}
