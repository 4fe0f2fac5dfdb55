/*
 * Hook that lets the app decide, at once or later, whether to go on with a request the system
 * wants explained, by calling back the given RationaleCallback.
 */
package com.ixberel.lovecalculator.permissions;

/**
 * Asked before a request when the system says a rationale should be shown.
 */
public interface RationaleHandler {
    void requestRationale(RationaleCallback callback);

    interface RationaleCallback {
        /**
         * true sends the request; false reports the permissions as they stand, without asking.
         */
        void onRationaleResult(boolean proceed);
    }
}
