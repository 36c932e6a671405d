/*
 * Abstract data-binding base holding the measurement screen's ten views plus the MeasureFragment
 * that click handlers read; the views are final and set once by the subclass constructor, while
 * fragment is assigned later through the subclass's setVariable.
 */
package app.ui.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.measure.MeasureFragment;

import com.fenbevio.heartratemonitor.ui.view.beat.BeatGraphView2;
import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

public abstract class FragmentMeasureBaseBinding extends ViewDataBinding {

    public final FrameLayout adViewContainer;
    public final Button btnStart;
    public final FrameLayout frameHeart;
    public final ImageView ivIcon;
    public final SurfaceView preview;
    public final CircularProgressIndicator progressCircle;
    public final TextView tvDvd;
    public final TextView tvNotifi;
    public final TextView tvNumber;
    public final BeatGraphView2 beatGraphView2;
    /**
     * Null until setVariable runs; the subclass click handlers check it before use.
     */
    public MeasureFragment fragment;

    /**
     * Parameter order differs from field order, and the ivHeart argument lands in ivIcon; the last
     * three TextViews must arrive as tvDvd, tvNotifi, tvNumber, since swapping same-typed
     * arguments still compiles.
     */
    public FragmentMeasureBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout adViewContainer, BeatGraphView2 beatGraphView2, Button btnStart, FrameLayout frameHeart, ImageView ivHeart, SurfaceView preview, CircularProgressIndicator progressCircle, TextView tvDvd, TextView tvNotifi, TextView tvNumber) {
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.frameHeart = frameHeart;
        this.adViewContainer = adViewContainer;
        this.beatGraphView2 = beatGraphView2;
        this.ivIcon = ivHeart;
        this.preview = preview;
        this.progressCircle = progressCircle;
        this.tvDvd = tvDvd;
        this.tvNotifi = tvNotifi;
        this.tvNumber = tvNumber;
    }
}
