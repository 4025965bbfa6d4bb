/*
 * Holds the background-picker views that callers use: the toolbar, the root layout, a chip for
 * each background category, the gallery and camera buttons and the video picker list. A binding
 * subclass maps these from its layout and passes them, along with other views, into the
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores the listed views as public final fields.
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

public abstract  class BackgroundPickerBaseBinding extends ViewDataBinding {

public final Toolbar toolbar;

/**
 * The chip fields are assigned by name in the constructor, so their order here has no effect.
 */
public final  Chip chipSummer;

public final  Chip chipBackground;

public final  Chip chipTechnology;

public final  Chip chipWallpaper;

public final  Chip chipFlower;

public final  LinearLayout rootLayout;

public final  Chip chipEducation;

 public final   Chip chipOcean;

public final  Chip chipAbstract;

public final  Chip chipNature;

public final  Chip chipCooking;

public final  Chip chipCity;

public BackgroundPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup backgroundTypeChipGroup, LinearLayout bsVideoPickerContainer, RecyclerView videoPickerList, LinearLayout cameraButton, LinearLayout galleryButton, Chip chipAbstract, Chip chipBackground, Chip chipCity, Chip chipCooking, Chip chipEducation, Chip chipFlower, Chip chipNature, Chip chipOcean, Chip chipSummer, Chip chipTechnology, Chip chipWallpaper, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image9, ImageView image10, ImageView image11, LinearLayout rootLayout, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        this.videoPickerList = videoPickerList;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.chipAbstract = chipAbstract;
        this.chipBackground = chipBackground;
        this.chipCity = chipCity;
        this.chipCooking = chipCooking;
        this.chipEducation = chipEducation;
        this.chipFlower = chipFlower;
        this.chipNature = chipNature;
        this.chipOcean = chipOcean;
        this.chipSummer = chipSummer;
        this.chipTechnology = chipTechnology;
        this.chipWallpaper = chipWallpaper;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        }

/**
 * Declared after the constructor yet still assigned in it; a final field may be declared anywhere
 * in the class body.
 */
public final  RecyclerView videoPickerList;

public final  LinearLayout galleryButton;

public final  LinearLayout cameraButton;

        }
