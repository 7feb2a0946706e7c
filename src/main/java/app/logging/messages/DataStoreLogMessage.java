/*
 * Builds one of twelve fixed log lines on demand, each made of the owner's tag and a phrase chosen
 * by the type code given at construction. Codes 0 to 10 each have their own phrase, and every
 * other code falls to the removeExpiredData phrase in default. Several codes share a method name
 * with different wording, such as 5, 8 and 9 for addOrUpdateAttribute, so the code, not just the
 * method name, decides which text appears.
 */
package app.logging.messages;

import kotlin.jvm.functions.Function0;
import app.modules.DeviceModule;

public final class DataStoreLogMessage implements Function0 {
    public final int type;
    public final DeviceModule.LocalRepository owner;

    public DataStoreLogMessage(DeviceModule.LocalRepository owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                // owner.tag is cast to String, so a tag of another type throws ClassCastException
                // when invoke runs, not when the object is built.
                sb.append((String) this.owner.tag);
                sb.append(" writeBatch() : ");
                return sb.toString();
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" updateBatchNumber() : ");
                return sb.toString();
            }
            case 2: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" addEvent(): ");
                return sb.toString();
            }
            case 3: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" deleteInteractionData() : Deleting datapoints");
                return sb.toString();
            }
            case 4: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes with a bare phrase end in " : " with nothing after it, while code 3 for
                // the same method carries its own wording.
                sb.append(" deleteInteractionData() : ");
                return sb.toString();
            }
            case 5: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // Codes 5 and 8 tell updating and adding apart, and code 9 names the same method
                // with no detail.
                sb.append(" addOrUpdateAttribute() : Updating attribute");
                return sb.toString();
            }
            case 6: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" clearData() : Clearing data");
                return sb.toString();
            }
            case 7: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" storeUserSession(): ");
                return sb.toString();
            }
            case 8: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" addOrUpdateAttribute() : Adding attribute");
                return sb.toString();
            }
            case 9: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" addOrUpdateAttribute() : ");
                return sb.toString();
            }
            case 10: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" removeExpiredData() : Deleting expired data");
                return sb.toString();
            }
            // Reached by code 11 and by any unlisted code, including negative ones.
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" removeExpiredData() : ");
                return sb.toString();
            }
        }
    }
}
