package app.flow;

import app.jobs.MapperContext;
import kotlinx.coroutines.flow.Flow;

/**
 * Interface for SharingStarted behaviors.
 *
 * Instances of this interface represent strategies for controlling when
 * shared flows start their upstream collection.
 *
 * @see SharingStartImpl
 */

public interface SharingStrategy {


    /**
     * Returns the commands that control sharing for the given scope.
     *
     * @param scope The context the strategy works with
     * @return Flow of commands controlling flow behavior
     */

    public Flow start(MapperContext scope);

}
