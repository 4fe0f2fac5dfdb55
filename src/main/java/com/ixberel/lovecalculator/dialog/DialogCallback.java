/*
 * Reports which dialog button was pressed, plus optional extra data.
 */
package com.ixberel.lovecalculator.dialog;

public interface DialogCallback {
    void onResult(int which, Object data);
}
