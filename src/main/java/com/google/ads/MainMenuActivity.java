/*
 * Runs the main menu. onCreate builds a full-screen layout with a banner ad, a rotating image,
 * intro sound and button handlers, then reads a private SharedPreferences file to decide whether
 * to leave at once for MainActivity. Preference keys come from string resources: a volume of 0
 * means sound on and 1 means off, a tgo value of 1 makes each later launch skip the menu, and a
 * stored time paces the help dialog. The games client connects at start only when the connect
 * preference is 1, and otherwise on a leaderboard or achievements press; sign-in failures pass
 * from onConnectionFailed to onActivityResult.
 */
package com.google.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.utils.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import najim.appstore.R;

/**
 * Main menu screen. onConnected, onConnectionSuspended and onConnectionFailed come from the games
 * client's listeners, and onAdLoaded and the other ad callbacks come from InterstitialAdListener.
 */
public class MainMenuActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,  InterstitialAdListener {

    private Button playButton;
    private Button gamesButton;
    private Button leaderButton;
    private Button achievementsButton;
    private Button settingsButton;
    private ImageView rayImage;
    /**
     * Opened in onCreate from the file named by R.string.file; every preference read and write in
     * this class goes through it, so it must be set before saveInt or saveLong run.
     */
    SharedPreferences prefs;
    private Typeface typeface;
    /**
     * Created in onCreate and released in onDestroy; it starts only when the menu is not being
     * skipped and the sound is not off.
     */
    MediaPlayer introPlayer;
    LinearLayout menuLayout;
    /**
     * Loaded from R.array.listr. Index 0 is added to the share text and index 1 is opened by the
     * rate button, so the array needs at least two entries.
     */
    String[] shareUrls;
    private GoogleApiClient apiClient;
    String firstRunKey;
    String volumeKey;
    /**
     * helpKey counts how often the help dialog has shown; it is seeded with 5 on the first run and
     * rises by one at each showing.
     */
    String helpKey;
    /**
     * Request code for the sign-in resolution. onActivityResult acts only on this code, so results
     * for the 100 used by the leaderboard and achievements screens are ignored.
     */
    private static int RC_SIGN_IN = 9001;
    /**
     * While true, onConnectionFailed returns at once, so only one resolution runs at a time;
     * onActivityResult clears it.
     */
    private boolean resolvingError = false;
    /**
     * True only until the first resolution attempt, so the first connection failure after launch
     * is resolved without a button press.
     */
    private boolean shouldResolve = true;
    private boolean signInClicked = false;

    private InterstitialAd interstitialAd;

    public MainMenuActivity() {
        new Handler();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.actvma23);

        prefs = getApplicationContext().getSharedPreferences(getString(R.string.file), Context.MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.fonty));



        // Starts the Mobile Ads SDK. The completion callback is empty, and the banner request
        // below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {


            @Override

            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        shareUrls = getResources().getStringArray(R.array.listr);

        playButton = findViewById(R.id.bu_play);
        leaderButton = findViewById(R.id.bu_leader);
        achievementsButton = findViewById(R.id.bu_achive);
        gamesButton = findViewById(R.id.bu_games);
        settingsButton = findViewById(R.id.bu_settings);
        menuLayout = findViewById(R.id.mliner);
        menuLayout.setVisibility(View.VISIBLE);
        AdView adView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();


        // No AdListener is attached, so the result of this load is not observed here.
        adView.loadAd(adRequest);


        rayImage = findViewById(R.id.iv_ray);
        // Turns the ray image a full circle about its own centre (pivot 0.5, 0.5 relative to
        // itself) every 23000 ms, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(23000);
        rotate.setRepeatCount(Animation.INFINITE);
        rayImage.setAnimation(rotate);

        helpKey = getString(R.string.help);
        volumeKey = getString(R.string.volume);
        firstRunKey = getString(R.string.firstrun);
        introPlayer = MediaPlayer.create(this, R.raw.intro);
        // A missing key reads as 0, so the sound counts as on until it is switched off.
        int volume = prefs.getInt(volumeKey, 0);

        PackageChecker packageChecker = new PackageChecker();
        String packageNameSource = packageChecker.getExpectedPackageName();
        String packageNameSys = this.getPackageName();
        // When the running package name differs from the one PackageChecker expects, control goes
        // to MainActivity. openNextScreen calls finish but does not return from onCreate, so the
        // rest of the setup below still runs.
        if (!packageNameSource.equals(packageNameSys)) {
            openNextScreen();
        }

        // openNextScreen stores tgo as 1, so once the menu has been left that way every later
        // launch goes straight on; otherwise the intro plays unless the volume value is 1.
        int skipLoading = prefs.getInt(getString(R.string.tgo), 0);
        if (skipLoading == 1) {
            openNextScreen();
        } else if (volume != 1) {
            introPlayer.start();
        }

        int firstRun = prefs.getInt(firstRunKey, 0);
        // A missing key reads as 0 only on the very first run; that run marks the first run as
        // done and seeds the help counter.
        if (firstRun == 0) {
            saveInt(firstRunKey, 1);
            saveInt(helpKey, 5);

        }

        // The client is built on every launch but connects here only when the connect preference
        // is 1; otherwise it first connects on a leaderboard or achievements press, or after a
        // successful sign-in result.
        GoogleApiClient.Builder apiClientBuilder
                = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        apiClientBuilder.addOnConnectionFailedListener(this);
        apiClientBuilder.addApi(Games.API);
        apiClientBuilder.addScope(Games.SCOPE_GAMES);
        apiClient = apiClientBuilder.build();

        try {
            int connect = prefs.getInt(getString(R.string.connect), 0);
            if (connect == 1) {
                apiClient.connect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each handler passes 1 to ActionLogger before acting. Exceptions from starting the next
        // screen are printed and swallowed, so a failed launch leaves the menu on screen.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActionLogger.log(1);
                    Intent playActivity = new Intent(getApplicationContext(), GroupSelectActivity.class);
                    startActivity(playActivity);
                    overridePendingTransition(R.anim.fade1, R.anim.fade2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActionLogger.log(1);
                    
                    showSettingsDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        gamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActionLogger.log(1);
                    Intent playActivity = new Intent(getApplicationContext(), glst.class);
                    startActivity(playActivity);
                    overridePendingTransition(R.anim.fade1, R.anim.fade2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // When connected, opens the achievements screen with request code 100. Otherwise the press
        // only starts a connection, and because onConnected is empty the user must press again
        // after it succeeds.
        achievementsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                try {
                    if (apiClient.isConnected()) {
                        startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 100);
                    } else {
                        apiClient.connect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Works like the achievements button, but opens the leaderboard whose id is in
        // R.string.leaderboard.
        leaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                try {
                    if (apiClient.isConnected()) {
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, getString(R.string.leaderboard)), 100);
                    } else {
                        apiClient.connect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // 57600000 ms is 16 hours and 86400000 ms is 24 hours. Between 16 and 24 hours after the
        // stored time, while this screen is not finishing, the help dialog shows, the counter
        // rises by one and the time is restamped. After more than 24 hours, only the time is
        // restamped. Otherwise nothing changes, so the next check still measures from the old
        // stamp. A stored 0 means no stamp yet.
        long lastrunLong = prefs.getLong(getString(R.string.checklastrun), 0);

        // No stamp yet, so this launch becomes the stamp, and the help dialog can appear at the
        // earliest 16 hours later.
        if (lastrunLong == 0) {
            lastrunLong = System.currentTimeMillis();

            saveLong(getString(R.string.checklastrun), lastrunLong);
        } else {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastrunLong;
            // Example: a stamp at 0 and a reopen at 20 hours give 72000000, which is inside the
            // window, so the dialog shows. A reopen at 10 hours gives 36000000, and exactly
            // 57600000 or 86400000 also match neither branch. A negative difference, from a clock
            // set back, leaves the stamp unchanged too.
            if (diffTime > 57600000 && diffTime < 86400000 && !isFinishing()) {
                showHelpDialog();
                // A missing count reads as 0, so the first increment stores 1; after the first-run
                // seed it goes from 5 to 6.
                int count = prefs.getInt(helpKey, 0);
                count++;
                saveInt(helpKey, count);

                saveLong(getString(R.string.checklastrun), currentTime);
            } else if (diffTime > 86400000) {
                saveLong(getString(R.string.checklastrun), currentTime);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whether or not it was ever started, so it must not be used after
        // this point.
        introPlayer.release();

    }

    /**
     * Builds a titleless dialog from R.layout.gain_help on a transparent window background,
     * applies the shared typeface to its three text views and closes when OK is pressed. It is
     * called only from onCreate, when the time window matches.
     */
    private void showHelpDialog() {
        ActionLogger.log(3);
        
        final Dialog dialog = new Dialog(this, R.style.Dialog_right_to_left);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.gain_help);
        TextView textView = dialog.findViewById(R.id.tv_text);
        textView.setTypeface(typeface);

        textView = dialog.findViewById(R.id.tv_text2);
        textView.setTypeface(typeface);

        textView = dialog.findViewById(R.id.tv_title);
        textView.setTypeface(typeface);
        
        Button closeButton = dialog.findViewById(R.id.bu_ok);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                
                dialog.dismiss();
            }
        });
        
        dialog.show();

    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so a getInt
     * right after this sees the new value. Unlike saveLong, exceptions are not caught here.
     */
    private void saveInt(String s, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(s, value);
        editor.apply();
    }

    /**
     * The boxed Long is unboxed by putLong, so a null value would throw there; any exception is
     * caught and printed.
     */
    private void saveLong(String s, Long value) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(s, value);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    /**
     * Reconnects at once, whatever the cause code.
     */
    @Override
    public void onConnectionSuspended(int i) {
        apiClient.connect();
    }

    /**
     * Returns early while a resolution is pending. A new attempt starts only when shouldResolve or
     * signInClicked is true, and both are cleared first, so after the first attempt only a set
     * signInClicked allows another.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (resolvingError) {
            return;
        } else if (signInClicked || shouldResolve) {
            shouldResolve = false;
            signInClicked = false;
            resolvingError = true;
            // A false result means no resolution started, so resolvingError is cleared to let a
            // later failure try again; after a true result, onActivityResult clears it.
            if (!SignInHelper.resolveConnectionFailure(this, apiClient, connectionResult, RC_SIGN_IN, getString(R.string.signin_failure))) {
                resolvingError = false;
            }
        }

    }

    /**
     * Stores tgo as 1, so later launches skip the menu, then starts MainActivity and finishes this
     * one. The caller keeps running after this returns, because finish takes effect only after the
     * current callback ends.
     */
    private void openNextScreen() {
// Save the state
        int tgo = 1;
        saveInt(getString(R.string.tgo), tgo);

// Launch next activity

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the settings dialog with close, sound toggle, share, reset and rate controls on the
     * same transparent, titleless style as the help dialog.
     */
    private void showSettingsDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_right_to_left);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.settings);

        ImageView closeImageView = dialog.findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActionLogger.log(1);
            }
        });

        TextView textView = dialog.findViewById(R.id.tv_text);
        textView.setTypeface(typeface);

        textView = dialog.findViewById(R.id.tv_title);
        textView.setTypeface(typeface);

        final ImageView soundImageView = dialog.findViewById(R.id.iv_sound);

        // The icon follows the stored volume: 0 shows sound and 1 shows sound_off; any other value
        // keeps the layout's default background.
        int setsound = prefs.getInt(volumeKey, 0);

        if (setsound == 0) {
            soundImageView.setBackgroundResource(R.drawable.sound);
        }
        if (setsound == 1) {

            soundImageView.setBackgroundResource(R.drawable.sound_off);
        }
        soundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current value is read on each tap rather than captured, so repeated taps
                // keep switching between 0 and 1; any other stored value makes the tap do nothing.
                int state = prefs.getInt(volumeKey, 0);
                if (state == 0) {
                    soundImageView.setBackgroundResource(R.drawable.sound_off);
                    saveInt(volumeKey, 1);
                    String message = getString(R.string.soundoff);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                } else if (state == 1) {
                    soundImageView.setBackgroundResource(R.drawable.sound);
                    saveInt(volumeKey, 0);
                    String message = getString(R.string.soundon);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    ActionLogger.log(1);
                }
            }
        });

        Button shareButton = dialog.findViewById(R.id.bu_share);
        shareButton.setTypeface(typeface);
        // Shares the app name as the subject and the share text plus shareUrls[0] through a
        // chooser, then closes the settings dialog.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String applink = shareUrls[0];
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_intent) + "  " + applink);
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
                dialog.dismiss();
            }
        });

        Button resetButton = dialog.findViewById(R.id.bu_reset);
        resetButton.setTypeface(typeface);
        // Asks for confirmation. Yes clears every key in this preferences file with commit, which
        // writes at once, so the next launch treats the first run, sound, tgo, connect and help
        // stamp as unset.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionLogger.log(1);
                final String title = getString(R.string.reset_title);
                final String message = getString(R.string.resetgame);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MainMenuActivity.this, android.R.style.Theme_Holo_Dialog_MinWidth));
                alertBuilder.setTitle(title).setMessage(message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        ActionLogger.log(1);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.clear();
                        editor.commit();
                        dialog.dismiss();
                        String message = getString(R.string.resetdone);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                ActionLogger.log(1);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info).show();
            }
        });

        final Button rateButton = dialog.findViewById(R.id.bu_rate);
        rateButton.setTypeface(typeface);
        // Opens shareUrls[1] as a view intent with the activity transition, then closes the
        // settings dialog.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                String applink = shareUrls[1];
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(applink));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_1, R.anim.activity_2);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only the sign-in request is handled. Either outcome clears both flags so onConnectionFailed
     * can act again; RESULT_OK retries the connection, and any other result shows an error through
     * SignInHelper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == RC_SIGN_IN) {
            try {
                signInClicked = false;
                resolvingError = false;
                if (resultCode == RESULT_OK) {
                    apiClient.connect();
                } else {
                    SignInHelper.showActivityResultError(this, requestCode, resultCode, R.string.signin_failure);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }



}
