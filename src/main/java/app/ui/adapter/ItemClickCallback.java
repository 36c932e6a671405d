package app.ui.adapter;

public interface ItemClickCallback<T> {
    /**
     * Gets the adapter, the holder's getAdapterPosition() at click time, and the item at that index.
     */
    void onItemClick(BindingRecyclerAdapter<T> adapter, int position, T item);
}
