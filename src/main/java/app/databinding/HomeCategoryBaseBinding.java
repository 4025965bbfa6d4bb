/*
 * Holds the home-category views that callers use (the toolbar, its title, the content layout and
 * the card list) for a binding subclass that maps them from its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract  class HomeCategoryBaseBinding extends ViewDataBinding {

public final Toolbar toolbar;

public final  LinearLayout contentLayout;

public final  RecyclerView cardRecyclerView;

public final TextView toolbarTitle;

/**
 * Sends the binding component, root and local field count to ViewDataBinding and stores four of
 * the view arguments as fields.
 */
public HomeCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerContainer, RecyclerView cardRecyclerView, LinearLayout contentLayout, RelativeLayout loadingContainer, TextView spaceForAds, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        this.cardRecyclerView = cardRecyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        }

        }
