// Stand-in for the support library's AlertDialog: its builder fills the framework's AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public void a(CharSequence title) {
            setTitle(title);
        }

        public void b(CharSequence message) {
            setMessage(message);
        }

        public void a(int iconId) {
            setIcon(iconId);
        }

        public void a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
        }

        public void b(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
        }

        public void c(int textId, DialogInterface.OnClickListener listener) {
            setNeutralButton(textId, listener);
        }

        public AlertDialog b() {
            return create();
        }
    }
}
