/*
 * Declares the video picker layout's view references, which a concrete binding fills in. A
 * subclass looks up the views and passes them all to the constructor, which stores some of them in
 * public final fields for callers to use. The base ViewDataBinding gets the binding component,
 * root view and local field count first, so its setup runs before any field here is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class VideoPickerBaseBinding extends ViewDataBinding {

    /**
     * Callers use the category chips and the picker list to attach listeners and an adapter; each
     * field is set once, in the constructor.
     */
    public final Chip chipAbstarct;
    public final RecyclerView bsVideoPickerRv;
    /**
     * Both source buttons are declared in one statement, and both are LinearLayout containers
     * rather than Button views.
     */
    public final LinearLayout btncamera,btngallery;
    public final Chip chipBackground;
    public final Chip chipCity;
    public final Chip chipEducation;
    public final Chip chipFlower;
    public final Chip chipNature;
    public final Chip chipOcen;
    public final Chip chipSummer;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;


    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order
     * and with these types; only the ones with a field above are stored.
     */
    public VideoPickerBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ChipGroup backgroundTypeChipGroup, LinearLayout bsVideoPickerContainer,
                                  RecyclerView bsVideoPickerRv, LinearLayout btncamera,
                                  LinearLayout btngallery, Chip chipAbstarct, Chip chipBackground, Chip chipCity,
                                  Chip chipEducation, Chip chipFlower, Chip chipNature, Chip chipOcen, Chip chipSummer,
                                  ImageView imgVid02, ImageView imgVid1, ImageView imgVid3, ImageView imgVid4, ImageView imgVid5,
                                  ImageView imgVid6, ImageView imgVid7, ImageView imgVid8, LinearLayout rootLayout, Toolbar toolbar,
                                  TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bsVideoPickerRv = bsVideoPickerRv;
        this.btncamera = btncamera;
        this.btngallery = btngallery;
        this.chipAbstarct = chipAbstarct;
        this.chipBackground = chipBackground;
        this.chipCity = chipCity;
        this.chipEducation = chipEducation;
        this.chipFlower = chipFlower;
        this.chipNature = chipNature;
        this.chipOcen = chipOcen;
        this.chipSummer = chipSummer;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
