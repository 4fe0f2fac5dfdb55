// Stand-in for the support library's DialogFragment, over the framework's DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class i extends DialogFragment {

    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void a(o fm, String tag) {
        show(fm.fragmentManager, tag);
    }

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void d() {
        super.onStart();
    }

    public void e() {
        super.onStop();
    }

    public Activity k() {
        return getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    @Override
    public void onStart() {
        d();
    }

    @Override
    public void onStop() {
        e();
    }
}
