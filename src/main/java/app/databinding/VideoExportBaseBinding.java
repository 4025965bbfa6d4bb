/*
 * Holds the video-export screen's views that callers use: the save, home and close controls, the
 * share buttons, the play button, the video view and the toolbar. A binding subclass maps these
 * from its layout and passes them in. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores eleven views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract  class VideoExportBaseBinding extends ViewDataBinding {

public final  LinearLayout saveButton;

public final  ImageButton shareButton;

public final  ImageView playButton;

public final  LinearLayout homeButton;

/**
 * Each service-specific share button is a separate ImageButton next to the general shareButton.
 */
public final  ImageButton facebookShareButton;

public final  ImageButton instagramShareButton;

public final  ImageButton youtubeShareButton;

public final  VideoView videoView;

public final Toolbar toolbar;

public final  ImageButton whatsappShareButton;

/**
 * The close control is a TextView, not a button type.
 */
public final  TextView closeButton;

public VideoExportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bannerContainer, LinearLayout saveButton, LinearLayout homeButton, TextView closeButton, ImageButton shareButton, ImageButton facebookShareButton, ImageButton instagramShareButton, ImageButton whatsappShareButton, ImageButton youtubeShareButton, ImageView playButton, VideoView videoView, TextView spaceForAds, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.homeButton = homeButton;
        this.shareButton = shareButton;
        this.facebookShareButton = facebookShareButton;
        this.instagramShareButton = instagramShareButton;
        this.whatsappShareButton = whatsappShareButton;
        this.youtubeShareButton = youtubeShareButton;
        this.playButton = playButton;
        this.videoView = videoView;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        }

        }
