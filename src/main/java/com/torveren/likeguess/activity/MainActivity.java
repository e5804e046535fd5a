/*
 * Shows the home layout and wires its two category buttons; a tap records the mode in the shared
 * GameModeManager and then starts the level screen.
 */
package com.torveren.likeguess.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selnonia.context.base.BaseActivity;
import com.torveren.likeguess.R;

import app.gamemode.GameModeManager;

/**
 * Home screen: one button per category. A tap stores the mode and opens the level screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWindow and initEvents, which look up its views by id.
        setContentView(R.layout.activity_main);
        initWindow();
        initEvents();
    }

    @Override
    protected void initWindow() {
        setupContainer(R.id.container, true);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_film).setOnClickListener(v -> openMode("film"));
        findViewById(R.id.btn_star).setOnClickListener(v -> openMode("star"));
    }

    private void openMode(String mode) {
        // The mode is stored before the level screen is started, so the new screen can read the
        // chosen mode.
        GameModeManager.getInstance().setMode(this, mode);
        startActivity(new Intent(this, LevelActivity.class));
    }
}
