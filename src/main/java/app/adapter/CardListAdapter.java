/*
 * Binds a list of RankedItem objects to list rows. It inflates the item_list layout for each new
 * row and reuses recycled rows through a ViewHolder kept in the view's tag. The adapter holds the
 * list it was given, so the row count and contents follow that list each time the widget asks for
 * them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.RankedItem;
import com.torveren.likeguess.R;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<RankedItem> items;
    private Context context;

    public CardListAdapter(Context context, List<RankedItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so the child views are looked up once
        // and cached in a holder set as the tag. Recycled rows read the holder back instead of
        // searching again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list, null);
            holder = new ViewHolder();
            holder.container = view.findViewById(R.id.item_container);
            holder.icon = view.findViewById(R.id.item_icon);
            holder.titleText = view.findViewById(R.id.item_title);
            holder.descText = view.findViewById(R.id.item_desc);
            holder.valueText = view.findViewById(R.id.item_value);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is reassigned on each call, because a recycled row still shows the item it
        // was last bound to.
        holder.item = items.get(i);
        holder.icon.setImageResource(items.get(i).iconRes);
        holder.titleText.setText(items.get(i).title);
        holder.descText.setText(items.get(i).desc);
        holder.valueText.setText(items.get(i).value);
        return view;
    }


    public static class ViewHolder {
        public RelativeLayout container;
        public RankedItem item;
        public ImageView icon;
        public TextView titleText;
        public TextView descText;
        public TextView valueText;
    }
}
