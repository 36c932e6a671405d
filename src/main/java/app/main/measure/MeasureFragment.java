/*
 * Screen that runs a camera heart-rate measure. setupListeners finds the bound views, sets the
 * host activity's title, shows an adaptive banner ad when a network is present, and restores the
 * sound icon. MeasurePresenterImpl and MeasureStateListener drive the screen through the
 * MeasureView methods. These update the BPM text, the status text, the pulse animation, the sound
 * icon and the beat graph. The graph methods write BeatGraphView2's public fields directly and
 * post its draw runnable on its own handler. setupListeners must run before any of these
 * callbacks, because it fills the view fields they use.
 */
package app.main.measure;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdView;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;
import com.fenbevio.heartratemonitor.ui.view.beat.BeatGraphView2;
import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

import app.ui.base.BaseBindingFragment;
import app.ui.databinding.ActivityMainBinding;
import app.ui.databinding.FragmentMeasureBaseBinding;
import app.ui.dialog.ErrorMeasureDialog;

public class MeasureFragment extends BaseBindingFragment implements
        MeasureView {
    /**
     * The graph is controlled only by setting its public fields: running, flatLine and
     * dynamicMode, plus the path and position values.
     */
    private BeatGraphView2 beatGraph;

    /**
     * Public so that MeasureViewHolder can pass it, with progressIndicator, to startMeasure once
     * permission is granted.
     */
    public SurfaceView surfaceView;
    private TextView bpmText;
    private TextView statusText;
    private ImageView pulseView;
    public CircularProgressIndicator progressIndicator;
    private Button soundButton;
    private FrameLayout adContainer;
    private AdView adView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart;
    }

    /**
     * Left empty because every view lookup happens in setupListeners.
     */
    @Override
    public void initViews(ViewDataBinding binding) {

    }

    @Override
    public MeasurePresenter createPresenter() {
        // The presenter gets this fragment as its view, so presenter callbacks land on the methods
        // below.
        return new MeasurePresenterImpl(requireContext(), this);
    }

    @Override
    public void setupListeners(ViewDataBinding binding) {
        // The host must be a MainActivity whose binding is an ActivityMainBinding, or these casts
        // throw.
        MainActivity mainActivity = (MainActivity) getActivity();
        String titlePage = getString(R.string.measure_title);
        ((ActivityMainBinding) mainActivity.binding).tvTitle.setText(titlePage);
        // The fragment's binding must be a FragmentMeasureBaseBinding, because each view below is
        // read through that cast.
        surfaceView = ((FragmentMeasureBaseBinding) this.binding).preview;
        bpmText = ((FragmentMeasureBaseBinding) this.binding).tvNotifi;
        progressIndicator = ((FragmentMeasureBaseBinding) this.binding).progressCircle;
        statusText = ((FragmentMeasureBaseBinding) this.binding).tvDvd;
        pulseView = ((FragmentMeasureBaseBinding) this.binding).ivIcon;
        beatGraph = ((FragmentMeasureBaseBinding) this.binding).beatGraphView2;
        adContainer = ((FragmentMeasureBaseBinding) this.binding).frameHeart;
        // Initialise the Mobile Ads SDK.
        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        // The completion listener does nothing, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(getActivity(), initializationListener);
        // The connected check only decides whether the container is visible. The banner is created
        // and requested either way.
        boolean connected = false;
        Context context = getActivity();
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(connectivityManager != null){
                // On API 29 and later, only cellular, Wi-Fi and ethernet transports count as
                // connected. A missing capabilities object counts as offline.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
                    Network network = connectivityManager.getActiveNetwork();
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    connected = networkCapabilities != null
                            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }else{
                    // On older releases, the deprecated active-network check is used, and any
                    // exception is treated as offline.
                    try{
                        NetworkInfo activeNetworkInfo= connectivityManager.getActiveNetworkInfo();
                        connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    }catch (Exception ex){
                        connected = false;
                    }

                }
            }
        }
        if(connected){
            adContainer.setVisibility(View.VISIBLE);
        }else{
            // GONE also removes the container's space from the layout, not just its pixels.
            adContainer.setVisibility(View.GONE);
        }
        // A new AdView is made on every setupListeners call and released in onDestroyView.
        adView = new AdView(getActivity());
        String admobId = this.getResources().getString(R.string.banner_ad_unit_id);
        adView.setAdUnitId(admobId);

        adContainer.addView(adView);
// Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Register the test device.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        // The adaptive banner needs the screen width in dp. For example, 1080 px at density 2.75
        // gives 392.7, which the int cast truncates to 392.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        adView.setAdSize(adSize);
// Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The sound button must be assigned before restoreSoundSetting, which calls setSoundIcon
        // on it.
        soundButton = ((FragmentMeasureBaseBinding) this.binding).btnStart;
        ((MeasurePresenter) presenter).restoreSoundSetting();
    }

    @Override
    public void onDestroyView() {
        // The banner goes with the view that holds it.
        adView.destroy();
        super.onDestroyView();
    }

    /**
     * Calls the presenter's onDestroy, which does nothing unless a measure has been started.
     */
    public void destroyPresenter() {
        ((MeasurePresenter) presenter).onDestroy();
    }

    @Override
    public void showResult(int bpm) {
        // If the fragment is detached, the result is dropped instead of letting requireContext
        // throw.
        if (getContext() != null)
            ResultHeartRateActivity.start(requireContext(), bpm);
    }
    @Override
    public void showDialog() {
        if (getContext() != null)
            new ErrorMeasureDialog(requireContext()).show();
    }
    @Override
    public void setBpmValid(int value) {
        // The bounds are inclusive: 40 and 120 turn dynamic mode on, while 39 or 121 turn it off.
        // The value 0 sent when the finger is lost turns it off.
        beatGraph.dynamicMode = value >= 40 && value <= 120;
    }

    @Override
    public void resetGraph() {
        // Only switches the graph to a flat line and restarts its flat-line count. running stays
        // as it was, so drawing goes on.
        beatGraph.flatLine = true;
        beatGraph.flatLineCount = 0;
    }

    /**
     * Removing the runnable before posting keeps a single draw loop, even though this runs at
     * measure start and again on every finger detection.
     */
    public void startGraph() {
        beatGraph.running = true;
        beatGraph.flatLine = false;
        beatGraph.handler.removeCallbacks(beatGraph.drawRunnable);
        beatGraph.handler.post(beatGraph.drawRunnable);
    }

    public void stopGraph() {
        beatGraph.running = false;
        beatGraph.flatLine = false;
        // Puts the drawing position back at the left start, halfway down the view, with step 0, so
        // the next run begins from a fresh trace.
        beatGraph.currentX = beatGraph.startX;
        beatGraph.currentY = beatGraph.viewHeight / 2;
        beatGraph.step = 0;
        beatGraph.path.reset();
        // Move the path back to the start point of the graph.
        beatGraph.path.moveTo(beatGraph.currentX - beatGraph.offset, beatGraph.currentY + beatGraph.offset);
        // Stops the draw loop; postInvalidate then redraws the cleared path from any thread.
        beatGraph.handler.removeCallbacks(beatGraph.drawRunnable);
        beatGraph.postInvalidate();
    }

    @Override
    public void setBpmAndStatus(int bpm, String status) {
        // A bpm of 0, sent at start and reset, is shown as the text "0".
        bpmText.setText(String.valueOf(bpm));
        statusText.setText(status);
    }

    @Override
    public void setBpmText(String text) {
        bpmText.setText(text);
    }

    @Override
    public void setStatusText(String text) {
        statusText.setText(text);
    }

    @Override
    public void startPulseAnimation() {
        // The animation is loaded again on each call, and startAnimation replaces any animation
        // already running on the icon.
        final Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.heart);
        pulseView.startAnimation(animation);
    }

    @Override
    public void stopPulseAnimation() {
        pulseView.clearAnimation();
    }

    @Override
    public void setSoundIcon(int resId) {
        // resId is the speaker or muted-speaker drawable chosen by the presenter.
        soundButton.setBackgroundResource(resId);
    }
}
