package com.selnonia.context;

import android.app.Activity;

import com.selnonia.debuglog.DebugLog;
import com.selnonia.iotoolkit.sp.PreferenceStore;

import java.util.Calendar;

/**
 * 签到管理类
 */
public class CheckInManager {

    private static final String TAG = "CheckInManager";
    private static int shownCount = 0;

    private static int startDay;



    /**
     * Counts the days that markShownToday marked, today and the four days before it. For day 120
     * of year Y, that checks "show_Y_120" down to "show_Y_116"; early in January the days before
     * are the last ones of the year before.
     */
    public static int countRecentCheckIns(Activity activity) {
        startDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        shownCount = 0;
        // 遍历前5天的日期，计算签到次数
        for (int i = startDay; i > startDay - 5; i--) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, i - startDay);
            // 使用 contains 方法检查键是否存在
            boolean containsKey = PreferenceStore.contains(activity,
                    "show_" + day.get(Calendar.YEAR) + "_" + day.get(Calendar.DAY_OF_YEAR));
            if (containsKey) {
                shownCount++;
            }
        }
        return shownCount;
    }



    /*
     * 更新当天的签到状态
     */
    public static boolean markShownToday(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // One key per calendar day, for example "show_Y_45" for day 45 of year Y.
        String key = "show_" + year + "_" + dayOfYear;
        boolean hasKey = PreferenceStore.contains(activity, key);
        DebugLog.log(TAG, "key:", key, " hasKey:", hasKey);
        // Returns true if today was already marked. On the first call of the day it stores the key
        // and returns false.
        if (hasKey) {
            return true;
        }
        PreferenceStore.putBoolean(activity, key, true);
        return false;
    }


    public static void reset() {
        shownCount = 0;
        startDay = 0;
    }
}
