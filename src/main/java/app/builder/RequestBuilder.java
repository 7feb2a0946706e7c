package app.builder;

import app.result.Result;

import data.maintenance.MaintenanceService;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import service.maintenance.model.UpdateMaintenanceLogDto;
import service.maintenance.model.UpdateMaintenanceLogRequest;

/**
 * The maintenance repository (app.search.repository.ApiSearchRepository implements it): each call
 * is a flow that gives Loading and then the call's Success or Error.
 */
public interface RequestBuilder {
    /** The user's maintenance services, each log of the response mapped to a MaintenanceService. */
    Flow<Result<List<MaintenanceService>>> getMaintenanceServices();

    /** Sends a partial update of the service log logId; Success carries Unit. */
    Flow<Result<Unit>> updateMaintenanceLog(int logId, UpdateMaintenanceLogRequest request);

    // Bits of the mask mark which optional arguments fall back to their defaults.
    public static Flow<Result<Unit>> createRequest(RequestBuilder requestBuilder, int i, String str, Double d, Integer num, Integer num2, int i2) {
        Boolean bool = Boolean.TRUE;
        if ((i2 & 8) != 0) {
            bool = null;
        }
        if ((i2 & 16) != 0) {
            str = null;
        }
        if ((i2 & 128) != 0) {
            num2 = null;
        }
        return requestBuilder.updateMaintenanceLog(i, new UpdateMaintenanceLogRequest(new UpdateMaintenanceLogDto(null, bool, str, d, num, num2)));
    }
}
