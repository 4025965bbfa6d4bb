/*
 * Builds a tile effect by reflection from its simple class name, then calls its methods by name.
 * loadEffect must run first because it sets effectClass and effectInstance, which initEffect and
 * getEditTexts read; before that they throw NullPointerException. Every reflection failure reaches
 * the caller as a checked exception.
 */
package app.media.helper;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class TileEffectLoader {

    public Context context;
    public String effectName;
    public LottieAnimationView animationView;
    public LinearLayout container;

    public Class effectClass;

    public Object effectInstance;

    public TileEffectLoader(Context context, String effectName, LottieAnimationView animationView, LinearLayout container) {
        this.context = context;
        this.effectName = effectName;
        this.animationView = animationView;
        this.container = container;
    }

    public List<EditText> getEditTexts() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getDeclaredMethod finds only methods declared on the direct superclass itself, so
        // getEditTexts must be declared there, not inherited from higher up.
        Method editTextsMethod = effectClass.getSuperclass().getDeclaredMethod("getEditTexts");
        return (List<EditText>) editTextsMethod.invoke(effectInstance);
    }

    public void loadEffect() throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        //load the effect class by its name
        Class effect = Class.forName("com.selvolor.textanimation.promovideomaker.typography.Effects.TileEffects." + effectName);
        // The effect class must declare a constructor taking exactly Context, LottieAnimationView
        // and LinearLayout, in that order.
        Constructor constructor = effect.getDeclaredConstructor(Context.class, LottieAnimationView.class, LinearLayout.class);
        Object mEffectInstance = constructor.newInstance(context, animationView, container);
        effectClass = effect;
        effectInstance = mEffectInstance;
    }
    public void initEffect() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // init must be declared on the effect class itself, not merely inherited.
        Method initMethod = effectClass.getDeclaredMethod("init");
        //invoke the init method of one of the tiles
        initMethod.invoke(effectInstance);
    }
}
