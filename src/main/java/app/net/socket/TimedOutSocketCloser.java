/*
 * Closes a socket when a timeout fires, logging close failures instead of throwing them, and
 * builds the exception that reports the timeout.
 */
package app.net.socket;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import px.e_2;

public final class TimedOutSocketCloser extends e_2 {
    public final Socket socket;

    public TimedOutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    // Runs when the timeout fires: closes the socket and logs failures to do so.
    @Override
    public final void j() {
        // Any Exception thrown by close is logged at WARNING level and is not rethrown.
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            qx.k.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // An AssertionError is rethrown when qx.k.a(e) is false; otherwise it is logged like
            // the exceptions above.
            if (!qx.k.a(e)) {
                throw e;
            }
            qx.k.a.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    /**
     * Always returns a new SocketTimeoutException with the message "timeout". A non-null argument
     * becomes its cause; a null argument leaves it with no cause.
     */
    public final IOException toTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
