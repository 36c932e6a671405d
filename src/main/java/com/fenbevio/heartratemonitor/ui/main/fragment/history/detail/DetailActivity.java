/*
 * Displays one record passed in the intent and also acts as the view of DetailPresenterImpl. The
 * presenter reads the record to delete it and finishes the screen after save or delete.
 */
package com.fenbevio.heartratemonitor.ui.main.fragment.history.detail;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import app.heart.HeartLevel;
import app.heartrate.core.screen.main.fragment.history.detail.DetailPresenterImpl;
import app.model.HeartRateRecord;
import app.ui.base.BaseBindingActivity;
import app.ui.base.BaseView;
import app.ui.databinding.ActivityDetailBinding;

import com.fenbevio.heartratemonitor.R;

import common.util.ColorUtils;

/**
 * Shows one saved record: rate, status, time and note. The binding wires back, save and delete.
 */
public class DetailActivity extends BaseBindingActivity<DetailActivity, DetailPresenterImpl>
        implements BaseView {

    /**
     * Set in initViews; the presenter reads its id when deleting.
     */
    public HeartRateRecord record;

    /**
     * Opens the detail screen for a record, passed as the "data" extra.
     */
    public static void start(Context context, HeartRateRecord record) {
        Intent intent = new Intent(context, DetailActivity.class);
        // The record goes in as a Parcelable, which getParcelableExtra reads back.
        intent.putExtra("data", record);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_heart_rate;
    }

    @Override
    public DetailPresenterImpl createPresenter() {
        return new DetailPresenterImpl(this, this);
    }

    @Override
    public void initViews(ViewDataBinding binding) {
        // Every view below reads this record, so start must have put it in the intent.
        record = getIntent().getParcelableExtra("data");
        ActivityDetailBinding detailBinding = (ActivityDetailBinding) binding;
        detailBinding.tvHeartRate.setText(String.valueOf(record.rate));
        detailBinding.tvHeartRate.setTextColor(ColorUtils.getHeartRateColor(this, record.rate));
        // status is a HeartLevel ordinal and must lie within the enum; for example, status 2 picks
        // the third level's icon and title.
        HeartLevel level = HeartLevel.values()[record.status];
        detailBinding.imStatus.setImageResource(level.iconRes);
        detailBinding.tvStatus.setText(level.titleRes);
        detailBinding.tvTime.setText(ColorUtils.formatTime(record.time));
        detailBinding.tvNote.setText(record.note);
    }

    @Override
    public void setupListeners(ViewDataBinding binding) {

    }
}
