/*
 * A Runnable whose kind fixes its action: kind 0 calls invalidateMenu on the held HostActivity,
 * and any other kind passes the activity to HostActivity.runScheduled.
 */
package app.ui.systembar;

public final class MenuInvalidator implements Runnable {
    public final int kind;
    public final HostActivity activity;

    public MenuInvalidator(HostActivity hostActivity, int i) {
        this.kind = i;
        this.activity = hostActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.invalidateMenu();
                break;
            default:
                HostActivity.runScheduled(this.activity);
                break;
        }
    }
}
