/*
 * Runnable whose only job is to dismiss the given balloon when run.
 */
package balloon.ui;

public final class BalloonDismissTask implements Runnable {
    public final Balloon balloon;

    public BalloonDismissTask(Balloon balloon) {
        this.balloon = balloon;
    }

    public final void run() {
        this.balloon.dismiss();
    }
}
