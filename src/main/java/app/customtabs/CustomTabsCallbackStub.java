/*
 * Receives Binder transactions from a Custom Tabs service and turns each into a call on a
 * CustomTabsCallback. The constructor registers this object under the descriptor in b.a_2.g and
 * creates a Handler on the main looper. onTransact checks the interface token, reads the arguments
 * for each transaction code in a fixed order, and posts the matching callback call to that
 * handler. Code 7 is the only case that calls the callback directly on the binder thread, because
 * its Bundle result has to be written into the reply before onTransact returns.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import app.timestamp.IconResources;

public final class CustomTabsCallbackStub extends Binder implements b.a_2 {
    /**
     * May be null; every case still reads all of its arguments and simply makes no call, so the
     * parcel is consumed the same way either way.
     */
    public final CustomTabsCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(CustomTabsCallback callback) {
        this.callback = callback;
        // Registers this object under the descriptor, so queryLocalInterface with that descriptor
        // in the same process returns this object itself rather than a proxy.
        attachInterface(this, b.a_2.g);
        // Posted callbacks run on the main thread, in the order they were posted to this handler.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z = true;
        String str = b.a_2.g;
        // Only codes 1 to 0xFFFFFF carry the interface token; enforceInterface reads it and throws
        // SecurityException when it does not match the descriptor.
        if (i >= 1 && i <= 0xFFFFFF) {
            parcel.enforceInterface(str);
        }
        // For this code the reply holds only the descriptor string, so a caller can ask which
        // interface this binder implements; the code lies above the checked range, so no token is
        // read.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        }
        final Handler handler = this.handler;
        final CustomTabsCallback callback = this.callback;
        switch (i) {
            case 2:
                // Values must be read in exactly the order the sender wrote them; skipping or
                // reordering a read shifts every later value.
                final int n = parcel.readInt();
                final Bundle bundle = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onMessageChannelReady(n, bundle);
                    });
                    return true;
                }
                return true;
            case 3:
                final String n2 = parcel.readString();
                final Bundle bundle2 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onPostMessage(n2, bundle2);
                    });
                    return true;
                }
                return true;
            case 4:
                final Bundle bundle3 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onVerificationStatusAvailable(bundle3);
                    });
                }
                // The reply carries only the no-exception header; the callback runs later on the
                // main thread, so nothing it does can reach the caller.
                parcel2.writeNoException();
                return true;
            case 5:
                final String n3 = parcel.readString();
                final Bundle bundle4 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onRelationshipValidationResult(n3, bundle4);
                    });
                }
                parcel2.writeNoException();
                return true;
            case 6:
                final int n4 = parcel.readInt();
                final Uri uri = (Uri)IconResources.readParcelable(parcel, Uri.CREATOR);
                // The flag travels as an int: 0 gives false, and any other value, such as 1 or 5,
                // gives true.
                if (parcel.readInt() == 0) {
                    z = false;
                }
                final boolean b = z;
                final Bundle bundle5 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onActivityResized(n4, uri, b, bundle5);
                    });
                    return true;
                }
                return true;
            case 7:
                final String n5 = parcel.readString();
                final Bundle bundle6 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                Bundle extraCallbackWithResult;
                if (callback == null) {
                    extraCallbackWithResult = null;
                } else {
                    // Unlike the other cases, this call is synchronous on the binder thread,
                    // because its result must go into the reply; the callback therefore runs off
                    // the main thread.
                    extraCallbackWithResult = callback.extraCallbackWithResult(n5, bundle6);
                }
                parcel2.writeNoException();
                // Reply layout is the no-exception header, then 1 followed by the Bundle, or just
                // 0 for null; the caller reads the flag before any Bundle. Flag 1 on writeToParcel
                // marks it as a return value.
                if (extraCallbackWithResult != null) {
                    parcel2.writeInt(1);
                    extraCallbackWithResult.writeToParcel(parcel2, 1);
                    return true;
                }
                parcel2.writeInt(0);
                return true;
            case 8:
                final int n6 = parcel.readInt();
                final int n7 = parcel.readInt();
                final Bundle bundle7 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onWarmupCompleted(n6, n7, bundle7);
                    });
                    return true;
                }
                return true;
            case 9:
                final Bundle bundle8 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onGreatestScrollPercentageIncreased(bundle8);
                    });
                    return true;
                }
                return true;
            case 10:
                final int n8 = parcel.readInt();
                final int n9 = parcel.readInt();
                final int n10 = parcel.readInt();
                final int n11 = parcel.readInt();
                final int n12 = parcel.readInt();
                final Bundle bundle9 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onActivityLayout(n8, n9, n10, n11, n12, bundle9);
                    });
                    return true;
                }
                return true;
            case 11:
                final Bundle bundle10 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onNavigationEvent(bundle10);
                    });
                    return true;
                }
                return true;
            case 12:
                final Bundle bundle11 = (Bundle)IconResources.readParcelable(parcel, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(() -> {
                        callback.onMinimized(bundle11);
                    });
                    return true;
                }
                return true;
            default:
                // Codes not listed fall through to Binder's default handling, which returns false
                // for codes it does not recognise.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
