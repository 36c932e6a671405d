/*
 * Recycler adapter listing every HeartLevel value in declaration order, with at most one
 * highlighted row. selectedPosition starts at -1, which matches no row, so nothing is activated
 * until a caller sets it. bindItem applies the highlight only when a row is bound, so changing the
 * selection requires those rows to be rebound.
 */
package app.heartrate.result.status;

import android.content.Context;

import app.heart.HeartLevel;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.BindingViewHolder;
import app.ui.adapter.ItemClickCallback;
import app.ui.databinding.ItemStatusBaseBinding;

import com.fenbevio.heartratemonitor.R;

import java.util.Arrays;

public class HeartRateStatusAdapter extends BindingRecyclerAdapter<HeartLevel> {

    public int selectedPosition = -1;

    public HeartRateStatusAdapter(Context context, ItemClickCallback<HeartLevel> itemClickCallback) {
        super(context, Arrays.asList(HeartLevel.values()), itemClickCallback);
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, HeartLevel item) {
        holder.binding.setVariable(1, item);
        ((ItemStatusBaseBinding) holder.binding).layoutRoot.setActivated(position == selectedPosition);
        ((ItemStatusBaseBinding) holder.binding).ivStatus.setActivated(position == selectedPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_status;
    }
}
