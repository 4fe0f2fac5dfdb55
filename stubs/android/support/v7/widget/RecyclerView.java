// Stand-in for the support library's RecyclerView: a vertical list that makes a row for each
// item of its adapter.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            x holder = adapter.a(this, 0);
            holder.position = position;
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    // The adapter: item count, row creation and row binding.
    public abstract static class a {

        public abstract int a();

        public abstract x a(ViewGroup parent, int viewType);

        public abstract void a(x holder, int position);
    }

    // The view holder: a row and the position it shows.
    public static class x {
        public final View itemView;
        int position;

        public x(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }
}
