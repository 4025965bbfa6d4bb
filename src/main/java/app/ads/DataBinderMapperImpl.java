/*
 * Maps an inflated layout's root view to its generated data-binding class. A static SparseIntArray
 * turns each known layout resource id into a small key from 1 to 10. getDataBinder then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * Unknown layouts give null, and a missing or mismatched tag throws. collectDependencies supplies
 * the base adapters mapper alongside this one.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlbumSelectBinding;
import app.databinding.AlbumVideoBinding;
import app.databinding.AnimPickerBinding;
import app.databinding.BackgroundPickerBinding;
import app.databinding.HomeCategoryBinding;
import app.databinding.MainMenuBinding;
import app.databinding.VideoExportBinding;
import app.databinding.VideoListBinding;
import app.databinding.VideoPickerBinding;
import app.databinding.VideoTemplateBinding;

import com.selvolor.textanimation.promovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * The capacity of 10 matches the ten entries. Keys are layout resource ids and values are the
    * switch cases used below; no value is 0, because get returns 0 for absent keys.
    */
   public static final SparseIntArray layoutIdMap = new SparseIntArray(10);
  static {
    layoutIdMap.put(R.layout.activity_dashbord, 1);
    layoutIdMap.put(R.layout.activity_gallery_image, 2);
    layoutIdMap.put(R.layout.activity_gallery_video, 3);
    layoutIdMap.put(R.layout.activity_image_background, 4);
    layoutIdMap.put(R.layout.activity_save_post, 5);
    layoutIdMap.put(R.layout.activity_share, 6);
    layoutIdMap.put(R.layout.activity_sub_category, 7);
    layoutIdMap.put(R.layout.activity_text_animation, 8);
    layoutIdMap.put(R.layout.activity_video_background, 9);
    layoutIdMap.put(R.layout.activity_video_template, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the map yields 0, which skips the tag check and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the "_0" suffix. Example: a root inflated from
          // activity_share carries "layout/activity_share_0", maps to key 6 and yields a
          // VideoExportBinding; any other tag throws IllegalArgumentException.
          if ("layout/activity_dashbord_0".equals(tag)) {
            return new MainMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashbord is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_gallery_image_0".equals(tag)) {
            return new AlbumVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery_image is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_gallery_video_0".equals(tag)) {
            return new AlbumSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery_video is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_image_background_0".equals(tag)) {
            return new BackgroundPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_background is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_save_post_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_post is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_share_0".equals(tag)) {
            return new VideoExportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_sub_category_0".equals(tag)) {
            return new HomeCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_category is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_text_animation_0".equals(tag)) {
            return new AnimPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_animation is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_video_background_0".equals(tag)) {
            return new VideoPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_background is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_video_template_0".equals(tag)) {
            return new VideoTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_template is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts this mapper does not know.
    return null;
  }

  /**
   * Only checks that the first view carries a tag when the layout is known; this overload never
   * builds a binding, so it returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
