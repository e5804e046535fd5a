/*
 * Shows the level-select screen. onCreate sets up the back button and the gold and level header. A
 * JobManager job then loads the level list, stores its size as the score and sends MSG_LOAD_DONE
 * to a handler on the main thread. If the activity is still alive, the handler builds the screen:
 * levels below the player's stored level are unlocked, the list is cut into LevelFragment pages of
 * 100, and a ViewPager shows them with four indicator dots. The background job writes the levels
 * field, which is read only after that message.
 */
package com.torveren.guessme.activity;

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

import com.selnonia.schedule.JobManager;
import com.torveren.likeguess.activity.adapter.FragmentListAdapter;
import com.selnonia.context.base.BaseActivity;
import com.torveren.likeguess.bean.LevelData;
import app.achievement.PreferenceStore;
import com.torveren.likeguess.R;
import fragment.LevelFragment;
import app.gamemode.GameModeManager;
import app.db.level.LevelLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity {
    private static final String TAG = "LevelActivity";
    // 每页关卡数
    private static final int PAGE_SIZE = 100;

    //关卡加载完成
    private static final int MSG_LOAD_DONE = 1;

    private TextView backText;
    private TextView goldText;
    private TextView levelText;

    private ViewPager viewPager;

    /**
     * Only four dots exist, so pages from the fifth on have no dot; selecting one of those pages
     * leaves every dot normal.
     */
    private ImageView point1, point2, point3, point4;
    private List<ImageView> points;

    private LevelHandler handler;
    private FragmentListAdapter adapter;
    private FragmentManager manager;

    private List<Fragment> pages;
    // 已经通过的关卡
    private int passedLevel = -1;

    private Activity activity;
    // 当前页面
    private int currentPage = -1;
    // 关卡总数
    private int levelCount = -1;

    // 关卡内容数据
    private List<LevelData> levels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_select);
        activity = this;

        // Created on the main thread before loadLevels, so the background job's message is handled
        // there.
        handler = new LevelHandler(this);
        manager = getSupportFragmentManager();
        findViews();
        setupHeader();
        loadLevels();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void findViews() {
        viewPager = findViewById(R.id.viewpager);

        point1 = findViewById(R.id.iv_point1);
        point2 = findViewById(R.id.iv_point2);
        point3 = findViewById(R.id.iv_point3);
        point4 = findViewById(R.id.iv_point4);
        backText = findViewById(R.id.tv_back);
        goldText = findViewById(R.id.tv_gold);
        levelText = findViewById(R.id.tv_level);
    }

    /**
     * Must run after levels is set. currentPage is the page that holds the stored level, e.g.
     * level 250 gives page 2.
     */
    private void initPageState() {
        // 已经通过的关卡
        passedLevel = GameModeManager.getInstance().getLevel(activity);
        // 当前在那一页
        currentPage = passedLevel / PAGE_SIZE;
        levelCount = levels.size();
    }

    private void loadLevels() {
        loadLevelsAsync();
    }

    private void buildPages() {
        // 1.计算关卡状态
        List<LevelData> all = new ArrayList<>();
        for (int i = 0; i < levelCount; i++) {
            // Indices at or above passedLevel get locked = true, and lower ones get false. With
            // passedLevel 5, indices 0 to 4 are open.
            if (i > passedLevel - 1) {
                levels.get(i).locked = true;
                all.add(levels.get(i));
            } else {
                levels.get(i).locked = false;
                all.add(levels.get(i));
            }
        }
        // 2.关卡放入Fragment中，每个Fragment100关
        pages = new ArrayList<>();

        // A remainder gets a last, shorter page. For example, 250 levels make 3 pages, and the
        // third holds levels 200 to 249.
        int pageCount = (levelCount + PAGE_SIZE - 1) / PAGE_SIZE;

        for (int idx = 0; idx < pageCount; idx++) {
            List<LevelData> pageList = new ArrayList<>();
            // The end index is capped at levelCount, and the slice is copied into a new ArrayList
            // so it can go into the Bundle as a Serializable.
            pageList.addAll(all.subList(idx * PAGE_SIZE, Math.min((idx + 1) * PAGE_SIZE, levelCount)));
            Fragment f = new LevelFragment();
            Bundle args = new Bundle();
            args.putSerializable("data", (ArrayList) pageList);
            f.setArguments(args);
            pages.add(f);
        }
        points = new ArrayList<>();
        points.add(point1);
        points.add(point2);
        points.add(point3);
        points.add(point4);
        // No dot is highlighted when currentPage is 4 or more.
        if (currentPage < points.size()) {
            points.get(currentPage).setImageResource(R.drawable.selected_point);
        }
    }

    //初始化顶部信息区
    private void setupHeader() {
        //返回按钮
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        //金币数量
        int gold = PreferenceStore.getGold(activity);
        //关卡数量
        int level = GameModeManager.getInstance().getLevel(activity);

        goldText.setText(String.valueOf(gold));
        levelText.setText(String.valueOf(level));
    }

    private void setupViewPager() {
        adapter = new FragmentListAdapter(manager, pages);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setAdapter(adapter);
        // The pager jumps to currentPage only when that page has a dot; otherwise it stays on the
        // first page.
        if (currentPage < points.size()) {
            viewPager.setCurrentItem(currentPage);
        }
    }

    // 加载关卡数据
    private void loadLevelsAsync() {
        // Runs off the main thread; levels is read on the main thread only after the message
        // below.
        JobManager.execute(new Runnable() {
            @Override
            public void run() {
                // Uses LevelLoader's list if one exists. Otherwise it loads the list first and
                // then reads it.
                if (LevelLoader.getLevels(activity) != null) {
                    levels = LevelLoader.getLevels(activity);
                } else {
                    LevelLoader.initLevels(activity);
                    levels = LevelLoader.getLevels(activity);
                }
                if (levels != null && levels.size() > 0) {
                    // GameActivity reads this score as the total level count for its percentage
                    // and last-level check.
                    GameModeManager.getInstance().setScore(activity, levels.size());
                }
                // Sent even when no levels were found; refreshPages then returns without building
                // anything.
                handler.sendEmptyMessage(MSG_LOAD_DONE);
            }
        }, "loadLevelData");
    }

    private void refreshPages(){
        if(levels == null || levels.size() ==0){
            return;
        }
        // 初始化页面参数
        initPageState();
        // 初始化页面
        buildPages();
        // 设置分页控件
        setupViewPager();
    }
    /**
     * 处理ViewPager切换时的翻页小圆球更新
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            // 更新小圆球
            for (int i = 0; i < points.size(); i++) {
                if (position == i) {
                    points.get(i).setImageResource(R.drawable.selected_point);
                } else {
                    points.get(i).setImageResource(R.drawable.normal_point);
                }
            }
        }
    }

    private class LevelHandler extends Handler {
        private WeakReference<LevelActivity> activityRef;

        public LevelHandler(LevelActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly, so get can return null here once it has been collected.
            LevelActivity levelActivity = activityRef.get();
            // A screen that was left before its levels arrived is not built.
            if(msg.what == MSG_LOAD_DONE && levelActivity != null && !levelActivity.isFinishing()
                    && !levelActivity.isDestroyed()){
                levelActivity.refreshPages();
            }
            super.handleMessage(msg);
        }
    }
}
