/*
 * Keeps three of the views that an AlbumVideoBinding subclass maps from its layout, and exposes
 * them to callers as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract  class AlbumVideoBaseBinding extends ViewDataBinding {

public final  LinearLayout rootLayout;

public final Toolbar toolbar;

public final  LinearLayout nextLayout;

/**
 * Only the binding component, root and local field count go to ViewDataBinding; the root, next and
 * toolbar views are stored here.
 */
public AlbumVideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameAlbum, FrameLayout frameVideo, LinearLayout rootLayout, LinearLayout nextLayout, TextView nextButton, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nextLayout = nextLayout;
        this.toolbar = toolbar;
        }

        }
