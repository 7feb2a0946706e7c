package app.dto;

/**
 * The user manager: the signed-in user, language and country read from the preference store
 * (implemented by app.core.PreferenceBackedConfig).
 */
public interface ListingActions {
    /**
     * A suspending read of the country code, where continuation carries the caller's coroutine state.
     */
    Object execute(kotlin.coroutines.Continuation<? super String> continuation);

    void reset();

    String getKey();

    boolean isReady();

    Integer getCount();

    kotlinx.coroutines.flow.Flow<Boolean> getAmount();

    boolean getHasMore();

    kotlinx.coroutines.flow.Flow<UserData> getFee();

    String getTag();

    kotlinx.coroutines.flow.Flow<Boolean> getBalance();

    UserData getSettings();
}
