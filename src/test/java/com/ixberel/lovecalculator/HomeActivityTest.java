/*
 * Robolectric tests of the launcher screen: the two name fields, the calculate control, the extras
 * it sends to the result screen, and the errors shown for empty names.
 */
package com.ixberel.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Asserts that the package's launch intent names HomeActivity, then builds that activity
     * through its full lifecycle with the same intent.
     */
    private HomeActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixberel.lovecalculator");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /**
     * Fills both fields, clicks the calculate image and returns the next started intent, or null
     * when the click starts nothing.
     */
    private Intent calculate(HomeActivity home, String yourName, String partnerName) {
        ((EditText) home.findViewById(R.id.et_yName)).setText(yourName);
        ((EditText) home.findViewById(R.id.et_pName)).setText(partnerName);
        // The click on imageView2 does both the check and the start.
        home.findViewById(R.id.imageView2).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheNameFieldsAndTheCalculateControl() {
        HomeActivity home = start();
        assertTrue(home.findViewById(R.id.et_yName).isShown());
        assertTrue(home.findViewById(R.id.et_pName).isShown());
        assertTrue(home.findViewById(R.id.imageView2).isShown());
    }

    @Test
    public void calculateOpensTheResultWithBothNamesAndTheCount() {
        // The partner name "cd." arrives as "cd" in the extra, so the trailing dot is removed
        // before sending.
        Intent result = calculate(start(), "ab", "cd.");
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("ab", result.getStringExtra("first_name"));
        assertEquals("cd", result.getStringExtra("second_name"));
        // "ablovecd": eight single letters fold to 8.
        assertEquals(8, result.getIntExtra("percentage", -1));
    }

    @Test
    public void countFoldsAnOddListOfRepeatedLettersToTheTotal() {
        // "annalovebob": a2 n2 l1 o2 v1 e1 b2 -> [4,3,2,2] -> [6,5] -> 11; spaces around are trimmed.
        assertEquals(11, calculate(start(), " Anna ", "Bob").getIntExtra("percentage", -1));
    }

    @Test
    public void anEmptyNameGetsAnErrorAndFocusAndOpensNothing() {
        HomeActivity home = start();
        // A name of only spaces counts as empty, so nothing is started and the first field gets
        // the error and the focus.
        assertNull(calculate(home, "  ", "Bob"));
        EditText yourName = home.findViewById(R.id.et_yName);
        assertEquals("Please fill Your Name", yourName.getError().toString());
        assertTrue(yourName.hasFocus());

        // Reuses the same screen; with the first name filled, the empty partner name now gets the
        // error and the focus.
        assertNull(calculate(home, "Ann", ""));
        EditText partnerName = home.findViewById(R.id.et_pName);
        assertEquals("Please fill Your Partner Name", partnerName.getError().toString());
        assertTrue(partnerName.hasFocus());
    }
}
