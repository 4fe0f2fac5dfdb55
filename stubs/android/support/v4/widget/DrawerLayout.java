// Stand-in for the support library's DrawerLayout: a frame whose child laid out at a side is a
// drawer, shown when open and gone when closed.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private c listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void e(int gravity) {
        setOpen(gravity, true);
    }

    public void f(int gravity) {
        setOpen(gravity, false);
    }

    public boolean g(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private void setOpen(int gravity, boolean open) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(open ? VISIBLE : GONE);
            if (listener != null) {
                listener.a(open);
            }
        }
    }

    private View findDrawer(int gravity) {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }

    // Told when a drawer opens or closes.
    public interface c {
        void a(boolean open);
    }
}
