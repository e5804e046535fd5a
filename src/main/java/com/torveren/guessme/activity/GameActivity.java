/*
 * Runs one level screen. Setup loads the level from the launching Intent and the full level list.
 * refreshUi then draws the header and picture, builds one empty slot button per answer character
 * and fills the grid with the shuffled choice letters. Each grid tap writes its letter into the
 * first empty slot and compares the joined slots with the answer. A match, or an answer bought for
 * 10 gold, saves progress and leads through onLevelPassed to a result dialog whose buttons call
 * goToNextLevel. Gold lives in PreferenceStore: a solved level adds 3, a reward ad adds 10 and a
 * bought answer costs 10.
 */
package com.torveren.guessme.activity;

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
import android.widget.TextView;

import com.selnonia.gamesdk.EventTracker;
import com.selnonia.leadboard.LeaderboardManager;
import com.selnonia.toolkit.utils.ui.ToastUtils;
import app.ads.AdmobManager;
import app.ads.FirebaseManager;
import com.torveren.likeguess.activity.adapter.AnswerAdapter;
import com.selnonia.context.base.BaseActivity;
import com.torveren.likeguess.bean.LevelData;
import app.achievement.PreferenceStore;
import com.torveren.guessme.config.LevelConfig;
import com.torveren.likeguess.utils.DialogHelper;
import com.selnonia.toolkit.utils.FileUtils;
import com.torveren.likeguess.utils.RewardManager;
import com.selnonia.context.ShareUtils;
import com.torveren.likeguess.utils.DigitDrawables;
import com.selnonia.toolkit.utils.ImageUtils;
import com.selnonia.toolkit.utils.ui.DensityUtils;
import com.torveren.likeguess.R;
import callback.RewardCallback;
import app.gamemode.GameModeManager;
import app.db.level.LevelLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One level of the guessing game. The player taps shuffled candidate letters into answer slots,
 * and the level passes when the slots exactly spell levelData.answer.
 */
public class GameActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
    private final static String TAG = "GameActivity";
    /**
     * MODE_OFF marks a level the player spelled, which earns 3 gold in onLevelPassed; MODE_ON
     * marks an answer bought through fillCorrectAnswer, which earns none.
     */
    private final static int MODE_OFF = 0;
    private final static int MODE_ON = 1;

    /**
     * Self reference, used as the Context inside the anonymous listeners and dialog callbacks.
     */
    private GameActivity activity;
    // 左边星星图片
    private ImageView starImage;
    // 左边电影胶卷图片
    private ImageView filmImage;
    // 台阶数
    private TextView levelText;

    private TextView backText;
    private TextView goldText;
    private TextView winGoldText;
    private TextView answerText;
    private TextView helpText;
    // 主要界面
    private LinearLayout answerLayout;
    /**
     * Grid positions index candidateLetters, because the adapter is built on that same list after
     * it is shuffled.
     */
    private GridView candidateGrid;
    // 广告条
    private LinearLayout adLayout;
    // 图片
    private Bitmap levelBitmap;
    // 选项候选区的字符列表
    private List<String> candidateLetters;
    // 当前关卡
    private LevelData levelData;
    // 所有关卡
    private List<LevelData> levels;
    // 标记通过了几关
    int passedCount = 0;
    // 横幅广告是否已显示
    boolean bannerAdShown = false;

    /**
     * Order matters here. initEvents calls refreshUi, and initData reads levelData, so the
     * level must be loaded and the views found before either runs. The launching Intent must carry
     * a "curLevel" parcelable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        activity = this;
        EventTracker.logGameStart(this);
        loadLevelFromIntent();
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        levelText = findViewById(R.id.tv_level);
        goldText = findViewById(R.id.tv_gold);
        filmImage = findViewById(R.id.iv_guess_film);
        starImage = findViewById(R.id.iv_guess_star);
        answerLayout = findViewById(R.id.answer_layout);
        candidateGrid = findViewById(R.id.gv_candidate);

        backText = findViewById(R.id.tv_back);
        answerText = findViewById(R.id.tv_answer);
        helpText = findViewById(R.id.tv_help);
        winGoldText = findViewById(R.id.tv_win_gold);

        adLayout = findViewById(R.id.layout_ad);
    }

    @Override
    protected void initData() {
        // Passes no callback, so no gold is granted from here, unlike showRewardAd, which adds 10
        // in onRewarded; the last flag is true here and false there.
        AdmobManager.showRewardAd(activity, null, true);

        // 更新下当前关卡
        LevelConfig.saveCurrentLevel(activity, levelData.id);
    }

    @Override
    protected void initEvents() {
        // All four text buttons share this activity's onClick, which switches on the view id.
        candidateGrid.setOnItemClickListener(this);
        answerText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        winGoldText.setOnClickListener(this);
        backText.setOnClickListener(this);
        // Draws the first level here, so the views must already be found and levelData loaded.
        refreshUi();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                activity.finish();
                break;
            case R.id.tv_answer:
                // The buy dialog opens only with at least 10 gold; its confirm button reads the
                // balance again before spending.
                if (PreferenceStore.getGold(activity) >= 10) {
                    showGetAnswerDialog();
                } else {
                    showNotEnoughGoldDialog();
                }
                break;
            case R.id.tv_help:
                shareImage();
                break;
            case R.id.tv_win_gold:
                showWinGoldDialog();
                break;
        }
    }

    // 显示赚金币提示
    private void showWinGoldDialog() {
        EventTracker.logRewardShow(activity);
        // The 10 in the text matches the addGold amount in showRewardAd.
        String content = String.format(activity.getResources().getString(R.string.reward_content),
                10);
        // The first listener is cancel; the second is confirm, which starts the reward ad.
        DialogHelper.getInstance().showConfirmDialog(activity, content, new OnClickListener() {
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                EventTracker.logRewardCancel(activity);
            }
        }, new OnClickListener() {

            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
                EventTracker.logRewardConfirm(activity);
                // 显示激励广告
                showRewardAd();
            }
        });
    }

    private void shareImage() {
        EventTracker.logClickHelp(activity);
        // Shares the saved image file for this level, whose path FileUtils resolves from
        // levelData.imgPath.
        String imgPath = FileUtils.getSavePath(activity, levelData.imgPath);
        ShareUtils.shareImage(activity, new File(imgPath));
    }

    private void shareResult() {
        EventTracker.logClickShare(activity);
        // This local shadows the field: it is the stored level minus one, so a stored level of 8
        // gives 7 in the share text.
        int passedCount = GameModeManager.getInstance().getLevel(activity) - 1;
        String content = String.format(getResources().getString(R.string.share_text), passedCount);

        // The store link is appended straight after the formatted text, with no separator.
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        content = content + url;
        // 以文字链接形式分享
        ShareUtils.shareText(activity, content);
    }

    /**
     * 显示广告
     */
    private void showRewardAd() {
        EventTracker.logClickReward(activity);
        // Gold is added only in onRewarded; onFailed only shows a toast.
        AdmobManager.showRewardAd(activity, new RewardCallback() {

            @Override
            public void onRewarded() {
                ToastUtils.show(activity, String
                        .format(activity.getResources().getString(R.string.reward_success), 10));
                // 这里增加金币并显示
                PreferenceStore.addGold(activity, 10);
                // The label is set from the stored total read back, not from a local sum.
                int currentGold = PreferenceStore.getGold(activity);
                goldText.setText("" + currentGold);
                RewardManager.getInstance().playReward();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(activity, activity.getResources().getString(R.string.reward_failed));
            }
        }, false);
    }

    // 加载当前关
    private void loadLevelFromIntent() {
        Intent intent = getIntent();
        // Without extras, both levelData and levels stay null.
        if (intent == null || intent.getExtras() == null) return;
        levelData = intent.getParcelableExtra("curLevel");
        // Full level list; goToNextLevel indexes it by the current level id.
        levels = LevelLoader.getLevels(activity);
    }

    // 创建答案区域-生成空字符
    private void createAnswerSlots() {
        // 跳过split结果开头的空元素
        String[] answerWords = levelData.answer.trim().split("");
        // Each character becomes one element, so "CAT" gives three slots. A leading empty element
        // is skipped by starting at 1. An empty answer splits into one empty element, so i becomes
        // 1 and no slot is made.
        int count = answerWords.length;
        int i = 0;
        if (answerWords.length > 0 && TextUtils.isEmpty(answerWords[0])) {
            i = 1;
        }

        answerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Clearing first lets refreshUi rebuild the slots for the next level instead of adding to
        // the old ones.
        answerLayout.removeAllViews();
        for (; i < count; i++) {
            // 每一个字符用一个Button展现，Button挨个创建出来显示到界面上
            final Button slot = new Button(activity);
            slot.setBackgroundResource(R.drawable.answer_bkg_music);
            slot.setTextColor(Color.parseColor("#000000"));
            slot.setTextSize(20);
            // Slots are 46 dp square, but setMargins takes raw pixels, so the margins of 10 do not
            // scale with density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 46),
                    DensityUtils.dp2px(activity, 46));
            params.gravity = Gravity.CENTER;
            params.setMargins(10, 10, 10, 10);
            slot.setLayoutParams(params);
            answerLayout.addView(slot);

            // 点击答案区的button，字符会被清除
            slot.setOnClickListener(new OnClickListener() {
                // An emptied slot is the first empty one onItemClick finds, so the next candidate
                // tap refills this gap before any later slot.
                @Override
                public void onClick(View view) {
                    // 清空答案
                    slot.setText("");
                    RewardManager.getInstance().playClick();
                }
            });
        }
    }

    private void refreshLevelInfo() {
        if (levelData != null) {
            levelText.setText("" + levelData.id);
        }
        int gold = PreferenceStore.getGold(activity);
        goldText.setText("" + gold);

        // If no bitmap loads, the method returns and both image views keep their previous content
        // and visibility.
        levelBitmap = ImageUtils.loadBitmap(this, levelData.imgPath);
        if (levelBitmap == null) {
            return;
        }
        // Only the mode "star" shows the star view; any other mode, null included, shows the film
        // view.
        if ("star".equals(GameModeManager.getInstance().getMode(activity))) {
            starImage.setVisibility(View.VISIBLE);
            filmImage.setVisibility(View.GONE);
            starImage.setImageBitmap(levelBitmap);
        } else {
            starImage.setVisibility(View.GONE);
            filmImage.setVisibility(View.VISIBLE);
            filmImage.setImageBitmap(levelBitmap);
        }
    }

    private void goToNextLevel() {
        passedCount++;
        // The id is read before levelData is replaced below.
        int curLevel = levelData.id;
        com.selnonia.debuglog.DebugLog.log(TAG, "curLevel：" + curLevel);
        if (levels == null || levels.size() == 0) {
            levels = LevelLoader.getLevels(activity);
            if (levels == null || levels.size() == 0) {
                // 关卡数据为空时强制重新加载
                LevelLoader.initLevels(activity);
                levels = LevelLoader.getLevels(activity);
            }
        }
        // Takes the entry at index id, so id 3 yields index 3, the fourth entry; this is the next
        // level when ids start at 1 and follow list order.
        levelData = levels.get(curLevel);
        refreshUi();

        Log.e("AdmobManager", "mpPassedLevel:" + passedCount + ",isBannerAdShow:" + bannerAdShown);
        // bannerAdShown limits the banner to one showing per activity instance, once
        // FirebaseManager.isLevelUnlocked accepts the count of levels passed here.
        if (FirebaseManager.isLevelUnlocked(passedCount) && !bannerAdShown) {
            bannerAdShown = true;
            AdmobManager.showBanner(activity, adLayout);
        }
        // 更新下最后通过关卡的index记录
        LevelConfig.savePassedLevel(activity, curLevel);
    }

    // 刷新界面
    private void refreshUi() {
        refreshLevelInfo();
        createAnswerSlots();
        setupCandidates();
        // A failing leaderboard attach is printed and skipped, so the level still shows.
        try {
            LeaderboardManager.getInstance().attach(findViewById(R.id.container));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 支付金币后，自动填入正确答案并保存进度
    private void fillCorrectAnswer() {
        // 自动把正确答案填充到答案区
        List<String> answerWords = Arrays.asList(levelData.answer.split(""));
        // Empty split elements are dropped, so "CAT" fills three slots with C, A and T; slots
        // beyond the answer length keep their text.
        List<String> newAnswerList = new ArrayList<>();
        for (String word : answerWords) {
            if (!"".equals(word)) {
                newAnswerList.add(word);
            }
        }
        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            Button slot = (Button) answerLayout.getChildAt(i);
            if (i < newAnswerList.size()) {
                slot.setText(newAnswerList.get(i));
            }
        }
        // 答案填入后保存进度
        GameModeManager.getInstance().setLevel(activity, levelData.id + 1);
        // The no-argument Handler uses this thread's looper. onLevelPassed runs 200 ms later in
        // MODE_ON, so no gold is added for a bought answer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLevelPassed(MODE_ON);
            }
        }, 200);
    }

    // 显示提示答案框
    private void showGetAnswerDialog() {
        EventTracker.logClickAnswer(activity);
        String content = String.format(getResources().getString(R.string.get_answer_text), 10);
        DialogHelper.getInstance().showConfirmDialog(activity, content, new OnClickListener() {
            // 取消按钮
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
            }
        }, new OnClickListener() {

            public void onClick(View v) {
                // 金币不够的话要弹出金币不足的框
                // 金币够的话，就可以直接过关
                DialogHelper.getInstance().dismiss();
                // The balance is checked again at confirm time. spendGold takes 10, the label
                // shows the stored balance, and then the answer is filled.
                if (PreferenceStore.getGold(activity) >= 10) {
                    PreferenceStore.spendGold(activity, 10);
                    goldText.setText("" + PreferenceStore.getGold(activity));
                    fillCorrectAnswer();
                } else {
                    showNotEnoughGoldDialog();
                }
            }
        });
    }

    /**
     * 显示过关对话框
     */
    private void showLevelPassDialog(int level, final String level_text, final String content1, final String content2,
                                     final String content3) {
        // Decided before the dialog opens and passed as its last argument.
        boolean isAdShow = FirebaseManager.shouldShowInterstitial(activity);
        // Every fifth level gets the share-achievement button: level 10 shares, while level 7
        // opens the leaderboard.
        final boolean isAchievement = (level % 5 == 0);
        String share_button_text = "";
        if (isAchievement) {
            share_button_text = getResources().getString(R.string.share_archivement);
        } else {
            share_button_text = getResources().getString(R.string.leadboard_btn);
        }
        String next_button_text = getResources().getString(R.string.next);

        DialogHelper.getInstance().showResultDialog(activity, level_text, content1, content2, content3, share_button_text,
                new OnClickListener() {
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        if (isAchievement) {
                            shareResult();
                            goToNextLevel();
                        } else {
                            // -->显示排行榜
                            LeaderboardManager.getInstance().showLeaderboard();
                            // Opening the leaderboard also moves on, as sharing does, so both
                            // buttons advance to the next level.
                            goToNextLevel();
                        }
                    }
                }, next_button_text, new OnClickListener() {
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        goToNextLevel();
                    }
                }, isAdShow);
    }

    // 过关：答对时金币+3
    private void onLevelPassed(int mode) {
        // Total level count, which LevelActivity stores as the size of the level list when it
        // loads.
        int totalLevel = GameModeManager.getInstance().getScore(activity);

        int currentLevel = levelData.id;
        // The logged level is id plus one unless this is the last level: with 300 levels, id 12
        // logs 13 and id 300 logs 300.
        if (totalLevel != currentLevel) {
            // 过关后记录当前关值
            currentLevel = currentLevel + 1;
        }
        EventTracker.logGameEnd(this);
        EventTracker.logGameLevel(this, currentLevel);
        // Only a level the player spelled adds 3 gold; addGold returns the new total for the
        // label.
        if (mode == MODE_OFF) {
            int currentGold = PreferenceStore.addGold(activity, 3);
            goldText.setText("" + currentGold);
        }

        int level = levelData.id;
        // Share of the whole list: id 25 of 200 gives 12.5 before formatting. Float division does
        // not throw, so a total of 0 gives Infinity rather than an exception.
        float percentFloat = level * 100.0f / totalLevel;
        String percent = DigitDrawables.format(percentFloat) + "%";

        String level_text = String.format(activity.getResources().getString(R.string.level),
                level);
        String content1 = String.format(activity.getResources().getString(R.string.gameover_content), percent);
        String content2 = activity.getResources().getString(R.string.answer) + levelData.answer;
        String content3 = "";
        RewardManager.getInstance().playPass();
        // On the last level the completion dialog replaces the pass dialog, so there is no
        // next-level button.
        if (level == totalLevel) {
            showLevelCompleteDialog(level_text, content1, content2, content3);
        } else {
            showLevelPassDialog(level, level_text, content1, content2, content3);
        }

        // 提交当前台阶到排行榜
        if ("star".equals(GameModeManager.getInstance().getMode(activity))) {
            // Star mode submits to the second leaderboard id and every other mode to the first;
            // the score is the level id.
            LeaderboardManager.getInstance().submitScore(level, activity.getResources().getString(R.string.leaderboard_2));
        } else {
            LeaderboardManager.getInstance().submitScore(level, activity.getResources().getString(R.string.leaderboard));
        }
    }

    /**
     * 显示全部通关对话框
     *
     * @param level_text
     * @param content1
     * @param content2
     * @param content3
     */
    private void showLevelCompleteDialog(String level_text, String content1, String content2, String content3) {
        String share_button_text = getResources().getString(R.string.share_archivement);
        String complete_text = getResources().getString(R.string.level_complete);
        // Ads are off here (last argument false), and neither button calls goToNextLevel.
        DialogHelper.getInstance().showResultDialog(activity, level_text, content1, content2, content3, share_button_text,
                new OnClickListener() {
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        shareResult();
                    }
                }, complete_text, new OnClickListener() {
                    public void onClick(View v) {
                        DialogHelper.getInstance().dismiss();
                        // 显示是否返回主页面对话框
                        showBackHomeDialog();
                    }
                }, false);
    }

    /**
     * 显示不够金币提示框
     */
    private void showNotEnoughGoldDialog() {
        String content = getResources().getString(R.string.gold_insufficient);
        DialogHelper.getInstance().showConfirmDialog(activity, content, new OnClickListener() {
            // 取消按钮
            public void onClick(View v) {
                DialogHelper.getInstance().dismiss();
            }
        }, new OnClickListener() {

            public void onClick(View v) {
                // 显示赚金币框
                DialogHelper.getInstance().dismiss();
                // Chains into the earn-gold dialog, whose confirm button plays the reward ad.
                showWinGoldDialog();
            }
        });
    }

    /**
     * 显示是否要返回主页面对话框
     */
    private void showBackHomeDialog() {
        String content = activity.getResources().getString(R.string.level_pass_content);
        String back = activity.getResources().getString(R.string.back_to_home);
        String challenge = activity.getResources().getString(R.string.challenge_more);
        // One button closes this screen; the other opens the app market.
        DialogHelper.getInstance().showChoiceDialog(activity, content, back, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 返回主页面
                activity.finish();
            }
        }, challenge, new OnClickListener() {
            // 更多关卡按钮事件
            @Override
            public void onClick(View v) {
                com.selnonia.context.MarketUtils.openMarket(activity);
            }
        });
    }

    // 设置候选字
    public void setupCandidates() {
        // Candidate letters come from levelData.choice, while the slots must spell
        // levelData.answer. A leading empty split element is skipped as in createAnswerSlots.
        String[] choiceWords = levelData.choice.split("");
        // The choices are not trimmed, unlike the answer in createAnswerSlots.
        int count = choiceWords.length;
        int i = 0;
        if (choiceWords.length > 0 && TextUtils.isEmpty(choiceWords[0])) {
            i = 1;
        }
        // A new list is made on each refresh and shuffled before the adapter is built, so grid
        // positions match its order.
        candidateLetters = new ArrayList<>();

        for (; i < count; i++) {
            candidateLetters.add(choiceWords[i]);
        }

        // 随机排列候选词
        Collections.shuffle(candidateLetters);

        // 候选区
        AnswerAdapter adapter = new AnswerAdapter(activity, candidateLetters);
        candidateGrid.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Candidates are never used up: the same letter can be tapped again and again.
        String letter = candidateLetters.get(position);
        StringBuilder answerBuilder = new StringBuilder();
        int filledCount = 0; // 已经填充的数量
        // Writes into the first empty slot and counts the filled slots before it.
        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            Button slot = (Button) answerLayout.getChildAt(i);
            if (TextUtils.isEmpty(slot.getText())) {
                slot.setText(letter);
                break;
            } else {
                filledCount++;
            }
        }

        // Only when every slot was already filled does the tap do nothing. Filling the last empty
        // slot leaves the count one short, e.g. 2 of 3, so the check below runs.
        if (filledCount == answerLayout.getChildCount()) {
            Log.i(TAG, "answer is full");
            return;
        }
        // 遍历答案区，把所有的字拼装在一起
        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            // Empty slots add nothing, so the built string is shorter than the slot count until
            // every slot is filled.
            Button slot = (Button) answerLayout.getChildAt(i);
            answerBuilder.append(slot.getText());
        }

        // The click sounds only when a letter was placed. The joined slots must then match the
        // untrimmed answer exactly, case included.
        RewardManager.getInstance().playClick();
        // 判断答案是否正确
        if (levelData.answer.equals(answerBuilder.toString())) {
            Log.i(TAG, "right answer,turn to next level");
            // Progress is saved as id plus one before the pass dialog opens.
            GameModeManager.getInstance().setLevel(activity, levelData.id + 1);
            onLevelPassed(MODE_OFF);
        } else {
            Log.i(TAG, "answer miss match,hurry up");
        }
    }
}
