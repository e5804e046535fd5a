package com.selnonia.context.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selnonia.context.LifecycleManager;

/**
 * Base of the app's screens. Screens call the hooks themselves from onCreate, in the order they
 * need.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleManager.getInstance().registerFragmentCallbacks(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        LifecycleManager.getInstance().unregisterFragmentCallbacks(getSupportFragmentManager());
        super.onDestroy();
    }

    protected void initWindow() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    /**
     * With fitSystemBars true, the container is padded so that its content stays clear of the
     * status and navigation bars.
     */
    protected void setupContainer(int containerId, boolean fitSystemBars) {
        View container = findViewById(containerId);
        if (container != null) {
            container.setFitsSystemWindows(fitSystemBars);
            container.requestApplyInsets();
        }
    }
}
