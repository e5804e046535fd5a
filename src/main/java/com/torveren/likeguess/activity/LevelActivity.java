/*
 * A level-select screen. It loads the level list on a JobManager worker, stores the list's size as
 * the score that GameActivity reads as its last level, and signals the main thread through
 * RefreshHandler. The main thread then marks each level locked or open against the stored
 * progress. It splits the list into LevelFragment pages of 100 levels for the ViewPager and
 * highlights one of four page dots for the current page. Gold and the stored level are shown in
 * the header straight away, separately from the asynchronous load.
 */
package com.torveren.likeguess.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selnonia.context.base.BaseActivity;
import com.selnonia.schedule.JobManager;
import com.torveren.likeguess.R;
import com.torveren.likeguess.activity.adapter.FragmentListAdapter;
import com.torveren.likeguess.bean.LevelData;

import app.achievement.PreferenceStore;
import fragment.LevelFragment;
import app.gamemode.GameModeManager;
import app.db.level.LevelLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity {

    private static final String TAG = "LevelActivity";
    /**
     * The number of levels on each ViewPager page and in each LevelFragment.
     */
    private static final int PAGE_SIZE = 100;
    private static final int MESSAGE_REFRESH = 1;

    private Activity activity = null;

    private RefreshHandler refreshHandler;

    private ViewPager pager;

    private List<ImageView> pageDots;

    private ImageView pageDot1;
    private ImageView pageDot2;
    private ImageView pageDot3;
    private ImageView pageDot4;

    private TextView goldText;
    private TextView levelText;
    private TextView backButton;

    private List<Fragment> fragments;

    /**
     * The stored level from GameModeManager. It stays -1 until initPageState runs.
     */
    private int progress = -1;

    private List<LevelData> levels;

    /**
     * The page that contains progress. For example, progress 150 gives page 1.
     */
    private int currentPage = -1;

    private int levelCount = -1;

    private FragmentListAdapter pagerAdapter;

    private FragmentManager fragmentManager;

    /**
     * Needs a loaded, non-empty levels list, which refreshLevelView checks before calling.
     */
    private void initPageState() {
        progress = GameModeManager.getInstance().getLevel(activity);
        currentPage = progress / PAGE_SIZE;
        levelCount = levels.size();
    }

    private void buildPages() {
        ArrayList<LevelData> allLevels = new ArrayList<LevelData>();

        for (int i = 0; i < levelCount; i++) {
            // Indexes at or above progress are locked, so the first progress entries are open. For
            // example, progress 3 opens indexes 0 to 2. The flag is set on the LevelData objects
            // in the shared list itself.
            if (i > (progress - 1)) {
                levels.get(i).locked = true;
                allLevels.add(levels.get(i));
            } else {
                levels.get(i).locked = false;
                allLevels.add(levels.get(i));
            }
        }

        fragments = new ArrayList<Fragment>();

        // 将allLevels按100个一组拆分成若干组
        for (int i = 0; i < (levelCount + PAGE_SIZE - 1) / PAGE_SIZE; i++) {
            ArrayList<LevelData> tempLevels = new ArrayList<LevelData>();
            // The subList view is copied into an ArrayList so it can go into the Bundle as a
            // Serializable.
            tempLevels.addAll(allLevels.subList(PAGE_SIZE * i, Math.min(PAGE_SIZE * (i + 1), levelCount)));
            Fragment f = new LevelFragment();
            Bundle b = new Bundle();
            b.putSerializable("data", tempLevels);
            f.setArguments(b);
            fragments.add(f);
        }

        // 修改当前被选中的点
        pageDots = new ArrayList<ImageView>();
        pageDots.add(pageDot1);
        pageDots.add(pageDot2);
        pageDots.add(pageDot3);
        pageDots.add(pageDot4);

        // There are only four dots, so no dot is highlighted for page 4 or later.
        if (currentPage < pageDots.size()) {
            pageDots.get(currentPage).setImageResource(R.drawable.selected_point);
        }
    }

    private void setupPager() {
        pagerAdapter = new FragmentListAdapter(fragmentManager, fragments);
        // The listener can read pageDots because buildPages has already filled it.
        pager.addOnPageChangeListener(new PageChangeListener());
        pager.setAdapter(pagerAdapter);
        // The pager is moved only when the page has a dot. Otherwise it stays on the first page.
        if (currentPage < pageDots.size()) {
            pager.setCurrentItem(currentPage);
        }
    }

    private void loadLevelData() {
        // 在工作线程中加载关卡数据
        JobManager.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. levels is written here and read on the main thread
                // after the message arrives.
                if (LevelLoader.getLevels(activity) != null) {
                    levels = LevelLoader.getLevels(activity);
                } else {
                    LevelLoader.initLevels(activity);
                    levels = LevelLoader.getLevels(activity);
                }

                if (levels != null && levels.size() > 0) {
                    // Stores the level count as the score. GameActivity reads it as maxLevel for
                    // the progress percentage and the last-level check.
                    GameModeManager.getInstance().setScore(activity, levels.size());
                }
                // 在ui中刷新View
                refreshHandler.sendEmptyMessage(MESSAGE_REFRESH);
            }
        }, "loadLevelData");
    }

    private void refreshLevelView() {
        if (levels == null || levels.size() == 0) {
            return;
        }

        initPageState();
        buildPages();
        setupPager();
    }

    @Override
    protected void initEvents() {
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // The header is filled from stored values here, without waiting for the level load.
        int gold = PreferenceStore.getGold(this.activity);
        int level = GameModeManager.getInstance().getLevel(this.activity);
        goldText.setText(String.valueOf(gold));
        levelText.setText(String.valueOf(level));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_select);
        this.activity = this;
        initWindow();
        initViews();
        initEvents();
        // initData runs last because the load it starts ends in refreshLevelView, which needs the
        // views from initViews.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initViews() {
        pager = findViewById(R.id.viewpager);
        pageDot1 = findViewById(R.id.iv_point1);
        pageDot2 = findViewById(R.id.iv_point2);
        pageDot3 = findViewById(R.id.iv_point3);
        pageDot4 = findViewById(R.id.iv_point4);
        backButton = findViewById(R.id.tv_back);
        goldText = findViewById(R.id.tv_gold);
        levelText = findViewById(R.id.tv_level);
    }

    @Override
    protected void initData() {
        // Created on the main thread, so the handler runs its messages there. It must exist before
        // loadLevelData, because the worker sends to it.
        refreshHandler = new RefreshHandler(this);
        fragmentManager = getSupportFragmentManager();

        loadLevelData();
    }

    @Override
    protected void initWindow() {
        setupContainer(R.id.container, true);
    }

    private class RefreshHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a closed activity reachable.
         */
        private WeakReference<LevelActivity> activityRef;

        public RefreshHandler(LevelActivity activity) {
            activityRef = new WeakReference<LevelActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LevelActivity levelActivity = activityRef.get();
            // A screen that was left before its levels arrived is not built.
            if (msg.what == MESSAGE_REFRESH && levelActivity != null && !levelActivity.isFinishing()
                    && !levelActivity.isDestroyed()) {
                levelActivity.refreshLevelView();
            }
            super.handleMessage(msg);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // 换成selected的点
            for (int i = 0; i < pageDots.size(); i++) {
                if (pos == i) {
                    pageDots.get(i).setImageResource(R.drawable.selected_point);
                } else {
                    pageDots.get(i).setImageResource(R.drawable.normal_point);
                }
            }
        }

    }

}
