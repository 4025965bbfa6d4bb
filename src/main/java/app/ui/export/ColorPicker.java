/*
 * Builds the background panel and turns each pick into the editor's background. onViewCreated
 * finds the host's background views, wires each swatch to its own listener and fills the
 * horizontal gradient and dynamic-background lists. A colour string passes through applyColor to
 * selectColor, while gradients go to setGradient and dynamic backgrounds to setDynamicBg. All
 * three end in setBgType, which hides the other background views, clears the activity's videoPath
 * and records the type on the shared template. The host must be a MainActivity whose layout holds
 * frameLayout2, animation_view_bg, image_bg, image_bg_alpha_container and video_bg.
 */
package app.ui.export;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.MainActivity;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.BgType;
import com.selvolor.textanimation.promovideomaker.typography.Template.TemplateUtils.DynamicBgMeta;

import app.media.helper.GradientBackground;
import app.picker.adapter.DynamicBgAdapter;
import app.picker.adapter.GradientAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's background panel: colour swatches, a custom colour, gradients and dynamic
 * backgrounds. A pick is shown in the host activity's frameLayout2, behind the effect, and sets the
 * current template's bgType.
 */
public class ColorPicker extends Fragment {

    public Context context;
    /** The last custom colour, which the custom colour panel opens on; -1 while there is none. */
    public int selectedColor = -1;

    public GlobalClass globalClass;
    public FrameLayout frameLayout;
    public LottieAnimationView bgAnimationView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_color_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        context = getContext();
        // The application object must be a GlobalClass, or this cast throws ClassCastException; it
        // holds the template that setBgType updates.
        globalClass = (GlobalClass) activity.getApplication();
        // Both views belong to the host activity, not to this panel, so picks change what is shown
        // behind the effect.
        frameLayout = activity.findViewById(R.id.frameLayout2);
        bgAnimationView = activity.findViewById(R.id.animation_view_bg);

        // Taps on the panel's empty space stop here instead of reaching the views beneath it.
        view.setOnClickListener(new EmptyClickListener(this));
        view.findViewById(R.id.color_black).setOnClickListener(new BlackColorListener(this));
        view.findViewById(R.id.color_blue).setOnClickListener(new BlueColorListener(this));
        view.findViewById(R.id.color_blue2).setOnClickListener(new BlueColorListener2(this));
        view.findViewById(R.id.color_cyan).setOnClickListener(new CyanColorListener(this));
        view.findViewById(R.id.color_green).setOnClickListener(new GreenColorListener(this));
        view.findViewById(R.id.color_indigo).setOnClickListener(new IndigoColorListener(this));
        view.findViewById(R.id.color_orange).setOnClickListener(new OrangeColorListener(this));
        view.findViewById(R.id.color_pink).setOnClickListener(new PinkColorListener(this));
        view.findViewById(R.id.color_purple).setOnClickListener(new PurpleColorListener(this));
        view.findViewById(R.id.color_red).setOnClickListener(new RedColorListener(this));
        view.findViewById(R.id.hex_green).setOnClickListener(new GreenColorClickListener(this));
        view.findViewById(R.id.hex_orange).setOnClickListener(new OrangeColorClickListener(this));
        view.findViewById(R.id.hex_pink).setOnClickListener(new PinkColorClickListener(this));
        view.findViewById(R.id.hex_red).setOnClickListener(new RedColorClickListener(this));
        view.findViewById(R.id.hex_yellow).setOnClickListener(new YellowColorClickListener(this));
        view.findViewById(R.id.color_custom).setOnClickListener(new ColorPickerClickListener(this));

        List<GradientBackground> gradients = new ArrayList<>();
        // Each gradient runs from its first colour at the top to its second at the bottom; the
        // 0xFF high byte makes both fully opaque.
        gradients.add(new GradientBackground(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFF7026, 0xFFFF3D9B}));
        gradients.add(new GradientBackground(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF0057FF, 0xFF14E6EE}));
        gradients.add(new GradientBackground(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFA149FF, 0xFF5A4FFF}));
        gradients.add(new GradientBackground(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF00B081, 0xFFFFE400}));
        GradientAdapter gradientAdapter = new GradientAdapter(gradients);
        gradientAdapter.listener = new ColorPanelCallbackAlt(this);
        RecyclerView gradientList = view.findViewById(R.id.rv_gradients);
        // HORIZONTAL with reverseLayout false lays the items out left to right in list order.
        gradientList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        gradientList.setAdapter(gradientAdapter);

        // The dynamic backgrounds are the classes in Effects.backgrounds; the list's order is that of
        // their thumbnails dbg_<position>.
        DynamicBgMeta bg9 = new DynamicBgMeta();
        // setDynamicBg resolves this name to the class Effects.backgrounds.Bg9, so it must match
        // that class name exactly, case included.
        bg9.setName("Bg9");
        CompMeta dynamicBg = new CompMeta();
        dynamicBg.setDynamicBg(bg9);
        List<CompMeta> dynamicBgs = new ArrayList<>();
        dynamicBgs.add(dynamicBg);
        DynamicBgAdapter dynamicBgAdapter = new DynamicBgAdapter(dynamicBgs);
        dynamicBgAdapter.listener = new ColorPanelCallback(this);
        RecyclerView dynamicBgList = view.findViewById(R.id.rv_dynamic_bg);
        dynamicBgList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dynamicBgList.setAdapter(dynamicBgAdapter);
    }

    /** A swatch: the colour given as "#RRGGBB" becomes the background. */
    public static void applyColor(ColorPicker picker, String color) {
        // Color.parseColor also accepts "#AARRGGBB" and some colour names, and throws
        // IllegalArgumentException for any string it cannot parse, such as one without the leading
        // #.
        picker.selectColor(Color.parseColor(color));
    }

    public static void selectHexColor(ColorPicker picker, String color) {
        // Gives the same result as applyColor.
        applyColor(picker, color);
    }

    public void selectColor(int color) {
        // Replaces any gradient drawable set by setGradient, since a view has only one background.
        frameLayout.setBackgroundColor(color);
        setBgType(BgType.SOLID);
    }

    public void setGradient(GradientBackground gradient) {
        // A drawable of its own: the swatch's one also carries the selection outline.
        frameLayout.setBackground(new GradientDrawable(gradient.getOrientation(), gradient.getColors()));
        setBgType(BgType.GRADIENT);
    }

    /** Plays the background effect the meta names in animation_view_bg. */
    public void setDynamicBg(DynamicBgMeta dynamicBg) {
        try {
            // The class must sit in Effects.backgrounds and have a public (Context,
            // LottieAnimationView) constructor and a public no-argument init, which runs right
            // after construction.
            Class effect = Class.forName("com.selvolor.textanimation.promovideomaker.typography.Effects.backgrounds." + dynamicBg.getName());
            Object effectInstance = effect.getConstructor(Context.class, LottieAnimationView.class).newInstance(context, bgAnimationView);
            effect.getMethod("init").invoke(effectInstance);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure lands here, including an exception thrown inside init; the
            // method returns before setBgType, so the previous background type and visibility stay
            // as they were.
            e.printStackTrace();
            return;
        }
        setBgType(BgType.DYNAMIC);
    }

    /**
     * The dynamic background shows only while it is the template's background; a picked image or
     * video no longer shows, nor goes into the export.
     */
    private void setBgType(int bgType) {
        // GONE rather than INVISIBLE takes the view out of the layout; it comes back only when a
        // later pick is DYNAMIC.
        bgAnimationView.setVisibility(bgType == BgType.DYNAMIC ? View.VISIBLE : View.GONE);
        getActivity().findViewById(R.id.image_bg).setVisibility(View.GONE);
        getActivity().findViewById(R.id.image_bg_alpha_container).setVisibility(View.GONE);
        getActivity().findViewById(R.id.video_bg).setVisibility(View.GONE);
        ((MainActivity) getActivity()).videoPath = null;
        // Set last, so the template takes the new type only once the views match it.
        globalClass.getTemplate().setBgType(bgType);
    }
}
