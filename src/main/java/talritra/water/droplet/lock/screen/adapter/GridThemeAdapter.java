/*
 * Works like the style grid, but for theme thumbnails, and reads the "themeLock" preference. The
 * constructor loads that saved index once. Each getView call inflates a new cell, loads the
 * Theme's ThemeImg resource into it with Glide, and shows the check mark only on the position
 * whose text equals the saved value. setSelection swaps in a new index string and triggers a
 * redraw of the grid.
 */
package talritra.water.droplet.lock.screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.model.Theme;
import talritra.water.droplet.lock.screen.util.sharedPref;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GridThemeAdapter extends BaseAdapter {
    Context context;
    ArrayList<Theme> arrayList;
    String Selection = "";

    public GridThemeAdapter(Context context, ArrayList<Theme> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        // The saved value is a position as text, e.g. "0" marks the first theme.
        Selection = sharedPref.getData(context, "themeLock");
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index rather than the Theme.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the style cell layout, so theme cells have the same imageView and checked views.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_style, null, false);
        Holder holder = new Holder();
        holder.checked = view.findViewById(R.id.checked);
        holder.imageView = view.findViewById(R.id.imageView);

        Glide.with(context).load(arrayList.get(position).getThemeImg()).into(holder.imageView);
        // An empty Selection skips both branches, which leaves check marks at their layout
        // default.
        if (!Selection.equals("")) {
            if (Selection.equals(String.valueOf(position))) {
                holder.checked.setVisibility(View.VISIBLE);
            } else {
                holder.checked.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public class Holder {
        ImageView imageView, checked;
    }


    public void setSelection(String selection) {
        Selection = selection;
        notifyDataSetChanged();
    }
}
