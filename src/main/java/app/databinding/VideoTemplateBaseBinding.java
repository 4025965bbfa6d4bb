/*
 * Holds the template screen's view references for a subclass to supply. The constructor takes the
 * list, both containers, the refresh button, the toolbar and its title. After ViewDataBinding's
 * own setup it keeps the list, the loading and no-internet containers and the toolbar in public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoTemplateBaseBinding extends ViewDataBinding {

    public final RecyclerView cardRecyclerView;
    public final RelativeLayout homeCategoryLoadingContainer;
    public final RelativeLayout homeCategoryNoInternetContainer;
    public final Toolbar toolbar;

    /**
     * Views are matched by position, so a caller must keep this parameter order.
     */
    public VideoTemplateBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    RecyclerView cardRecyclerView, RelativeLayout homeCategoryLoadingContainer, RelativeLayout homeCategoryNoInternetContainer,
                                    Button homeCategoryRefreshBtn, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardRecyclerView = cardRecyclerView;
        this.homeCategoryLoadingContainer = homeCategoryLoadingContainer;
        this.homeCategoryNoInternetContainer = homeCategoryNoInternetContainer;
        this.toolbar = toolbar;
    }
}
