/*
 * Feeds a grid of candidate characters: each position maps to the list entry at that index and is
 * drawn as a square TextView built in code, reused when the grid hands back an old cell.
 */
package com.torveren.likeguess.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnonia.toolkit.utils.ui.DensityUtils;
import com.torveren.likeguess.R;

import java.util.List;

/**
 * The candidate grid: one cell per character, in the list's order.
 */
public class AnswerAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> candidates;

    public AnswerAdapter(Context context, List<String> candidates) {
        this.context = context;
        this.candidates = candidates;
    }

    @Override
    public int getCount() {
        return candidates.size();
    }

    @Override
    public Object getItem(int position) {
        return candidates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow a character if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView cell = (TextView) view;
        // Only new cells get their size and styling; a recycled cell already has them, so only its
        // text changes.
        if (cell == null) {
            cell = new TextView(context);
            // 40 dp in pixels for this screen, e.g. 80 px at density 2, used for both width and
            // height.
            int size = DensityUtils.dp2px(context, 40);
            cell.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundResource(R.color.candidate_bkg);
        }
        cell.setText(candidates.get(position));
        return cell;
    }
}
