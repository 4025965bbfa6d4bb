/*
 * Holds the video list's toolbar and RecyclerView for a binding subclass, which maps the views
 * from its layout and passes them into the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract  class VideoListBaseBinding extends ViewDataBinding {

public final Toolbar toolbar;

public final  RecyclerView videoList;

/**
 * Keeps the list and toolbar as fields after the ViewDataBinding call.
 */
public VideoListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerContainer, RecyclerView videoList, TextView spaceForAds, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        this.videoList = videoList;
        this.toolbar = toolbar;
        }

        }
