/*
 * Supplies the row layout and fills each row's binding from one record; taps go to the callback
 * passed to the base adapter.
 */
package app.heartrate.history.adapter;

import android.content.Context;

import app.model.HeartRateRecord;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.adapter.ItemClickCallback;
import app.ui.databinding.ItemHeartRateBaseBinding;

import com.fenbevio.heartratemonitor.R;

import java.util.List;

/**
 * Lists saved records, one item_last_time_heart row each: the rate in its colour, the note with
 * the time, and the status icon.
 */
public class HistoryRecordAdapter extends BindingRecyclerAdapter<HeartRateRecord> {

    public HistoryRecordAdapter(Context context, List<HeartRateRecord> records, ItemClickCallback<HeartRateRecord> itemClickCallback) {
        super(context, records, itemClickCallback);
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, HeartRateRecord record) {
        // The cast requires the row layout's binding to be an ItemHeartRateBaseBinding.
        ItemHeartRateBaseBinding binding = (ItemHeartRateBaseBinding) holder.binding;
        // The rate goes in through setBmp. The status goes in as stored, an index into the levels,
        // as DetailActivity reads it.
        binding.setBmp(record.rate);
        binding.setNote(record.note);
        binding.setTimestamp(record.time);
        binding.setStatus(record.status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_last_time_heart;
    }
}
