/*
 * Fills the edit panel with the effect named by the CompMeta extra on the host activity's intent.
 * onViewCreated reads that extra and takes the Lottie views from the activity layout. It sets
 * software rendering and has TileEffectLoader load and then initialise the effect into the
 * animation view and dynamicLayout, then starts playback. Reflection exceptions from loading are
 * only printed, while those from getEditTexts also show a toast. setTemplate only stores a
 * Template, and onViewCreated does not read it.
 */
package app.ui.export;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.Models.CompMeta;
import com.selvolor.textanimation.promovideomaker.typography.Template.Template;

import app.media.helper.TileEffectLoader;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public class EditPanelFragment extends Fragment {

    /**
     * Changed only through setTemplate.
     */
    public Template template;

    public LinearLayout dynamicLayout;
    public LottieAnimationView lottieView;
    public Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_edit_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        context = getContext();

        // requireNonNull throws when the fragment has no activity. A missing extra yields null
        // here, and the getEffectName call below then throws.
        CompMeta template = (CompMeta)Objects.requireNonNull(getActivity()).getIntent().getSerializableExtra("CompMeta");


        // Both animation views come from the activity layout, not from this fragment's view, so
        // they must exist in the host activity's layout.
        lottieView = activity.findViewById(R.id.animation_view);
        LottieAnimationView bgAnimationView = activity.findViewById(R.id.animation_view_bg);


        dynamicLayout = view.findViewById(R.id.dynamicLayout);

        ScrollView scrollView = (view.findViewById(R.id.scrollEditPenal));

        ExpansionLayout expansionLayout = (view.findViewById(R.id.expansionLayout));

        RecyclerView accentColorsRecycler = view.findViewById(R.id.rvAccentColors);



        // Uses software rendering and turns on merge-path support before the loader attaches the
        // effect.
        lottieView.setRenderMode(com.airbnb.lottie.RenderMode.SOFTWARE);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        TileEffectLoader loader = new TileEffectLoader(context, template.getEffectName(), lottieView, dynamicLayout);

        // Removes every child view before loading, so the loader starts from an empty layout.
        dynamicLayout.removeAllViews();
        try {
            // loadEffect runs before initEffect. If either one throws, the exception is printed
            // and playAnimation below still runs.
            loader.loadEffect();
            loader.initEffect();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        lottieView.playAnimation();
        try {
            // getEditTexts can throw reflection exceptions, which are caught below with a toast
            // showing their message; a null result shows a plain "error" toast.
            if (loader.getEditTexts() != null) {
                CompMeta compMeta = new CompMeta();

                compMeta.setEditTexts(loader.getEditTexts());
                compMeta.setEffectName(loader.effectName);
            }else{
                Toast.makeText(context, "error", Toast.LENGTH_LONG).show();
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }


    }

    public void setTemplate(Template template) {
        this.template = template;
    }
}
