/*
 * Shows one group of nine levels as buttons and lets the player open the unlocked ones. onCreate
 * works out the group from the incoming level number and reads that group's progress flags from
 * SharedPreferences. It gives each button a background for its best completion state, then binds
 * each click either to the level screen or to a locked-level dialog. onCreate also loads a banner
 * ad and an interstitial ad, can send the user to MainActivity on a package name mismatch or a
 * stored flag, and can show a rate prompt. Back navigation returns to the group list, and onResume
 * refreshes the star count.
 */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.utils.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import najim.appstore.R;

public class LevelSelectActivity extends Activity {
    LinearLayout mainLayout;
    LinearLayout ribbonLayout;
    LinearLayout adsLayout;
    LinearLayout buttonsLayout;
    String[] urls;
    /**
     * 1-based group index, computed in onCreate from the level extra.
     */
    int currentGroup;
    private TextView backTextView;
    private TextView titleTextView;
    private TextView starsTextView;
    /**
     * Used at indices 1 to 9 so each index matches the button ids bu1 to bu9; slot 0 stays empty.
     */
    private Button[] levelButtons = new Button[10];
    private Typeface typeface;
    SharedPreferences prefs;
    LinearLayout backLayout;
    /**
     * Per-slot progress flags for the group on screen, indexed 1 to 9 like levelButtons, where 1
     * means the flag is set.
     */
    int[] unlockedFlags = new int[10];
    int[] complete1Flags = new int[10];
    int[] complete2Flags = new int[10];
    int[] complete3Flags = new int[10];
    InterstitialAd interstitialAd;

    /**
     * Sets the click action for one level button: an unlocked level opens a level screen with its
     * number in the "level" extra and closes this screen, while a locked level shows the locked
     * dialog.
     */
    private void bindLevelButton(Button button, int levelNumber, boolean unlocked) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActionLogger.log(1);
                if (unlocked) {
                    Intent intent;
                    // Levels above 36 use LevelActivity2 and lower ones use LevelActivity; e.g.
                    // level 37 opens LevelActivity2 and level 36 opens LevelActivity.
                    if (levelNumber > 36) intent = new Intent(getApplicationContext(), LevelActivity2.class);
                    else intent = new Intent(getApplicationContext(), LevelActivity.class);
                    intent.putExtra("level", levelNumber);
                    startActivity(intent);
                    finish();
                    // Called right after startActivity and finish so the custom enter and exit
                    // animations replace the default transition.
                    overridePendingTransition(R.anim.activity_1, R.anim.activity_2);
                }
                else showLockedDialog();
            }
        });
    }

    private void saveIntPref(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process already see the new value.
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        openMainMenu();
    }

    /**
     * Stores the tgo flag as 1 before switching to MainActivity; onCreate redirects whenever this
     * flag is 1, so after this call every later visit to this screen goes straight to
     * MainActivity.
     */
    private void openGameMenu() {
        saveIntPref(getString(R.string.tgo), 1);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the group list and closes this screen; both the back key and the back layout use
     * this.
     */
    private void openMainMenu() {
        Intent intent = new Intent(getApplicationContext(), GroupSelectActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a locked-level message that cannot be cancelled; only its button dismisses it.
     */
    private void showLockedDialog() {
        final Dialog dialog = new Dialog(this, R.style.popupdlg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.closed_g);
        TextView textView = dialog.findViewById(R.id.tv_text);
        textView.setTypeface(typeface);
        TextView textViewTitle = dialog.findViewById(R.id.tv_title);
        textViewTitle.setTypeface(typeface);
        textViewTitle.setText(getString(R.string.lockedleveltitle));
        textView.setText(getString(R.string.locked_level));
        Button nextButton = dialog.findViewById(R.id.button_next);
        nextButton.setTypeface(typeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActionLogger.log(1);
            }
        });
        dialog.show();
    }

    /**
     * Builds a request that names a test device and starts loading it into interstitialAd, which
     * must already have its ad unit id set.
     */
    private void requestAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Rate prompt: "yes" sets the rtdone flag, which stops onCreate from showing the prompt again,
     * and opens the first conf URL; "no" only dismisses it, so the prompt can appear again on a
     * later level.
     */
    private void showRateDialog() {
        final Dialog rateDlg = new Dialog(this, R.style.popupdlg);
        rateDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDlg.setCancelable(false);
        rateDlg.setContentView(R.layout.rdpapp);
        TextView textView = rateDlg.findViewById(R.id.tv_text);
        textView.setTypeface(typeface);
        TextView textViewTitle = rateDlg.findViewById(R.id.tv_title);
        textViewTitle.setTypeface(typeface);
        Button rate = rateDlg.findViewById(R.id.bu_yes);
        rate.setTypeface(typeface);
        Button noRate = rateDlg.findViewById(R.id.bu_no);
        noRate.setTypeface(typeface);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                saveIntPref(getString(R.string.rtdone), 1);
                // The first entry of the conf string array is the page opened for rating.
                String gp = urls[0];
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gp));
                startActivity(intent);
                overridePendingTransition(R.anim.activity_1, R.anim.activity_2);
                rateDlg.dismiss();
            }
        });

        noRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                rateDlg.dismiss();
            }
        });
        rateDlg.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_lva);
        // All progress and flags live in one private preferences file whose name comes from a
        // string resource.
        prefs = getApplicationContext().getSharedPreferences(getString(R.string.file), MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(),
                getString(R.string.fonty));
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before requestAd loads the interstitial.
        interstitialAd.setAdUnitId(getString(R.string.Interstitia));
        requestAd();
        mainLayout=findViewById(R.id.mliner);
        ribbonLayout = findViewById(R.id.rib);
        adsLayout = findViewById(R.id.ads);
        buttonsLayout = findViewById(R.id.ln_but);
        mainLayout.setVisibility(View.VISIBLE);
        ribbonLayout.setVisibility(View.VISIBLE);
        adsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);
        urls = getResources().getStringArray(R.array.conf);
        backTextView = findViewById(R.id.tv_back);
        titleTextView = findViewById(R.id.tv_title);
        starsTextView = findViewById(R.id.tv_stars);
        titleTextView.setTypeface(typeface);
        starsTextView.setTypeface(typeface);
        backTextView.setTypeface(typeface);
        backLayout = findViewById(R.id.liner_back);
        PackageChecker packageChecker = new PackageChecker();
        String curPacketString = getPackageName();
        // If the running package name differs from the expected one, the user is sent to
        // MainActivity. finish does not return from onCreate, so the rest of the setup still runs
        // after either redirect.
        if(!packageChecker.getExpectedPackageName().equals(curPacketString))
            openGameMenu();
        if(prefs.getInt(getString(R.string.tgo), 0) == 1)
            openGameMenu();

        // Button ids are looked up by name, bu1 to bu9, so the layout must define all nine;
        // otherwise findViewById returns null and setTypeface throws.
        for (int i = 1; i <= 9; ++i) {
            int resource = getResources().getIdentifier("bu"+i, "id", getPackageName());
            levelButtons[i] = findViewById(resource);
            levelButtons[i].setTypeface(typeface);
        }

        // Nine levels make up a group: level 10 gives (10-1)/9+1 = 2 and level 9 gives group 1. A
        // missing extra gives 0, and because integer division truncates, -1/9 = 0, so that also
        // lands in group 1.
        int level = getIntent().getIntExtra(getString(R.string.level_val),0);
        currentGroup = (level-1)/9+1;

        // Level 1 is marked unlocked on first run so that at least one level can be played.
        if(prefs.getInt("unlocked_1", 0) == 0) {
            saveIntPref("unlocked_1", 1);
        }

        // The group title string resource is found by name: the groubvar prefix followed by the
        // group number.
        int resourceString = getResources().getIdentifier(
                getString(R.string.groubvar)+currentGroup,
                getString(R.string.stringn), getPackageName());
        String groupString = getResources().getString(resourceString);
        titleTextView.setText(groupString);

        for (int i = 1; i <= 9; ++i) {
            // Maps slot i to the absolute level number; e.g. group 2, slot 3 gives (2-1)*9+3 = 12.
            int currentLevel = (currentGroup-1)*9+i;
            complete1Flags[i] = prefs.getInt(getString(R.string.complete_1_)+currentLevel, 0);
            complete2Flags[i] = prefs.getInt(getString(R.string.complete_2_)+currentLevel, 0);
            complete3Flags[i] = prefs.getInt(getString(R.string.complete_3_)+currentLevel, 0);
            unlockedFlags[i] = prefs.getInt(getString(R.string.unlocked_)+currentLevel, 0);

            // The highest completion flag wins: 3, then 2, then 1, then unlocked. Only locked
            // buttons are left without their level number as text.
            if(complete3Flags[i] == 1) {
                levelButtons[i].setText(String.valueOf(currentLevel));
                levelButtons[i].setBackgroundResource(R.drawable.complete3);
                bindLevelButton(levelButtons[i], currentLevel, true);
            }
            else if(complete2Flags[i] == 1) {
                levelButtons[i].setText(String.valueOf(currentLevel));
                levelButtons[i].setBackgroundResource(R.drawable.complete2);
                bindLevelButton(levelButtons[i], currentLevel, true);
            }
            else if(complete1Flags[i] == 1) {
                levelButtons[i].setText(String.valueOf(currentLevel));
                levelButtons[i].setBackgroundResource(R.drawable.complete1);
                bindLevelButton(levelButtons[i], currentLevel, true);
            }
            else if(unlockedFlags[i] == 1) {
                levelButtons[i].setText(String.valueOf(currentLevel));
                levelButtons[i].setBackgroundResource(R.drawable.unlock);
                bindLevelButton(levelButtons[i], currentLevel, true);
            }
            else {
                levelButtons[i].setBackgroundResource(R.drawable.locked);
                bindLevelButton(levelButtons[i], currentLevel, false);
            }
        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLogger.log(1);
                openMainMenu();
            }
        });
        //showReview
        String ratedLevelKey = getString(R.string.rtlv);
        // The rate prompt appears only while the app is not yet rated, only on even level numbers,
        // at most once per level, and only when a network is available. The per-level key is
        // stored only after the prompt has been shown.
        if(prefs.getInt(getString(R.string.rtdone), 0)==0) {
            if (level % 2 == 0) {
                if(prefs.getInt(ratedLevelKey+String.valueOf(level), 0)==0) {
                    if(NetworkChecker.isAvailable(this)) {
                        showRateDialog();
                        saveIntPref(ratedLevelKey+String.valueOf(level), 1);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the star total is current whenever this screen comes back to the
        // foreground.
        int stars = prefs.getInt("stars", 0);
        starsTextView.setText(String.valueOf(stars));
    }
}
