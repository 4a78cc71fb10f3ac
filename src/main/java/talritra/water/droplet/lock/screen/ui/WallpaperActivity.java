/*
 * Shows the wallpapers from DataBinder in a grid. A tap saves the cell's position as the theme and
 * opens LockScreenActivity as a preview. The instance puts itself in the static
 * themeChangeListener, and onThemeChange moves the grid's highlight to the theme stored at that
 * moment.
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
import talritra.water.droplet.lock.screen.adapter.GridThemeAdapter;
import talritra.water.droplet.lock.screen.util.Constants;
import talritra.water.droplet.lock.screen.util.DataBinder;
import talritra.water.droplet.lock.screen.util.sharedPref;

/**
 * Picks the wallpaper; a tap stores it and opens the lock screen with that wallpaper as a preview.
 */
public class WallpaperActivity extends AppCompatActivity implements LockScreenActivity.ThemeChangeListener {
    /**
     * Points at the latest WallpaperActivity created; each onCreate overwrites it.
     */
    public static LockScreenActivity.ThemeChangeListener themeChangeListener;
    GridThemeAdapter adapter;
    Activity activity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        themeChangeListener = this;

        GridView gridView = findViewById(R.id.gridView);
        adapter = new GridThemeAdapter(activity, DataBinder.fetchTheme());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes in as text, for example "3" for the fourth cell, the same form
                // the lock screen test stores as a theme.
                sharedPref.setData(activity, sharedPref.themeLock, String.valueOf(position));
                Constants.FromActivity = 1;
                // Cleared here, since a style pick earlier in the run may have left it at 1.
                Constants.StyleActivity = 0;
                startActivity(new Intent(activity, LockScreenActivity.class));
            }
        });
    }

    @Override
    public void onThemeChange() {
        adapter.setSelection(sharedPref.getData(activity, sharedPref.themeLock));
    }
}
