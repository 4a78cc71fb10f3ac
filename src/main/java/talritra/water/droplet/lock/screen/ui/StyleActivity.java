/*
 * Shows the styles from DataBinder in a grid. A tap saves the cell's position as the style and
 * opens LockScreenActivity with the two static flags set. The instance puts itself in the static
 * styleChangeListener, and onStyleChange moves the grid's highlight to whatever style is stored at
 * that moment.
 */
package talritra.water.droplet.lock.screen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.adapter.GridStyleAdapter;
import talritra.water.droplet.lock.screen.util.Constants;
import talritra.water.droplet.lock.screen.util.DataBinder;
import talritra.water.droplet.lock.screen.util.sharedPref;

/**
 * Picks the lock style; a tap stores it and opens the lock screen in that style as a preview.
 */
public class StyleActivity extends AppCompatActivity implements LockScreenActivity.StyleChangeListener {
    /**
     * Static, so it holds the most recently created StyleActivity, even after that activity is
     * gone.
     */
    public static LockScreenActivity.StyleChangeListener styleChangeListener;
    GridStyleAdapter adapter;
    Activity activity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        styleChangeListener = this;

        GridView gridView = findViewById(R.id.gridView);
        adapter = new GridStyleAdapter(activity, DataBinder.fetchStyle());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved as decimal text, so the third cell stores "2".
                sharedPref.setData(activity, sharedPref.styleLock, String.valueOf(position));
                Constants.FromActivity = 1;
                // 1 here and 0 in WallpaperActivity, so this shared flag records which picker last
                // opened the preview.
                Constants.StyleActivity = 1;
                startActivity(new Intent(activity, LockScreenActivity.class));
            }
        });
    }

    @Override
    public void onStyleChange() {
        adapter.setSelection(sharedPref.getData(activity, sharedPref.styleLock));
    }
}
