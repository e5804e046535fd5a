/*
 * Reads its level list from the fragment arguments when the view is created and serves it to a
 * grid through an inner adapter that reads the same list; the click listener looks up the tapped
 * position in that list and passes the level on as a Parcelable extra.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torveren.likeguess.R;
import com.torveren.likeguess.activity.GameActivity;
import com.torveren.likeguess.bean.LevelData;

import java.util.List;

/**
 * One page of the level screen: the levels in the "data" argument as a grid of square cells. A
 * tap on an open level starts the game screen with it; a locked one does nothing.
 */
public class LevelFragment extends Fragment {

    /**
     * Set in onCreateView and read by the adapter and the click listener, which exist only after
     * it.
     */
    private List<LevelData> levels;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list arrives as Serializable, so the cast is unchecked; requireArguments throws when
        // no arguments were set.
        levels = (List<LevelData>) requireArguments().getSerializable("data");
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_level, container, false);
        grid.setAdapter(new LevelAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match list indexes because the adapter serves the list in order.
                LevelData level = levels.get(position);
                if (level.locked) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GameActivity.class);
                // The cast picks the Parcelable overload; LevelData is also Serializable, so
                // without it the call would be ambiguous.
                intent.putExtra("curLevel", (Parcelable) level);
                startActivity(intent);
            }
        });
        return grid;
    }

    private class LevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public Object getItem(int position) {
            return levels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are level numbers, not positions.
            return levels.get(position).id;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each call resets both number and background, so a reused cell doesn't keep its old
            // level's look.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false);
            }
            LevelData level = levels.get(position);
            TextView number = view.findViewById(R.id.tv_level_number);
            number.setText(String.valueOf(level.id));
            view.setBackgroundResource(level.locked ? R.color.level_locked : R.color.level_open);
            return view;
        }
    }
}
