/*
 * Abstract base for AnimPickerBinding: the constructor takes the mapped views but passes only the
 * binding component, root and local field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract  class AnimPickerBaseBinding extends ViewDataBinding {

public AnimPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerContainer, RecyclerView animPickerList, TextView spaceForAds, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        }

        }
