package app.ui.adapter;

import android.view.View;

/**
 * Set once per holder. getAdapterPosition() is read at click time, and that same value both picks
 * the item and is passed on.
 */
public class ItemClickListener implements View.OnClickListener {
    public final BindingRecyclerAdapter adapter;
    public final BindingViewHolder viewHolder;
    public ItemClickListener(BindingRecyclerAdapter adapter, BindingViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // With no callback, clicks are ignored.
        if(adapter.callback != null) {
            adapter.callback.onItemClick(adapter, viewHolder.getAdapterPosition(), adapter.items.get(viewHolder.getAdapterPosition()));
        }
    }
}
