package app.core2;

import app.modules.StorageModule;
import kotlin.jvm.functions.Function0;
import app.storage.PendingList;

/**
 * One Function0 builds the SDK's per-instance modules by variant number: 18 the storage module, 19
 * the push module's pending list (app/support2/ModuleRegistry builds both through it). R8 merged it
 * with Compose's defaults and the SDK's log texts
 * (variants 0-17 and 20 on), which nothing in the tree builds.
 */
public final class ConstantSupplier implements Function0 {
    public final int variant;

    public ConstantSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        switch (i) {
            case 18:
                return new StorageModule();
            default:
                return new PendingList();
        }
    }
}
