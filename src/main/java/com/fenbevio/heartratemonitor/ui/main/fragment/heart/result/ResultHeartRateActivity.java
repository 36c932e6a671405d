/*
 * Serves as the presenter's view, the status adapter's click callback and the object the binding
 * reads when saving. initViews shows the bpm from the intent and builds the status row, taps move
 * the selection, and onRecordSaved closes the screen.
 */
package com.fenbevio.heartratemonitor.ui.main.fragment.heart.result;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.heart.HeartLevel;
import app.heartrate.result.HeartRateResultPresenter;
import app.heartrate.result.HeartRateResultPresenterImpl;
import app.heartrate.result.HeartRateResultView;
import app.heartrate.result.status.HeartRateStatusAdapter;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemClickCallback;
import app.ui.base.BaseBindingActivity;
import app.ui.databinding.ActivityResultHeartRateBinding;

import com.fenbevio.heartratemonitor.R;

/**
 * Shows a finished measure's bpm and lets the user pick a status and write a note. The binding
 * saves through the presenter; back leaves without saving.
 */
public class ResultHeartRateActivity extends BaseBindingActivity<HeartRateResultView, HeartRateResultPresenter>
        implements HeartRateResultView, ItemClickCallback<HeartLevel> {

    /**
     * Public so the binding can read the selection and the items at save time; it is null until
     * initViews runs.
     */
    public HeartRateStatusAdapter statusAdapter;

    /**
     * Opens the result screen for a measured bpm, passed as the "data" extra.
     */
    public static void start(Context context, int bpm) {
        Intent intent = new Intent(context, ResultHeartRateActivity.class);
        // Both readers of this extra fall back to 0 when it is missing.
        intent.putExtra("data", bpm);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_heart;
    }

    @Override
    public HeartRateResultPresenter createPresenter() {
        return new HeartRateResultPresenterImpl(this, this);
    }

    @Override
    public void initViews(ViewDataBinding binding) {
        ActivityResultHeartRateBinding resultBinding = (ActivityResultHeartRateBinding) binding;
        // The title shows the raw bpm, or 0 when the extra is absent.
        resultBinding.titleText.setText(String.valueOf(getIntent().getIntExtra("data", 0)));
        // One row of the five statuses.
        statusAdapter = new HeartRateStatusAdapter(this, this);
        // A new level in the enum widens the row instead of wrapping it.
        resultBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, HeartLevel.values().length));
        resultBinding.recyclerView.setAdapter(statusAdapter);
    }

    @Override
    public void setupListeners(ViewDataBinding binding) {

    }

    /**
     * Only the position is used; the adapter and item arguments are ignored.
     */
    @Override
    public void onItemClick(BindingRecyclerAdapter<HeartLevel> adapter, int position, HeartLevel item) {
        // The rows are rebound so the new selection shows enlarged and the old one shrinks back.
        statusAdapter.selectedPosition = position;
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecordSaved() {
        // Finishing returns to the screen that started this one.
        finish();
    }
}
