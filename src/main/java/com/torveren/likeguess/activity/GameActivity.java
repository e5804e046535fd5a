/*
 * Runs one guessing level at a time. The level passed in the intent supplies an image, an answer
 * and a string of candidate letters. Tapping letters in the shuffled grid fills empty answer
 * slots, and a full match stores progress, awards gold and opens a result dialog whose buttons
 * move on to the next level in the loaded list. Gold is read and written through PreferenceStore:
 * it is spent to reveal the answer and earned from a rewarded ad, with every prompt shown through
 * the shared DialogHelper instance. refreshUi rebuilds the header, answer slots and letter grid
 * for whatever level is current, so each change of level goes through it.
 */
package com.torveren.likeguess.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.selnonia.context.MarketUtils;
import com.selnonia.context.base.BaseActivity;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.gamesdk.EventTracker;
import com.selnonia.pinbgack.AdEventTracker;
import com.torveren.likeguess.R;
import com.torveren.likeguess.activity.adapter.AnswerAdapter;
import com.torveren.likeguess.bean.LevelData;
import com.torveren.likeguess.utils.DialogHelper;
import com.torveren.likeguess.utils.DigitDrawables;
import com.torveren.likeguess.utils.RewardManager;

import app.achievement.AchievementManager;
import app.achievement.PreferenceStore;
import app.ads.AdmobManager;
import app.ads.FirebaseManager;
import app.gamemode.GameModeManager;
import app.db.level.LevelLoader;
import callback.RewardCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GameActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    private final static String TAG = "GameActivity";

    /**
     * Refers to this same instance once onCreate sets it, and the listeners and helper calls use
     * it. It is null until then, which is why onCreate assigns it before loadIntentData.
     */
    private GameActivity activity = null;

    /**
     * The level being played. nextLevel replaces it, and it must come from the intent before
     * initEvents calls refreshUi.
     */
    private LevelData level = null;

    private TextView levelText;
    private TextView goldText;
    private ImageView filmImage;
    private ImageView starImage;

    private LinearLayout answerLayout;
    private GridView candidateGrid;

    private TextView backButton;
    private TextView answerButton;
    private TextView helpButton;
    private TextView winGoldButton;
    private LinearLayout adLayout;

    // data
    private Bitmap guessBitmap = null;
    /**
     * Holds the shuffled letters in the same order as the grid adapter, so onItemClick can turn a
     * tapped position straight into its letter.
     */
    private List<String> candidates = null;
    /**
     * The full level list, indexed in nextLevel to pick the following level. It is reloaded there
     * if it is empty.
     */
    private List<LevelData> levels = null;
    private int finishedCount = 0;
    /**
     * Counts the levels advanced in this activity instance. FirebaseManager uses the count to
     * decide when the banner may appear.
     */
    int passedCount = 0;
    /**
     * Limits the banner to a single showBanner call per activity instance.
     */
    boolean bannerAdShown = false;

    /**
     * If the intent has no extras, nothing is read and level stays null.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            level = intent.getParcelableExtra("curLevel");
            levels = LevelLoader.getLevels(activity);
        }
    }

    /**
     * Builds one empty 46 dp square button per character of the trimmed answer, so the number of
     * slots equals the answer's length.
     */
    private void fillAnswerButtons() {
        String splitChar = "";
        String answerName = level.answer.trim();
        String[] answerChars = answerName.split(splitChar);

        int len = answerChars.length;
        // Depending on the Java runtime, split with an empty pattern may return a leading empty
        // element, and starting at 1 keeps it from becoming a slot. For example, "ABC" gives three
        // buttons either way.
        int i = answerChars.length > 0 && TextUtils.isEmpty(answerChars[0]) ? 1 : 0;
        final int itemWidth = com.selnonia.toolkit.utils.ui.DensityUtils.dp2px(this.activity, 46);

        answerLayout.setOrientation(LinearLayout.HORIZONTAL);
        answerLayout.removeAllViews();
        for (; i < len; i++) {
            final Button button = new Button(activity);
            button.setBackgroundResource(R.drawable.answer_bkg_music);
            button.setTextColor(Color.parseColor("#000000"));
            button.setTextSize(20);
            LayoutParams param = new LayoutParams(itemWidth, itemWidth);
            param.gravity = Gravity.CENTER;
            param.setMargins(10, 10, 10, 10);

            button.setLayoutParams(param);
            answerLayout.addView(button);

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text makes this slot empty again. The next letter tap lands
                    // here if it is the first empty slot.
                    button.setText("");
                    RewardManager.getInstance().playClick();
                }
            });
        }
    }

    /**
     * Fills the header with the level id and gold. It then shows the level image in starImage in
     * star mode and in filmImage otherwise, hiding the other view. A null bitmap leaves both views
     * as they were.
     */
    private void refreshHeader() {
        if (this.level != null) {
            levelText.setText(this.level.id + "");
        }
        // gold
        int gold = PreferenceStore.getGold(this.activity);
        goldText.setText(gold + "");

        guessBitmap = com.selnonia.toolkit.utils.ImageUtils
                .loadBitmap(this, this.level.imgPath);

        if (guessBitmap != null) {
            if ("star".equals(GameModeManager.getInstance().getMode(this.activity))) {
                starImage.setVisibility(View.VISIBLE);
                filmImage.setVisibility(View.GONE);
                starImage.setImageBitmap(guessBitmap);
            } else {
                starImage.setVisibility(View.GONE);
                filmImage.setVisibility(View.VISIBLE);
                filmImage.setImageBitmap(guessBitmap);
            }
        }
    }

    /**
     * Moves to the next level in the list and redraws everything. In this class it is called only
     * from the pass dialog's buttons.
     */
    private void nextLevel() {
        passedCount++;

        int curLevel = this.level.id;
        DebugLog.log(TAG, "curLevel：" + curLevel);
        // Tries a plain reload first and initialises the level store only if that is still empty,
        // so the index lookup below has a list to read.
        if (levels == null || levels.size() == 0) {
            levels = LevelLoader.getLevels(activity);
            if (levels == null || levels.size() == 0) {
                LevelLoader.initLevels(activity);
                levels = LevelLoader.getLevels(this.activity);
            }
        }

        // level.id is used as the list index. If the list holds level n at index n-1, this
        // picks the level after the one just played. When the level equals getScore, onLevelPassed
        // shows showCompleteDialog instead, which has no path to nextLevel.
        level = levels.get(curLevel);
        refreshUi();
        Log.e("AdmobManager", "mpPassedLevel:" + passedCount + ",isBannerAdShow:" + bannerAdShown);
        // The banner is requested once, the first time FirebaseManager accepts passedCount. After
        // that, bannerAdShown skips the request.
        if (FirebaseManager.isLevelUnlocked(passedCount) && !bannerAdShown) {
            bannerAdShown = true;
            AdmobManager.showBanner(this.activity, adLayout);
        }

        // Uses the id of the level just finished, which was saved before level was replaced.
        AchievementManager.unlockAchievementForLevel(this.activity, curLevel);
    }

    /**
     * Order matters: the header loads the new image, then the answer slots and letters are rebuilt
     * from the new level. The leaderboard attach comes last inside a try block, so a failure there
     * only prints a stack trace and the level still shows.
     */
    private void refreshUi() {
        refreshHeader();
        fillAnswerButtons();
        loadCandidateLetters();

        try {
            com.selnonia.leadboard.LeaderboardManager.getInstance().attach(findViewById(R.id.container));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the answer the player paid for. It splits the answer into characters, drops empty
     * strings, and writes one character per slot, leaving any extra slots untouched.
     */
    private void autoFillAnswer() {
        String answerName = level.answer;
        List<String> answerChars = Arrays.asList(answerName.split(""));
        List<String> answerFilterChars = new ArrayList<String>();
        for (String str : answerChars) {
            if (!"".equals(str)) {
                answerFilterChars.add(str);
            }
        }

        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            TextView tv = (Button) answerLayout.getChildAt(i);
            if (i < answerFilterChars.size()) {
                tv.setText(answerFilterChars.get(i));
            }
        }

        // Progress is stored as the next level's id, exactly as a typed pass in onItemClick does,
        // before the result dialog opens.
        GameModeManager.getInstance().setLevel(activity, this.level.id + 1);

        // onLevelPassed runs 200 ms later, after the slots have been given the full answer. Type 1
        // means no pass gold is added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLevelPassed(1);
            }
        }, 200);
    }

    private void showHintDialog() {
        EventTracker.logClickAnswer(activity);
        // This price of 10 matches the gold >= 10 check in onClick, so the two must change
        // together.
        int needGold = 10;
        String content = String.format(getResources().getString(R.string.get_answer_text), needGold);
        DialogHelper.getInstance().showConfirmDialog(activity, content, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                int gold = PreferenceStore.getGold(activity);
                // Gold is read again when the player confirms, so this branch does not rely on the
                // earlier check in onClick.
                if (gold >= needGold) {
                    PreferenceStore.spendGold(activity, needGold);
                    goldText.setText(PreferenceStore.getGold(activity) + "");
                    autoFillAnswer();
                } else {
                    showNotEnoughGoldDialog();
                }
            }
        });
    }

    private void showPassDialog(final int level, String title, String content1, String content2, String content3) {
        // The interstitial decision is made once, when the dialog is built, and passed as the last
        // argument to showResultDialog.
        boolean showInter = FirebaseManager.shouldShowInterstitial(this.activity);
        // Every fifth level (5, 10, 15, ...) puts sharing on the first button instead of the
        // leaderboard. Either button advances to the next level.
        final boolean isShare = level % 5 == 0;
        String btn1Text = isShare ? getResources().getString(R.string.share_archivement) :
                getResources().getString(R.string.leadboard_btn);
        String btn2Text = getResources().getString(R.string.next);
        DialogHelper.getInstance().showResultDialog(this.activity, title, content1, content2, content3,
                btn1Text, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        if (isShare) {
                            shareResult();
                            nextLevel();
                        } else {
                            com.selnonia.leadboard.LeaderboardManager.getInstance().showLeaderboard();
                            nextLevel();
                        }
                    }
                }, btn2Text, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        nextLevel();
                    }
                }, showInter);
    }

    /**
     * @param autoFillType 0:默认；1:自动填充
     */
    private void onLevelPassed(int autoFillType) {
        finishedCount++;

        // maxLevel is the level count that LevelActivity stores through setScore.
        int maxLevel = GameModeManager.getInstance().getScore(activity);
        int finishedLevel = level.id;
        // The logged level is the next one, except at the last level. For example, finishing 7 of
        // 200 logs 8, and finishing 200 of 200 logs 200.
        if (maxLevel != finishedLevel) {
            finishedLevel = finishedLevel + 1;
        }
        EventTracker.logGameEnd(this);
        EventTracker.logGameLevel(this, finishedLevel);

        // Only a typed pass earns 3 gold. The paid reveal, type 1, earns none.
        if (autoFillType == 0) {
            int gold = PreferenceStore.addGold(activity, 3);
            goldText.setText(gold + "");
        }

        int currentLevel = level.id;
        // Float division: level 25 of 200 gives 12.5 before DigitDrawables formats it. A maxLevel
        // of 0 gives infinity rather than an exception.
        float progressFloat = currentLevel * 100.0f / maxLevel;
        String progressText = DigitDrawables.format(progressFloat) + "%";
        String title = String.format(activity.getResources().getString(R.string.level),
                currentLevel);
        String content = String.format(activity.getResources().getString(R.string.gameover_content), progressText);
        String content2 = activity.getResources().getString(R.string.answer) + level.answer;
        String content3 = "";

        RewardManager.getInstance().playPass();
        // The last level gets the completion dialog, and nothing in that dialog calls nextLevel.
        if (currentLevel == maxLevel) {
            showCompleteDialog(title, content, content2, content3);
        } else {
            showPassDialog(currentLevel, title, content, content2, content3);
        }

        // The score goes to one of two leaderboards, chosen by mode, after the dialog has been
        // requested.
        if ("star".equals(GameModeManager.getInstance().getMode(activity))) {
            com.selnonia.leadboard.LeaderboardManager.getInstance().submitScore(currentLevel, activity.getResources().getString(
                    R.string.leaderboard_2));
        } else {
            com.selnonia.leadboard.LeaderboardManager.getInstance().submitScore(currentLevel, activity.getResources().getString(
                    R.string.leaderboard));
        }
    }

    /**
     * Shown only for the last level. Sharing closes the dialog without advancing, and the second
     * button leads to the back-home choice. No interstitial flag is passed.
     */
    private void showCompleteDialog(String title, String content1, String content2, String content3) {
        String btn1Text = getResources().getString(R.string.share_archivement);
        String btn2Text = getResources().getString(R.string.level_complete);
        DialogHelper.getInstance().showResultDialog(this.activity, title, content1, content2, content3,
                btn1Text, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        shareResult();
                    }
                }, btn2Text, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        showBackHomeDialog();
                    }
                }, false);
    }

    /**
     * The confirm button offers the rewarded ad as the way to earn gold.
     */
    private void showNotEnoughGoldDialog() {
        String content = getResources().getString(R.string.gold_insufficient);
        DialogHelper.getInstance().showConfirmDialog(this.activity, content, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                showRewardAd();
            }
        });
    }

    /**
     * "Back" finishes this activity. The other button opens the store page through MarketUtils and
     * leaves the activity open.
     */
    private void showBackHomeDialog() {
        String msg = activity.getResources().getString(R.string.level_pass_content);
        String backText = activity.getResources().getString(R.string.back_to_home);
        String challengeText = activity.getResources().getString(R.string.challenge_more);
        DialogHelper.getInstance().showChoiceDialog(this.activity, msg, backText,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                }, challengeText, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketUtils.openMarket(activity);
                    }
                });
    }

    /**
     * The amount of 30 gold is written in three places: this offer text, the success toast and the
     * addGold call in showRewardVideo. All three must stay equal.
     */
    private void showRewardAd() {
        EventTracker.logRewardShow(this.activity);
        String content = String.format(activity.getResources().getString(R.string.reward_content),
                30);
        DialogHelper.getInstance().showConfirmDialog(this.activity, content, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                EventTracker.logRewardCancel(activity);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                EventTracker.logRewardConfirm(activity);
                showRewardVideo();
            }
        });
    }

    /**
     * Shares the level's saved image file through ShareUtils. FileUtils resolves the file path
     * from imgPath.
     */
    private void showHelpImage() {
        EventTracker.logClickHelp(this.activity);
        String helpImageSavePath = com.selnonia.toolkit.utils.FileUtils.getSavePath(this, level.imgPath);

        File helpImageFile = new File(helpImageSavePath);
        com.selnonia.context.ShareUtils.shareImage(activity, helpImageFile);
    }

    private void shareResult() {
        EventTracker.logClickShare(activity);
        // Both pass paths store id + 1 before any dialog opens, so subtracting 1 gives the level
        // just passed. For example, passing 12 stores 13 and the text reports 12.
        int gameLevel = GameModeManager.getInstance().getLevel(activity) - 1;
        String content1 = String.format(getResources().getString(R.string.share_text), gameLevel);
        // The store listing address is built from this app's package name and appended to the
        // formatted text.
        String link = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        content1 = content1 + link;
        com.selnonia.context.ShareUtils.shareText(activity, content1);
    }

    private void showRewardVideo() {
        EventTracker.logClickReward(this.activity);
        // Gold is added only in onRewarded. onFailed only shows a toast.
        AdmobManager.showRewardAd(this.activity, new RewardCallback() {
            @Override
            public void onRewarded() {
                String reward = String.format(activity.getResources().getString(R.string.reward_success),
                        30);
                com.selnonia.toolkit.utils.ui.ToastUtils.show(activity, reward);
                PreferenceStore.addGold(activity, 30);
                // The balance is read back after adding, so the label shows the stored value.
                int gold = PreferenceStore.getGold(activity);
                goldText.setText(gold + "");
                RewardManager.getInstance().playReward();
            }

            @Override
            public void onFailed() {
                com.selnonia.toolkit.utils.ui.ToastUtils.show(activity,
                        activity.getResources().getString(R.string.reward_failed));
            }
        }, false);
    }

    @Override
    protected void initEvents() {
        candidateGrid.setOnItemClickListener(this);
        answerButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        winGoldButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshUi();
    }

    /**
     * Splits the choice string into single letters, skipping a leading empty element as
     * fillAnswerButtons does. The letters are shuffled, so the grid order changes each time a
     * level is shown. The adapter and candidates share one list, which onItemClick relies on.
     */
    public void loadCandidateLetters() {
        String[] letters = level.choice.split("");
        int n = letters.length;
        int i = letters.length > 0 && TextUtils.isEmpty(letters[0]) ? 1 : 0;
        candidates = new ArrayList<String>();
        for (; i < n; i++) {
            candidates.add(letters[i]);
        }
        Collections.shuffle(candidates);
        AnswerAdapter adapter = new AnswerAdapter(this.activity, candidates);
        candidateGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The hint button checks the 10-gold price before showing the confirm dialog. A player
        // with less goes straight to the not-enough-gold dialog.
        switch (view.getId()) {
            case R.id.tv_back:
                this.activity.finish();
                break;
            case R.id.tv_win_gold:
                AdEventTracker.getInstance().onEvent(this, TAG, "", "win_gold");
                showRewardAd();
                break;
            case R.id.tv_help:
                AdEventTracker.getInstance().onEvent(this, TAG, "", "click_help");
                showHelpImage();
                break;
            case R.id.tv_answer:
                AdEventTracker.getInstance().onEvent(this, TAG, "", "click_answer");
                int gold = PreferenceStore.getGold(activity);
                if (gold >= 10) {
                    showHintDialog();
                } else {
                    showNotEnoughGoldDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: activity is set before loadIntentData uses it, and views exist before
        // initEvents calls refreshUi. initData comes last because it reads level.id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        this.activity = this;
        loadIntentData();
        initWindow();
        initViews();
        initEvents();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes candidates directly. This works because the grid adapter was built from
        // the same list.
        String selectItem = candidates.get(position);

        StringBuilder sb = new StringBuilder();
        int answerIndex = 0;
        // The loop fills the first empty slot and stops. If no slot is empty, answerIndex ends
        // equal to the child count.
        for (; answerIndex < answerLayout.getChildCount(); answerIndex++) {
            TextView text = (Button) answerLayout.getChildAt(answerIndex);

            if (TextUtils.isEmpty(text.getText())) {
                text.setText(selectItem);
                break;
            }
        }
        // When every slot is already full, the tap is ignored: no sound plays and the answer is
        // not checked.
        if (answerIndex == answerLayout.getChildCount()) {
            Log.i(TAG, "answer is full");
            return;
        } else {
            // Joins all slots. Empty slots add nothing, so the string is shorter than the answer
            // until every slot is filled.
            for (int i = 0; i < answerLayout.getChildCount(); i++) {
                TextView text = (Button) answerLayout.getChildAt(i);
                sb.append(text.getText());
            }
            RewardManager.getInstance().playClick();
        }

        // For example, with answer "AB", tapping "A" then "B" builds "AB" and passes. A mismatch
        // just waits for more taps or cleared slots.
        if (level.answer.equals(sb.toString())) {
            Log.i(TAG, "right answer,turn to next level");
            // Stores id + 1 as progress before onLevelPassed(0), which then adds 3 gold.
            GameModeManager.getInstance().setLevel(activity, this.level.id + 1);
            onLevelPassed(0);
        } else {
            Log.i(TAG, "answer miss match,hurry up");
            return;
        }
    }

    @Override
    protected void initViews() {
        this.levelText = findViewById(R.id.tv_level);
        this.goldText = findViewById(R.id.tv_gold);
        this.filmImage = findViewById(R.id.iv_guess_film);
        this.starImage = findViewById(R.id.iv_guess_star);
        this.answerLayout = findViewById(R.id.answer_layout);
        this.candidateGrid = findViewById(R.id.gv_candidate);
        this.backButton = findViewById(R.id.tv_back);
        this.answerButton = findViewById(R.id.tv_answer);
        this.helpButton = findViewById(R.id.tv_help);
        this.winGoldButton = findViewById(R.id.tv_win_gold);
        this.adLayout = findViewById(R.id.layout_ad);
    }

    @Override
    protected void initData() {
        EventTracker.logGameStart(this.activity);
        // Requests a rewarded ad with no callback and the flag set to true, while showRewardVideo
        // passes a callback and false.
        AdmobManager.showRewardAd(this.activity, null, true);
        // Uses the level id from the intent, so loadIntentData must have set level.
        AchievementManager.unlockPreviousAchievements(this.activity, this.level.id);
    }

    @Override
    protected void initWindow() {
        setupContainer(R.id.container, true);
    }
}
