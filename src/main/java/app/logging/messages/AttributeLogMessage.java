/*
 * Builds one log line on demand. The constructor only stores the owning repository, an attribute
 * name and a type code, and invoke assembles the text from the owner's tag, a fixed phrase and the
 * name. Codes 0 and 1 pick the getAttributeByName and getDeviceAttributeByName phrases, and any
 * other code, including a negative one, gives the cache-check phrase.
 */
package app.logging.messages;

import kotlin.jvm.functions.Function0;
import app.modules.DeviceModule;

public final class AttributeLogMessage implements Function0 {
    public final int type;
    public final DeviceModule.LocalRepository owner;
    public final String attributeName;

    public AttributeLogMessage(DeviceModule.LocalRepository owner, String attributeName, int type) {
        this.type = type;
        this.owner = owner;
        this.attributeName = attributeName;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                // The tag is cast to String, so a tag of another type throws ClassCastException; a
                // null tag or name is appended as "null".
                sb.append((String) this.owner.tag);
                sb.append(" getAttributeByName() : Attribute name: ");
                sb.append(this.attributeName);
                return sb.toString();
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" getDeviceAttributeByName() : Attribute Name: ");
                sb.append(this.attributeName);
                return sb.toString();
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" isAttributePresentInCache() : Checking if Attribute is present in cache: ");
                sb.append(this.attributeName);
                return sb.toString();
            }
        }
    }
}
