// Stand-in for the Play services GoogleApiClient: its connection listener types.
package com.google.android.gms.common.api;

public class f {

    public interface b {
    }

    public interface c {
    }
}
