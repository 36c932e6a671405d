package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        int position = viewHolder.getAdapterPosition();
        // With no callback, clicks are ignored; so are those on a row with no position (being
        // removed, or laid out).
        if(adapter.callback != null && position != RecyclerView.NO_POSITION) {
            adapter.callback.onItemClick(adapter, position, adapter.items.get(position));
        }
    }
}
