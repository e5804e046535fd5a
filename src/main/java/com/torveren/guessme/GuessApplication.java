/*
 * Configures the application process: it installs MultiDex, gives the app-open ad base class its
 * enabled flag, ad unit and show interval, and at creation starts Firebase Analytics, turns debug
 * logging off and starts background setup. That setup turns global options on, runs
 * StartupInitializer on the calling thread, then hands reward setup and the "film" and "star"
 * level loads to JobManager.
 */
package com.torveren.guessme;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.selnonia.debuglog.DebugLog;
import com.selnonia.admob.AppOpenApplication;
import options.GlobalOptions;
import com.selnonia.schedule.JobManager;
import app.ads.AdmobManager;
import com.torveren.likeguess.utils.RewardManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.db.level.LevelLoader;
import startup.StartupInitializer;

public class GuessApplication extends AppOpenApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first, because MultiDex.install works on this already
        // attached context.
        super.attachBaseContext(base);
        // 安装MultiDex
        MultiDex.install(this);
    }

    @Override
    public boolean isAdEnabled() {
        return AdmobManager.isAdEnabled();
    }

    @Override
    public String getAdUnitId() {
        // The unit follows DebugLog's flag at call time, and onCreate sets that flag to false
        // before starting services.
        if(DebugLog.isDebug()){
            return "ca-app-pub-3940256099942544/3419835294";
        }else {
            return "ca-app-pub-0000000000000000/0000000000";
        }
    }

    @Override
    public long getShowInterval() {
        return 4;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseAnalytics.getInstance(this);
        DebugLog.setDebug(false);
        initServices(this);
    }

    /**
     * StartupInitializer runs on the calling thread before any background task is posted. The three
     * tasks only capture the application context.
     */
    private void initServices(Context context){
        GlobalOptions.setEnabled(true);
        StartupInitializer.init(this, true);

        // Reward setup goes through execute with the job name "soundManager", while the two level
        // loads go through post without a name.
        JobManager.execute(new Runnable() {
            @Override
            public void run() {
                RewardManager.getInstance().init(context);
            }
        },"soundManager");

        JobManager.post(new Runnable() {
            @Override
            public void run() {
                LevelLoader.initLevelsFor(context,"film");
            }
        });

        JobManager.post(new Runnable() {
            @Override
            public void run() {
                LevelLoader.initLevelsFor(context,"star");
            }
        });
    }
}
