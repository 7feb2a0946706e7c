/*
 * A delayed task bound to a service client, with two behaviours chosen by kind. Kind 0 disconnects
 * the client after inactivity if it is still connected, and any other kind only logs a warning
 * that tasks have been queued too long.
 */
package measurement;

public final class ServiceTimeoutTask extends DelayedTask {
    public final int kind;
    public final ServiceClient service;

    public ServiceTimeoutTask(ServiceClient client, MeasurementService measurementService, int i) {
        super(measurementService);
        this.kind = i;
        this.service = client;
    }

    @Override
    public final void perform() {
        switch (kind) {
            case 0:
                ServiceClient client = this.service;
                // The connection is checked on the worker thread when the task fires, so a timeout
                // that fires after a disconnect does nothing.
                client.checkOnWorkerThread();
                if (client.isConnected()) {
                    ServiceLog log = ((MeasurementService) client.service).log;
                    MeasurementService.requireLog(log);
                    log.verbose.log("Inactivity, disconnecting from the service");
                    client.disconnect();
                    return;
                }
                return;
            default:
                ServiceLog queueLog = ((MeasurementService) this.service.service).log;
                MeasurementService.requireLog(queueLog);
                queueLog.warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
