/*
 * Shows download progress in an AlertDialog built from dialog_video_download, with cancel and
 * retry buttons that both go to onClick. The code that creates the dialog must assign
 * downloadHelper. Cancel pauses the helper and dismisses the dialog, while retry hides itself,
 * then pauses and resumes the helper. updateProgress makes the bar determinate and shows the text,
 * but it does nothing until onCreateDialog has set progressBar.
 */
package app.ui.export;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.selvolor.textanimation.promovideomaker.R;

import app.media.helper.VideoDownloadHelper;

public class VideoDownloadDialog extends DialogFragment implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView progressText;
    public Button retryButton;
    public VideoDownloadHelper downloadHelper;
    public Button cancelButton;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // DialogFragment calls onCreateDialog before onCreateView, so getDialog() here returns the
        // AlertDialog built below.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialogone);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_video_download, null);
        this.cancelButton = dialogView.findViewById(R.id.dvd_btn_cancel);
        this.progressBar = dialogView.findViewById(R.id.dvd_progress);
        this.progressText = dialogView.findViewById(R.id.progress_in_mb_text_view);
        this.retryButton = dialogView.findViewById(R.id.dvd_btn_retry);
        this.cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // Both views start hidden; the progress text appears with the first updateProgress call.
        this.progressText.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogView.getContext());
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dvd_btn_cancel) {
            // Without a helper, cancel only shows a toast and leaves the dialog open.
            if (downloadHelper != null) {
                downloadHelper.pause();
                dismiss();
                return;
            }
            Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_LONG).show();
        } else if (id == R.id.dvd_btn_retry) {
            retryButton.setVisibility(View.GONE);

            // Pauses and then resumes, in that order; the log shows downloadedSize both as stored
            // and cast to int.
            downloadHelper.pause();

            Log.i("VideoDownloadHelper", "resume: " + downloadHelper.downloadedSize + " -- " + (int) downloadHelper.downloadedSize);

            downloadHelper.resume();
        }

    }

    public void updateProgress(int progress, String progressText) {
        // progressBar stays null until onCreateDialog runs, so earlier progress updates are
        // dropped.
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            this.progressText.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(progress);
            this.progressText.setText(progressText);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
