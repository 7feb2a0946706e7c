/*
 * Builds one of thirty log lines on demand from the owner's tag and a phrase chosen by the type
 * code stored at construction. Codes 0 to 28 are listed, and every other code, including a
 * negative one, falls to the storeNetworkDataEncryptionKey phrase. Most phrases only name a method
 * and end in " : ", while a few, such as the getCurrentUserId ones, describe a step. Some codes
 * produce exactly the same text, so the logged line alone cannot show which of them was used.
 */
package app.logging.messages;

import kotlin.jvm.functions.Function0;
import app.modules.DeviceModule;

public final class StorageLogMessage implements Function0 {
    public final int type;
    public final DeviceModule.LocalRepository owner;

    public StorageLogMessage(DeviceModule.LocalRepository owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                // owner.tag is cast to String on every call, so a tag of another type throws
                // ClassCastException, and a null tag prints as "null".
                sb.append((String) this.owner.tag);
                sb.append(" removeUserConfigurationOnLogout() : ");
                return sb.toString();
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Names the same method as the default phrase of AttributeLogMessage, but carries
                // no attribute name.
                sb.append(" isAttributePresentInCache() : ");
                return sb.toString();
            }
            case 2: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 2 to 5 all describe getCurrentUserId, one for each way the unique id is
                // obtained: generated new, found in the database, read from shared preferences, or
                // generated through the fallback.
                sb.append(" getCurrentUserId() : Generating new unique-id");
                return sb.toString();
            }
            case 3: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getCurrentUserId() : unique-id present in DB");
                return sb.toString();
            }
            case 4: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getCurrentUserId() : reading unique id from shared preference.");
                return sb.toString();
            }
            case 5: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getCurrentUserId() : generating unique id from fallback, something went wrong.");
                return sb.toString();
            }
            case 6: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // getUserUniqueId is a separate phrase from the getCurrentUserId ones of codes 2
                // to 5.
                sb.append(" getUserUniqueId() : ");
                return sb.toString();
            }
            case 7: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getAttributeByName() : ");
                return sb.toString();
            }
            case 8: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 8 and 9 give identical text.
                sb.append(" getPendingBatchCount() : ");
                return sb.toString();
            }
            case 9: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getPendingBatchCount() : ");
                return sb.toString();
            }
            case 10: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // clearCachedData here and clearTrackedData at code 18 are separate phrases.
                sb.append(" clearCachedData() : ");
                return sb.toString();
            }
            case 11: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Pairs with code 25, one naming the deletion of the last failed batch sync data
                // and the other its storing.
                sb.append(" deletedLastFailedBatchSyncData() : ");
                return sb.toString();
            }
            case 12: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" deleteBatch() : ");
                return sb.toString();
            }
            case 13: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getDeviceAttributeByName() : ");
                return sb.toString();
            }
            case 14: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 14, 15 and 16 give identical text, as do codes 22 and 23 for
                // hasDataPoints.
                sb.append(" getBatchEntities() : ");
                return sb.toString();
            }
            case 15: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getBatchEntities() : ");
                return sb.toString();
            }
            case 16: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getBatchEntities() : ");
                return sb.toString();
            }
            case 17: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 17, 19 and 20 all name addOrUpdateDeviceAttribute, split into updating,
                // adding and a bare phrase; code 18 between them names another method.
                sb.append(" addOrUpdateDeviceAttribute() : Updating device attribute");
                return sb.toString();
            }
            case 18: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" clearTrackedData(): ");
                return sb.toString();
            }
            case 19: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" addOrUpdateDeviceAttribute() : Add device attribute");
                return sb.toString();
            }
            case 20: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" addOrUpdateDeviceAttribute() : ");
                return sb.toString();
            }
            case 21: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // This updateBatch phrase carries no batch id, unlike the updateBatch text of
                // BatchLogMessage.
                sb.append(" updateBatch() : ");
                return sb.toString();
            }
            case 22: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" hasDataPoints() : ");
                return sb.toString();
            }
            case 23: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" hasDataPoints() : ");
                return sb.toString();
            }
            case 24: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getUserSessionEntity(): ");
                return sb.toString();
            }
            case 25: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" storeLastFailedBatchSyncData() : ");
                return sb.toString();
            }
            case 26: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getDataPoints() : ");
                return sb.toString();
            }
            case 27: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 26 and 28 share the bare getDataPoints text, and only code 27 says the
                // cursor was empty.
                sb.append(" getDataPoints() : Empty Cursor");
                return sb.toString();
            }
            case 28: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getDataPoints() : ");
                return sb.toString();
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Code 29 and every unlisted code land here.
                sb.append(" storeNetworkDataEncryptionKey(): ");
                return sb.toString();
            }
        }
    }
}
