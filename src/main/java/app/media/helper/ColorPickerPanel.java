/*
 * Runs a bottom-sheet colour picker inside an activity. The constructor looks up the picker,
 * history list and hex-entry views and attaches listener objects, each holding this panel and
 * reading or writing its public fields. Colours reach the client only through callback, so until
 * it is set, picker drags and hex entry report and record nothing. A picker drag stores
 * selectedColor and notifies callback, and hiding the sheet later commits that colour to history
 * through setColor. A valid hex entry notifies, moves the picker and records history at once. The
 * history list comes from the application object's stored colours.
 */
package app.media.helper;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.ColorCardAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.AccentColor;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.jaredrummler.android.colorpicker.ColorPickerView;

public class ColorPickerPanel {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }


    public Activity activity;

    public GlobalClass globalClass;
    /**
     * Last colour dragged in the picker. It is set only while callback is non-null and is added to
     * history each time the sheet hides.
     */
    public AccentColor selectedColor;


    public LinearLayout colorContainer;
    public BottomSheetBehavior sheetBehavior;

    public ColorPickerView colorPicker;
    public RecyclerView recyclerView;
    public EditText hexEditText;
    public TextView hexPlaceholder;
    public ImageButton hexSubmitButton;
    public ColorCardAdapter historyAdapter;
    public LinearLayout headerContainer;

    /**
     * Receives every user colour change; while null, changes are not reported.
     */
    public OnColorChangedListener callback;

    public ColorPickerPanel(Activity activity) {
        this.activity = activity;
        this.colorPicker = (ColorPickerView)this.activity.findViewById(R.id.cpv);
        this.colorContainer = (LinearLayout)this.activity.findViewById(R.id.cpv_container);
        this.headerContainer = (LinearLayout)this.activity.findViewById(R.id.cpv_header);
        this.recyclerView = (RecyclerView)this.activity.findViewById(R.id.cpv_rv);
        this.hexEditText = (EditText)this.activity.findViewById(R.id.cpv_hex_edit_text);
        this.hexPlaceholder = (TextView)this.activity.findViewById(R.id.cpv_hex_place_holder);
        this.hexSubmitButton = (ImageButton)this.activity.findViewById(R.id.cpv_hex_valid_btn);

        // Seven characters hold '#' plus six hex digits. AllCaps uppercases typed letters.
        this.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7), new InputFilter.AllCaps()});

        this.sheetBehavior = BottomSheetBehavior.from(this.colorContainer);
        // The cast requires the activity's Application to be a GlobalClass, or it throws
        // ClassCastException.
        this.globalClass = (GlobalClass)this.activity.getApplication();
        this.historyAdapter = new ColorCardAdapter(this.globalClass.getColorHistory());
        // Horizontal with reverseLayout true, so position 0 sits at the far end; setExpanded
        // scrolls to the last index.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, true));
        this.recyclerView.setAdapter(this.historyAdapter);
        this.historyAdapter.listener = new ColorHistoryBridge(this);
        this.colorPicker.setOnTouchListener(new PickerTouchListener(this));
        this.headerContainer.setOnTouchListener(new HeaderTouchListener(this));
        this.colorPicker.setOnColorChangedListener(new PickerColorListener(this));
        this.hexEditText.addTextChangedListener(new HexTextWatcher(this));
        this.hexSubmitButton.setOnClickListener(new HexSubmitClickListener(this));
        this.hexEditText.setOnEditorActionListener(new HexEditorActionListener(this));

        // Registered last. Hiding the sheet commits selectedColor through setColor.
        this.sheetBehavior.setBottomSheetCallback(new SheetStateListener(this));
    }

    /**
     * Adds a leading '#' when missing and shows the placeholder in that case, then validates. For
     * example 'FF0000' becomes '#FF0000', parses, and is reported, set on the picker and stored in
     * history. 'FF00' becomes '#FF00', fails to parse and hides the submit button.
     */
    public void setHexColor(String value) {
        if (value.length() > 0) {
            if (String.valueOf(value.charAt(0)).equals("#")) {
                this.hexPlaceholder.setVisibility(View.GONE);
            } else {
                value = "#" + value;
                this.hexPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty text shows the placeholder, hides submit and reports nothing.
            this.hexPlaceholder.setVisibility(View.VISIBLE);
            this.hexSubmitButton.setVisibility(View.GONE);
            return;
        }
        try {
            int newColor = Color.parseColor(value);
            if (this.callback != null) {
                this.callback.onColorChanged(newColor);
                this.colorPicker.setColor(newColor);
                setColor(newColor);
            }
            // The submit button appears for any parsable value, even when callback is null and
            // nothing was applied.
            this.hexSubmitButton.setVisibility(View.VISIBLE);
        } catch (IllegalArgumentException illegalArgumentException) {
            this.hexSubmitButton.setVisibility(View.GONE);
        }
    }

    /**
     * Expanding scrolls the history to its last index. The count check avoids scrolling to -1 on
     * an empty list. Collapsing goes straight to the hidden state.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (this.historyAdapter.getItemCount() > 0)
                this.recyclerView.scrollToPosition(this.historyAdapter.getItemCount() - 1);
        } else {
            this.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Adds the colour to the application's history, then hands the whole list back to the adapter
     * and redraws every row.
     */
    public void setColor(int color) {
        this.colorPicker.setColor(color);
        this.globalClass.setNewColorInHistory(new AccentColor(color));
        this.historyAdapter.colors = this.globalClass.getColorHistory();
        this.historyAdapter.notifyDataSetChanged();
    }


}
