package app.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.m_2;
import com.google.android.gms.common.api.n_2;

import app.identity.IdentityFactory;

/**
 * A client to interact with Google Play Services.
 */
public abstract class SmsRetrieverClient extends n_2 {

    /**
     * Shared empty options used for every client of this API.
     */
    private static final h_2 NO_OPTIONS = new h_2();

    private static final com.google.android.gms.common.api.a_2 API =
            new IdentityFactory(6);

    /**
     * Instantiates a client that interacts with the SmsRetriever APIs.
     *
     * @param activity instance tied to the client's lifecycle.
     */

    public SmsRetrieverClient(Activity activity) {
        // The activity is passed twice, once as context and once to tie the client to its
        // lifecycle.
        super(activity, activity, new i_2("SmsRetriever.API", API, NO_OPTIONS), e_2.i, m_2.c);
    }

    /**
     * Instantiates a client that interacts with the SmsRetriever APIs.
     *
     * @param context context tied to the client's lifecycle.
     */

    public SmsRetrieverClient(Context context) {
        // With only a context, no activity is attached, so null is passed for it.
        super(context, null, new i_2("SmsRetriever.API", API, NO_OPTIONS), e_2.i, m_2.c);
    }
}
