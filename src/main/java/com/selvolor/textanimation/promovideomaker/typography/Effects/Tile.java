package com.selvolor.textanimation.promovideomaker.typography.Effects;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the text effects: plays one Lottie animation and adds an edit field to the container for each
 * of its texts; what is typed replaces that text in the running animation.
 */
public class Tile {
    private final Context context;
    private final LottieAnimationView animationView;
    private final LinearLayout container;
    private TextDelegate textDelegate;
    private List<EditText> editTexts = new ArrayList<>();

    public Tile(Context context, LottieAnimationView animationView, LinearLayout container) {
        this.context = context;
        this.animationView = animationView;
        this.container = container;
    }

    public void init(int raw) {
        animationView.setAnimation(raw);
        textDelegate = new TextDelegate(animationView);
        editTexts = new ArrayList<>();
    }

    public void addTextDelegateField(String text) {
        addTextDelegateField(text, false);
    }

    /**
     * @param allCaps the field keeps the effect's capital-letter typography: what is typed is shown in
     *                capitals, like its default text
     */
    public void addTextDelegateField(final String text, boolean allCaps) {
        EditText editText = new EditText(context);
        editText.setText(text);
        if (allCaps) {
            editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textDelegate.setText(text, s.toString());
            }
        });
        editTexts.add(editText);
        container.addView(editText);
    }

    /** The text is found by its default string wherever it stands, so the key path only names its layer. */
    public void addTextDelegateField(String text, String... keyPath) {
        addTextDelegateField(text, false);
    }

    public void changePathColor(int color, String... keyPath) {
        animationView.addValueCallback(new KeyPath(keyPath), LottieProperty.COLOR, new LottieValueCallback<>(color));
    }

    public void _load() {
        animationView.setTextDelegate(textDelegate);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    public List<EditText> getEditTexts() {
        return editTexts;
    }
}
