/*
 * Toggles between the template fragment and a ColorPicker tagged "background" in
 * edit_panel_container, added on the first tap, and relabels the tapped button each time.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;

import app.ui.export.ColorPicker;

/**
 * The editor's Background button: shows the background panel in place of the edit panel, and the
 * edit panel again on the next tap.
 */
public class MainBackgroundListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackgroundListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment colorPicker = fragmentManager.findFragmentByTag("background");
        // Every branch hides the template fragment, and only the last one shows it again.
        FragmentTransaction transaction = fragmentManager.beginTransaction().hide(activity.templateFragment);
        if (colorPicker == null) {
            transaction.add(R.id.edit_panel_container, new ColorPicker(), "background");
        } else if (colorPicker.isHidden()) {
            transaction.show(colorPicker);
        } else {
            transaction.hide(colorPicker).show(activity.templateFragment);
        }
        // The label uses the panel's state from before this tap. On the first tap (no panel) or
        // with a hidden panel, the panel is now showing, so the button offers "Text" to go back;
        // otherwise it reads "Background". The commit runs later, so the label reads the state
        // from the earlier lookup.
        transaction.commit();
        ((Button) v).setText(colorPicker == null || colorPicker.isHidden() ? "Text" : "Background");
    }
}
