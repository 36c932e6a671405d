/*
 * Base RecyclerView adapter for data-bound rows: a subclass supplies the row layout id and fills
 * each row in bindItem. onCreateViewHolder inflates the layout through DataBindingUtil, wraps the
 * binding in a BindingViewHolder and attaches one ItemClickListener per holder, which reports
 * clicks to the callback field. The items list is read directly for the count, for binding and for
 * clicks.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BindingRecyclerAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Stored as given, not copied, and it must be non-null, since getItemCount calls size() on it.
     */
    public List<T> items;
    public ItemClickCallback<T> callback;
    public LayoutInflater inflater;

    public abstract int getLayoutId();

    public abstract void bindItem(BindingViewHolder holder, int pos, T item);

    public BindingRecyclerAdapter(Context context, List<T> items, ItemClickCallback<T> callback) {

        this.items = items;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                getLayoutId(), parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding);
        holder.itemView.setOnClickListener(new ItemClickListener(this,
                holder));
        return holder;
    }
}
