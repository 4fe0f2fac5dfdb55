/*
 * Builds HomeActivity, which leaves a default uncaught-exception handler in place, then calls that
 * handler directly with an exception. The test checks that the handler starts CrashReportActivity
 * with the stack trace in the "error" extra and that it kills the process. It then opens the
 * report screen from that intent, which shows the same text. Its send button starts a chooser that
 * wraps a mailto SENDTO intent carrying the text.
 */
package com.ixberel.lovecalculator.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.ixberel.lovecalculator.HomeActivity;
import com.ixberel.lovecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtExceptionOpensTheReportAndSendMailsIt() {
        // The handler is saved so it can be put back, otherwise the handler left by HomeActivity
        // would stay in place for later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        try {
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), report.getComponent().getClassName());
        String error = report.getStringExtra("error");
        assertTrue(error.startsWith("java.lang.IllegalStateException: boom"));
        // ShadowProcess only records the kill, so the test run goes on.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        CrashReportActivity crash = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
        // Restored again after the report screen is built, so that any handler its startup sets
        // does not stay in place.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertEquals(error, ((TextView) crash.findViewById(R.id.error)).getText().toString());
        crash.findViewById(R.id.ibSendException).performClick();
        Intent chooser = shadowOf(crash).getNextStartedActivity();
        // The chooser carries the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(error, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
