/*
 * Builds a log line about one data point on demand. Code 0 gives the addEvent text with the
 * point's data run through ListUtils.format, and any other code gives the deleteDataPoint text
 * with the point itself appended.
 */
package app.logging.messages;

import entities.DataPoint;
import kotlin.jvm.functions.Function0;
import app.modules.DeviceModule;
import utils.ListUtils;

public final class EventLogMessage implements Function0 {
    public final int type;
    public final DeviceModule.LocalRepository owner;
    public final DataPoint dataPoint;

    public EventLogMessage(DeviceModule.LocalRepository owner, DataPoint dataPoint, int type) {
        this.type = type;
        this.owner = owner;
        this.dataPoint = dataPoint;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                // The phrase holds a line break, so the formatted data starts on a new line.
                sb.append(" addEvent() Event \n: ");
                DataPoint point = this.dataPoint;
                sb.append(ListUtils.format(point.data));
                return sb.toString();
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append((String) this.owner.tag);
                sb.append(" deleteDataPoint() : Deleting data point: ");
                // append(Object) uses the point's toString, or "null" if no point was given; case
                // 0 instead dereferences the point and needs it non-null.
                sb.append(this.dataPoint);
                return sb.toString();
            }
        }
    }
}
