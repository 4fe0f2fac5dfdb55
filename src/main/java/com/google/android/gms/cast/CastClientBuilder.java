/*
 * Builds the Cast client for the common API machinery, unpacking the required Cast options into
 * the client's constructor along with the context, looper, settings and the two connection
 * listeners.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.CastClientImpl;

final class CastClientBuilder extends Api.AbstractClientBuilder<CastClientImpl, Cast.CastOptions> {
    /**
     * Every call makes a new client; nothing is kept between builds.
     */
    @Override
    public final CastClientImpl buildClient(Context context, Looper looper, ClientSettings settings, Cast.CastOptions apiOptions,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Missing options stop the build here with this message, before the field reads below
        // could dereference null.
        Preconditions.checkNotNull(apiOptions, "Setting the API options is required.");
        // Option fields are passed by position, so keep this order in line with the CastClientImpl
        // constructor.
        return new CastClientImpl(context, looper, settings, apiOptions.castDevice, apiOptions.castFlags,
                apiOptions.castListener, apiOptions.extras, connectionCallbacks, failedListener);
    }
}
