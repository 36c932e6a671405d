/*
 * Turns a view click into a ClickCallback call carrying a fixed integer id, so one callback can
 * serve many views and tell them apart by the id given at construction.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener {
    public final ClickCallback callback;
    public final int viewId;

    public ClickListener(ClickCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        callback.onItemClick(viewId, view);
    }

    public interface ClickCallback {
        void onItemClick(int viewId, View view);
    }
}
