/*
 * Main screen. Setup loads MeasureFragment and counts app openings in shared preferences: the
 * first opening shows a first-time dialog and the third and later show an ad. It also reads the
 * "app11" node of Firebase Realtime Database once into the user fields. A back press on
 * MeasureFragment uses those fields. When online, if userNumber is 105 and the package in userLink
 * is not installed, a promotion dialog appears; otherwise a rate dialog shows until accepted, or
 * the activity finishes. Other fragments pop the back stack, and MeasureFragment's presenter is
 * destroyed on exit and in onStop.
 */
package com.fenbevio.heartratemonitor.ui.main;

import app.common.util.fragment.FragmentUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.splash.AdManager;
import app.ui.base.BaseBindingActivity;
import app.ui.databinding.ActivityMainBinding;
import app.ui.dialog.FirstTimeDialog;
import app.main.DialogDismissListener;
import app.main.MainClickListener;
import app.main.MainPresenter;
import app.main.MainView;
import app.main.measure.MeasureFragment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.object.User;

import java.security.AccessController;
import java.util.Iterator;

public class MainActivity extends BaseBindingActivity<MainView, MainPresenter> implements MainView {

    /**
     * Starts true and is reloaded from preferences on every back press over MeasureFragment.
     */
    public boolean shouldShowRateDialog = true; // True if we should show the rate dialog.

    /**
     * Filled by the Firebase listener; these stay null until the read completes, so a back press
     * before then takes the userNumber == null branch.
     */
    public Integer userNumber;
    public String userImage;
    public String userName;
    public String userDescription;
    public String userScreen;
    public String userLink;
    public String userPack;
    public DatabaseReference appReference;
    public DatabaseReference databaseRoot;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Override this method to initialize view if needed.
     */
    @Override
    public void initViews(ViewDataBinding binding) {

    }

    /**
     * Override this method to listen to view events if needed.
     */
    @Override
    public void setupListeners(ViewDataBinding binding) {

        // Load fragment.
        FragmentUtils.replaceFragment(this, new MeasureFragment());

        FirebaseAnalytics.getInstance(this);

        // Reads the stored count and writes it plus one; commit is synchronous, so the checks
        // below see the new value. Example: on the first launch the count goes from 0 to 1 and the
        // first-time dialog shows; on the third it reaches 3 and the ad is requested.
        SharedPreferences.Editor editor = getSharedPreferences("OPENING_APP_COUNT", Context.MODE_PRIVATE).edit();
        editor.putInt("numOfOpenning",getOpeningAppCount()+1);
        editor.commit() ;

        if (getOpeningAppCount() == 1 ){
            if (AccessController.getContext() != null) {
                new FirstTimeDialog(this).show();
            }
        }
        if (getOpeningAppCount() >= 3){
            AdManager.getInstance().showAd(new AdManager.AdCloseListener() {
                @Override
                public void onClosed() {

                }
            });
        }

        // The default FirebaseApp comes from the string resources (google_app_id,
        // firebase_database_url, ...); an app already set up is reused.
        FirebaseApp.initializeApp(this);

        // Get the database instance for the app's database URL.
        // Lookups are serialised on the class. An empty database URL, or one with a path below the
        // root, throws as the messages state.
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        databaseRoot = firebaseDatabase.getReference();
        // All reads below come from the "app11" child of the database root.
        appReference = databaseRoot.child("app11");


        // Read from the database
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each child overwrites the same fields, so after the loop they hold the last
                // child's values; with two children a and b, the fields come from b.
                Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();
                while (childIterator.hasNext()) {
                    User user = childIterator.next().getValue(User.class);

                    userName = user.getName();
                    userDescription = user.getDes();
                    userImage = user.getImage();
                    userScreen = user.getScreen();
                    userLink = user.getLink();
                    userPack = user.getPack();
                    userNumber = user.getNumber();
                    Log.d("abcd12",user.getName()+" "+user.getDes() +" "+user.getImage() +" "+user.getLink() +" "+user.getScreen()+" "+user.getPack());
                }

            }

            // A failed read leaves the fields as they were, so back presses use the paths for a
            // null userNumber.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
            }
        };

        // Register the listener on the reference.
        appReference.addListenerForSingleValueEvent(valueEventListener);


    }


    public void closeDrawer() {
        ((ActivityMainBinding) binding).drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    /**
     * Called when the activity has detected the user's press of the back
     * key.
     */
    @Override
    public void onBackPressed() {
        // Only MeasureFragment gets the exit dialogs; any other fragment is handled by the back
        // stack below.
        final Fragment fragment = FragmentUtils.getCurrentFragment(this);
        if (fragment instanceof MeasureFragment) {
            try{
                // check_first1 defaults to true and is set to false once the user accepts the rate
                // prompt; a read error also falls back to true.
                shouldShowRateDialog = this.getSharedPreferences("heart_rate", Context.MODE_PRIVATE).getBoolean("check_first1",true);
            }
            catch (Exception e){
                shouldShowRateDialog = true;
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network means no dialog at all; the activity just finishes.
            if (connectivityManager.getActiveNetworkInfo() != null) {
                if (userNumber != null) {
                    // Only the value 105 leads to the installed check and the promotion dialog.
                    if (userNumber == 105) {
                        PackageManager pm = getPackageManager();
                        boolean installed = false;
                        try {
                            // userLink is used as a package name; NameNotFoundException means it
                            // is not installed, which is what opens the dialog.
                            pm.getPackageInfo(userLink, PackageManager.GET_ACTIVITIES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }

                        if (!installed) {

                            View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_exit,null);
                            final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
                            dialog.setContentView(dialogLayout);
                            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            // Dialog width is 80% of the screen width, e.g. 1080 px gives 864 px.
                            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.setCancelable(true);
                            // Back dismisses the dialog, but a touch outside it does not.
                            dialog.setCanceledOnTouchOutside(false);
                            ImageView adAppIcon = dialogLayout.findViewById(R.id.ad_app_icon);
                            ImageView adImage = dialogLayout.findViewById(R.id.ad_image);
                            TextView adHeading = dialogLayout.findViewById(R.id.ad_headline);
                            TextView adDescription = dialogLayout.findViewById(R.id.ad_body);
                            Button btnDown = dialogLayout.findViewById(R.id.btndown);
                            Button btnExit = dialogLayout.findViewById(R.id.btnexit);

                            Picasso.with(this).load(userImage).into(adAppIcon,null);
                            Picasso.with(this).load(userScreen).into(adImage,null);
                            adHeading.setText(userName);
                            adDescription.setText(userDescription);
                            btnDown.setOnClickListener(new MainClickListener(this));
                            btnExit.setOnClickListener(new DialogDismissListener(this,dialog));
                            dialog.show();

                            // The activity stays open here; leaving goes through the dialog
                            // buttons' listeners.
                            return;
                        }
                    }

                    // Reached when userNumber is not 105 or the promoted package is installed.
                    if (shouldShowRateDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getResources().getString(R.string.ad_exit_rate_msg));
                        builder.setPositiveButton(getResources().getString(R.string.ad_exit_rate_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Accepting opens the store page and stores false, so later exits
                                // skip the prompt.
                                openMarketPage(MainActivity.this, getPackageName());
                                SharedPreferences.Editor edt = getSharedPreferences("heart_rate", Context.MODE_PRIVATE).edit();
                                edt.putBoolean("check_first1", false);
                                edt.commit();
                                ((MeasureFragment) fragment).destroyPresenter();
                                MainActivity.this.finish();
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.ad_exit_rate_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                ((MeasureFragment) fragment).destroyPresenter();
                                MainActivity.this.finish();
                            }
                        });
                        builder.setCancelable(true);
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        ((MeasureFragment) fragment).destroyPresenter();
                        finish();
                    }
                }
                else if (shouldShowRateDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources().getString(R.string.ad_exit_rate_msg));
                    builder.setPositiveButton(getResources().getString(R.string.ad_exit_rate_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            openMarketPage(MainActivity.this, getPackageName());
                            SharedPreferences.Editor edt = getSharedPreferences("heart_rate", Context.MODE_PRIVATE).edit();
                            edt.putBoolean("check_first1", false);
                            edt.commit();

                            MainActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.ad_exit_rate_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            MainActivity.this.finish();
                        }
                    });
                    builder.setCancelable(true);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    finish();
                }
            }
            else {
                finish();
            }
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // More than one entry is needed to pop, so the last fragment is never popped off into
            // an empty container; the activity finishes instead.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        }

    }

    public void openMarketPage(Context context, String package_name) {
        try {
            // The market scheme is tried first; ActivityNotFoundException falls back to the web
            // store URL, and any failure there shows a toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + package_name)));
        } catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + package_name)));
            } catch (Exception e) {
                Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public int getOpeningAppCount()
    {
        // Returns 0 when the count has never been written.
        int numberOfOpenning = getSharedPreferences("OPENING_APP_COUNT", Context.MODE_PRIVATE).getInt("numOfOpenning",0);
        return numberOfOpenning;
    }

    @Override
    public void onStop() {
        // Runs whenever the activity stops, including when it goes to the background, not only on
        // exit.
        Fragment fragment = FragmentUtils.getCurrentFragment(this);
        if (fragment instanceof MeasureFragment) {
            ((MeasureFragment) fragment).destroyPresenter();
        }
        super.onStop();
    }
}
