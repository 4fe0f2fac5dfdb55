/*
 * Uncaught-exception handler that turns the throwable into text and routes it to the report screen
 * before the process ends.
 */
package com.ixberel.lovecalculator.crash;

import android.app.Activity;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Opens CrashReportActivity with the stack trace in the "error" extra, then ends the process; the
 * report screen starts again in a new one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace writes the whole trace into the buffer, causes included.
        throwable.printStackTrace(new PrintWriter(stackTrace));

        Intent intent = new Intent(activity, CrashReportActivity.class);
        intent.putExtra("error", stackTrace.toString());
        // NEW_TASK and CLEAR_TASK start the report as the root of a fresh task and drop the
        // activities that were above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
