/*
 * Lets the user pick a new security question from a spinner, type its answer, and store both in
 * shared preferences. onCreate inflates the layout, bindControls looks up the views, fills the
 * spinner and sets the background from the saved theme, and clickEvents then attaches the
 * listeners. The done button shows a toast for an empty answer; otherwise processDone saves the
 * question and answer and closes the screen.
 */
package talritra.water.droplet.lock.screen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import talritra.water.droplet.lock.screen.R;
import talritra.water.droplet.lock.screen.util.CustomEditText;
import talritra.water.droplet.lock.screen.util.DataBinder;
import talritra.water.droplet.lock.screen.util.DrawableClickListener;
import talritra.water.droplet.lock.screen.util.sharedPref;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class ChangeQuestionActivity extends AppCompatActivity {
    ImageView backgroundImg;
    LinearLayout btnDone;
    CustomEditText editText;
    MaterialSpinner spinner;
    Activity activity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_que);

        // Must run before clickEvents, which calls methods on btnDone and editText.
        bindControls();
        clickEvents();
    }

    private void clickEvents() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only completely empty text is rejected, so an answer made only of spaces passes.
                if(editText.getText().toString().equals("")){
                    Toast.makeText(activity, "Please write your answer", Toast.LENGTH_SHORT).show();
                }else {
                    processDone();
                }
            }
        });
        editText.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // Toggle between visible and hidden password input
                        if(editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
                            // Hiding sets the text class plus the password variation, while
                            // showing sets only the visible-password value, which is exactly what
                            // the check above compares against.
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }else {
                            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void bindControls() {
        btnDone = findViewById(R.id.btnDone);
        backgroundImg = findViewById(R.id.backgroundImg);
        editText = findViewById(R.id.editText);
        spinner = findViewById(R.id.spinner);
        spinner.setItems(DataBinder.fetchQue());
        // The theme is stored as a string index into the theme list, and parseInt throws if the
        // stored value is not a decimal integer.
        int pos = Integer.parseInt(sharedPref.getData(activity, "themeLock"));
        backgroundImg.setImageResource(DataBinder.fetchTheme().get(pos).getImage());
    }

    public void processDone() {
        Toast.makeText(activity, "Security question changed successfully", Toast.LENGTH_SHORT).show();
        // Saves the question text, not its index, by reading the list the spinner was filled from
        // at the spinner's selected position.
        sharedPref.setData(activity, "securityQue", DataBinder.fetchQue().get(spinner.getSelectedIndex()));
        sharedPref.setData(activity, "securityAns", editText.getText().toString());
        finish();
    }

}
