package app.core2;

import app.support2.CouponCodeHandler;
import app.support2.InstanceRegistry;
import h1.DefaultTokens;
import androidx.compose.runtime.ComposerKt;
import app.functions.convert.LocalValue;
import java.util.Set;
import java.util.UUID;
import app.model3.CoreComponents;
import ll.CallbackRegistry;
import n3.SearchUiState;
import uu.Function0;
import v2.LocalKey;
import v3.FloatCompare;
import app.storage.PendingList;

/**
 * One Function0 yields many values or messages by variant number; any value outside 0 to 28 falls
 * to the default branch.
 */
public final class ConstantSupplier implements Function0 {
    public final int variant;

    public ConstantSupplier(int i) {
        this.variant = i;
    }

    /**
     * The CoreComponents argument is ignored; this constructor always selects variant 28.
     */
    public ConstantSupplier(CoreComponents coreComponents) {
        this.variant = 28;
    }

    @Override // uu.Function0
    public final Object invoke() {
        int i = this.variant;
        boolean fallback = false;
        // Some branches read a static field and discard it, which still triggers loading of that
        // class before the value is returned.
        switch (i) {
            case 0:
                int constant = LayoutConstants.a;
                return DefaultSingletons.b;
            case 1:
                return FieldState.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 2:
                LocalValue fieldLocal = FieldState.a;
                return Boolean.TRUE;
            case 3:
                return ComposerKt.B(new SearchUiState(null, 0L, 7));
            case 4:
                return ComposerKt.B(Boolean.FALSE);
            case 5:
                return Float.valueOf(0.0f);
            case 6:
                LocalKey indicationKey = IndicationLocals.a;
                return Boolean.TRUE;
            case 7:
                return new FloatCompare(48);
            case 8:
                LocalValue contentLocal = ContentLocals.a;
                return Boolean.FALSE;
            case 9:
                return EmptyValues.a;
            case 10:
                // A fresh random UUID is produced on every invoke, not cached.
                return UUID.randomUUID();
            case 11:
                return new PendingState();
            case 12:
                return new ControllerState();
            case 13:
                return new FloatCompare(0);
            case 14:
                return DefaultTokens.a;
            case 15:
                float sizeValue = SizeConstants.a;
                return Boolean.TRUE;
            case 16:
                return new ToggleState();
            case 17:
                return "Unique Id cannot be empty. Not Accepted";
            case 18:
                return new CallbackRegistry();
            case 19:
                return new PendingList();
            case 20:
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): workspace id not available in payload";
            case 21:
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): SDK already initialised";
            case 22:
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): No workspace id configured in file";
            case 23:
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): ";
            case 24:
                return "Core_CoreInternalHelper getWorkspaceIdFromFile(): ";
            case 25:
                Set handlers = CouponCodeHandler.a;
                return "Core_CouponCodeHandler showDialogIfRequired() : ";
            case 26:
                return "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: " + InstanceRegistry.instances.size();
            case 27:
                // Reports whether InstanceRegistry.currentInstance is non-null at the moment the
                // message is built.
                return "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? " + (InstanceRegistry.currentInstance != null ? true : fallback);
            case 28:
                return "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? true";
            default:
                Object registryField = InstanceRegistry.a;
                return "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached.";
        }
    }
}
