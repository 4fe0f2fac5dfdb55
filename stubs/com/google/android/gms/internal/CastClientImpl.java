// Stand-in for the cast SDK's client: nothing here connects to a device, so it names no service.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class CastClientImpl extends GmsClient<IInterface> {

    public CastClientImpl(Context context, Looper looper, ClientSettings settings, Object castDevice, long castFlags,
            Object castListener, Object extras, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The device, flags, listener and extras go unused here, while the SDK client keeps them
        // for its cast connection.
        super(context, looper, 0, settings, connectionCallbacks, failedListener);
    }

    @Override
    protected String getStartServiceAction() {
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return null;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return null;
    }
}
