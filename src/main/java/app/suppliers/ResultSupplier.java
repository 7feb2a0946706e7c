/*
 * Function0 that packs four unrelated deferred actions behind one id, each using an untyped target
 * and two ints: a tracker time message, an HTTP/2 ping, a database-upgrade log line, and a video
 * error log line. The target must be of the type that the id's branch casts to, or invoke throws
 * ClassCastException.
 */
package app.suppliers;

import com.moengage.pushbase.activities.PushClickDialogTracker;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import app.interactions.InteractionsDbHelper;

import nudge.video.VideoNudge;


public final class ResultSupplier implements Function0 {
    public final int id;
    public final Object target;
    public final int first;
    public final int second;

    /**
     * Argument order differs from field order: the two ints come first, then the id, then the
     * target.
     */
    public ResultSupplier(int i, int i2, int i3, Object obj) {
        this.id = i3;
        this.target = obj;
        this.first = i;
        this.second = i2;
    }

    // The id selects the lambda body; target is cast to the type that body expects.
    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PushClickDialogTracker.timeSetLogMessage((PushClickDialogTracker) this.target, this.first, this.second);
            case 1:
                Http2Connection http2Connection = (Http2Connection) this.target;
                int i = this.first;
                int i2 = this.second;
                try {
                    http2Connection.getWriter().ping(i, i2, true);
                } catch (IOException iOException) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close(errorCode, errorCode, iOException);
                }
                return Unit.INSTANCE;
            case 2:
                InteractionsDbHelper interactionsDbHelper = (InteractionsDbHelper) this.target;
                StringBuilder sb = new StringBuilder();
                // With first 3 and second 4, this yields the tag followed by " onUpgrade() : Old
                // version: 3, New version: 4".
                sb.append(interactionsDbHelper.tag).append(" onUpgrade() : Old version: ").append(this.first).append(", New version: ");
                sb.append(this.second);
                return sb.toString();
            default:
                VideoNudge videoNudge = (VideoNudge) this.target;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(videoNudge.TAG).append(" createView(): onErrorListener(): error type:").append(this.first).append(", extra: ");
                sb2.append(this.second);
                return sb2.toString();
        }
    }
}
