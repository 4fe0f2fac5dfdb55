/*
 * Robolectric tests of the result screen built from three extras: the names and percentage it
 * shows, the band message, the storage permission request, and sharing a screenshot through
 * ScreenshotProvider.
 */
package com.ixberel.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Passes the extras under the same names the home screen sends, then runs the activity through
     * create, start and resume.
     */
    private ResultActivity start(String yourName, String partnerName, int percentage) {
        Intent intent = new Intent()
                .putExtra("first_name", yourName)
                .putExtra("second_name", partnerName)
                .putExtra("percentage", percentage);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNamesThePercentageAndTheBandsMessage() {
        ResultActivity result = start("Ann", "Ben", 70);
        assertEquals("Ann", text(result, R.id.tv_yName));
        assertEquals("Ben", text(result, R.id.tv_pName));
        assertEquals("70%", text(result, R.id.tv_pResult));
        assertEquals("Ann and Ben make a good pair, with real warmth between you.", text(result, R.id.tv_message));
        // Swapping the names swaps them in the message, so the text follows the first name, then
        // the second.
        assertEquals("Bob and Ann make a good pair, with real warmth between you.",
                text(start("Bob", "Ann", 70), R.id.tv_message));
    }

    @Test
    public void liftsLowCountsAndPicksTheBandAtItsEdges() {
        // Each row holds the count passed in, the percentage expected on screen and the expected
        // message: counts under 40 are raised (8 shows as 44, 39 as 59), 40 to 59 use message_one,
        // 60 to 79 use message_two, 80 uses message_three, and 0 shows as 0 with message_three.
        int[][] shownAndMessage = {
                {8, 44, R.string.message_one}, {39, 59, R.string.message_one}, {40, 40, R.string.message_one},
                {59, 59, R.string.message_one}, {60, 60, R.string.message_two}, {79, 79, R.string.message_two},
                {80, 80, R.string.message_three}, {0, 0, R.string.message_three}};
        for (int[] row : shownAndMessage) {
            ResultActivity result = start("X", "Y", row[0]);
            assertEquals(row[1] + "%", text(result, R.id.tv_pResult));
            // The expected text puts X and Y in place of every capital A and B in the template.
            String message = result.getString(row[2]).replace("A", "X").replace("B", "Y");
            assertEquals(message, text(result, R.id.tv_message));
        }
    }

    @Test
    public void asksForStorageOnResume() {
        ShadowActivity.PermissionsRequest request = shadowOf(start("Ann", "Ben", 70)).getLastRequestedPermission();
        // The requested name is the one Permission.WRITE_EXTERNAL_STORAGE holds, and the request
        // code must be 83.
        assertEquals(83, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void shareWritesTheScreenshotAndOpensAnImageChooser() throws Exception {
        ResultActivity result = start("Ann", "Ben", 70);
        result.findViewById(R.id.iv_btnshare).performClick();

        // The screenshot is expected in the external storage root, the same place
        // ScreenshotProvider.openFile reads from.
        File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        assertTrue(screenshot.length() > 0);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant, the chosen app could not open the content Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = result.getContentResolver().openInputStream(stream)) {
            // Equal lengths show that the provider streamed back the same file the click wrote.
            assertEquals(screenshot.length(), in.readAllBytes().length);
        }
    }
}
