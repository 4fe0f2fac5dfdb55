// Stand-in for the design library's NavigationView: lists the items of the menu that its layout
// names in app:menu and reports a picked item to its listener.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int n = 0; n < attrs.getAttributeCount(); n++) {
            if ("menu".equals(attrs.getAttributeName(n))) {
                PopupMenu popup = new PopupMenu(context, this);
                popup.inflate(attrs.getAttributeResourceValue(n, 0));
                addItems(popup.getMenu());
            }
        }
    }

    private void addItems(Menu menu) {
        for (int n = 0; n < menu.size(); n++) {
            final MenuItem item = menu.getItem(n);
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(item);
                    }
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    // Told when an item is picked.
    public interface a {
        boolean a(MenuItem item);
    }
}
