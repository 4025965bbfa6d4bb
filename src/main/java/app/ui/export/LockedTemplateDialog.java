/*
 * Shows an AlertDialog built from a layout with two buttons and forwards each button click to the
 * LockedTemplateListener held in the public listener field. onAttach stores the Context before
 * onCreateDialog builds the dialog with it. onCreateView then styles the window of that
 * already-created dialog.
 */
package app.ui.export;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selvolor.textanimation.promovideomaker.R;

public class LockedTemplateDialog extends DialogFragment implements View.OnClickListener {

    public AlertDialog.Builder dialogBuilder;

    public interface LockedTemplateListener {
        void onUnlockAdClick();

        void onLockedClick();
    }

    /**
     * The caller sets this after construction; while it is null, button clicks are ignored.
     */
    public LockedTemplateListener listener;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public LockedTemplateDialog(){

    }

    public Button unlockAdButton, lockedButton;
    public Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null here because DialogFragment creates the dialog through
        // onCreateDialog before it calls onCreateView.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The parent is null because the view is handed to the AlertDialog builder, which attaches
        // it.
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_anim_picker_locked_template_dialog,null);

        unlockAdButton = root.findViewById(R.id.dialog_anim_picker_template_unlock_with_ad);
        lockedButton = root.findViewById(R.id.dialog_anim_picker_template_locked_btn);
        LinearLayout container = root.findViewById(R.id.dialog_anim_picker_locked_container);

        lockedButton.setOnClickListener(this);

        unlockAdButton.setOnClickListener(this);
        unlockAdButton.setEnabled(true);
        unlockAdButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryLessLight)));
        unlockAdButton.setTextColor(getResources().getColor(R.color.colorAccent));

        // Uses the Context saved in onAttach, which has already run by the time the dialog is
        // created.
        dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setView(root);
        dialogBuilder.setTitle("This Template is locked");
        dialogBuilder.setMessage("Become a IntroFilm Pro member to unlock this Template");

        return dialogBuilder.create();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v){
        // Both buttons share this listener, set in onCreateDialog, so the handler dispatches on
        // the clicked view's id.
        switch (v.getId()) {
            case R.id.dialog_anim_picker_template_locked_btn:
                if (listener != null) {
                    listener.onLockedClick();
                }
                break;
            case R.id.dialog_anim_picker_template_unlock_with_ad:
                if(listener!=null){
                    listener.onUnlockAdClick();
                }
        }
    }
}
