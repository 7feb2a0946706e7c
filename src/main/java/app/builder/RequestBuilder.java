package app.builder;

import app.listing2.ProductRequestContinuation;

import app.search.FlowIndexSwitch;

import app.search.repository.ApiSearchRepository;

import service.maintenance.model.UpdateMaintenanceLogDto;
import service.maintenance.model.UpdateMaintenanceLogRequest;

public interface RequestBuilder {
    // Bits of the mask mark which optional arguments fall back to their defaults.
    public static FlowIndexSwitch createRequest$default(RequestBuilder requestBuilder, int i, String str, Double d, Integer num, Integer num2, int i2) {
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
        // The cast assumes the only implementation is ApiSearchRepository and throws
        // ClassCastException for any other.
        ApiSearchRepository apiSearchRepository = (ApiSearchRepository) requestBuilder;
        apiSearchRepository.getClass();
        return new FlowIndexSwitch(apiSearchRepository.serviceExecutor.execute(new ProductRequestContinuation(apiSearchRepository, i, new UpdateMaintenanceLogRequest(new UpdateMaintenanceLogDto(null, bool, str, d, num, num2)), null, 6)), 19);
    }
}
