/*
 * Lists the templates of one category as cards and, on a tap, either opens an already unzipped
 * template folder through the listener's activity or fetches it. Fetching runs two AsyncTasks in
 * order: DownloadTask writes the zip to zipPath and fills the first half of the shared progress
 * dialog, then its onPostExecute calls unzipTemplate, which starts UnzipTask to extract into
 * unzipDirectory plus the tapped position and fill the second half. context, dialog, progressBar,
 * progressText and globalClass are set in onCreateViewHolder, so binding and both tasks depend on
 * it having run first. selectedPosition and zipPath are shared by every tap and task.
 */
package app.picker.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.helper.AppUtils;
import app.media.helper.Unzipper;

import com.bumptech.glide.Glide;
import com.selvolor.textanimation.promovideomaker.R;
import com.selvolor.textanimation.promovideomaker.typography.API.Utils.BaseLine;
import com.selvolor.textanimation.promovideomaker.typography.Models.GlobalClass;
import com.selvolor.textanimation.promovideomaker.typography.SubCategoryActivity;
import com.selvolor.textanimation.promovideomaker.typography.SubCategoryActivityListener;
import com.selvolor.textanimation.promovideomaker.typography.model.TemplateDetail;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The templates of a card category (SubCategoryActivity). A tapped template is downloaded and
 * unzipped once, then opened.
 */
public class CardTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Positions index this list, and the same position names the template's unzip folder.
	 */
	public List<TemplateDetail.Template> templates;

	/**
	 * When true, every bound card shows its favourite toggle checked.
	 */
	public boolean selectAll = false;
	/**
	 * While false, each bound card's wrapper is forced to 200 by 112 dp.
	 */
	public boolean sizeFixed = false;

	/**
	 * Must be a SubCategoryActivityListener, since taps and toggles cast it to one; while null,
	 * taps do nothing.
	 */
	public TemplateActionListener listener;

	public Context context;
	public GlobalClass globalClass;
	public Dialog dialog;
	/**
	 * Stays -1 until the first tap; UnzipTask reads it after the download, so it is the most
	 * recent tap that picks the folder.
	 */
	public int selectedPosition = -1;
	/**
	 * A single file path, so each download writes over the previous zip.
	 */
	public String zipPath;

	/**
	 * Replaced in the constructor by a path that ends in the category folder.
	 */
	public String unzipDirectory = Environment.getExternalStorageDirectory()+ "/unzipFolder/files/";

	public TextView progressText;
	public ProgressBar progressBar;

	public ProgressDialog progressDialog;
	public DownloadTask downloadTask;


	/**
	 * With folder "cards", the template at position 3 unzips into <external
	 * storage>/unzipFolder/files/cards/3/.
	 */
	public CardTemplateAdapter(List<TemplateDetail.Template> templates, String collectionFolder, String folder) {
		this.templates = templates;

		zipPath = Environment.getExternalStorageDirectory()+ "/DownloadedZip";

		unzipDirectory = Environment.getExternalStorageDirectory()+ "/unzipFolder/files/" + folder + "/";
	}

	@Override
	public int getItemCount() {
		return templates.size();
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Each new view holder rebuilds the context, the dialog and its progress views, so the
		// most recently created one is what the tasks update.
		context = parent.getContext();

		dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_download);
		dialog.setCancelable(false);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		progressBar = dialog.findViewById(R.id.dvd_progress);
		progressText = dialog.findViewById(R.id.progress_in_mb_text_view);
		TextView btnCancel = dialog.findViewById(R.id.dvd_btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A cancelled download never reaches the unzip step.
				if (downloadTask != null) {
					downloadTask.cancel(true);
				}
				dialog.dismiss();
			}
		});

		// The application object must be a GlobalClass, or this cast throws.
		globalClass = ((GlobalClass)context.getApplicationContext());


		// getItemViewType returns 0 for every position, so the else branch is the one taken; both
		// branches inflate the same layout.
		if (viewType == 1) {
			return new TemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_templateitem, parent, false));
		} else {
			return new TemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_templateitem, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final TemplateViewHolder vh = (TemplateViewHolder) holder;
		final TemplateDetail.Template template = templates.get(position);

		if(!sizeFixed){
			vh.wrapper.setLayoutParams(new ConstraintLayout.LayoutParams(AppUtils.dpToPx(200), AppUtils.dpToPx(112)));
		}

		final String thumbUrl = BaseLine.getServerUrl() + template.getTemplateThumbImg();
		Glide.with(context).load(BaseLine.getServerUrl() + template.getTemplateThumbImg()).into(vh.thumbnail);

		// Listeners are cleared before setChecked so that resetting a recycled card does not fire
		// onFavouriteToggled for the template it showed before.
		vh.favouriteToggle.setOnCheckedChangeListener(null);
		vh.wrapper.setOnClickListener(null);

		vh.favouriteToggle.setChecked(false);
		if (selectAll == true){
			vh.favouriteToggle.setChecked(true);
		}

		// Pro users get the favourite toggle; everyone else sees the lock overlay in its place.
		if (globalClass.getPro()){
			vh.lockedContainer.setVisibility(View.GONE);
			vh.favouriteToggle.setVisibility(View.VISIBLE);
		}
		else {
			vh.lockedContainer.setVisibility(View.VISIBLE);
			vh.favouriteToggle.setVisibility(View.GONE);
		}

		vh.contentContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (CardTemplateAdapter.this.listener != null) {
					Log.e("AdapterTemplates", "onClick: ");
					// This is the position captured at bind time, not one looked up at tap time.
					selectedPosition = position;

					String folderPath = unzipDirectory + selectedPosition + "/";

					File file = new File(folderPath);
					// An existing folder is taken as a finished unzip, which is why UnzipTask
					// deletes the folder when it fails.
					if (file.exists()) {
						// The listener is expected to be a SubCategoryActivityListener; any other
						// type throws ClassCastException.
						SubCategoryActivity activity = ((SubCategoryActivityListener) CardTemplateAdapter.this.listener).activity;
						activity.thumbUrl = thumbUrl;
						activity.loadTemplate(folderPath);
					}else {
						// Kept in a field so the dialog's cancel button can reach the running
						// task.
						downloadTask = new DownloadTask(holder, thumbUrl);
						downloadTask.execute(new String[]{BaseLine.getServerUrl() + template.getTemplateZip()});
					}
				}
			}
		});

		vh.favouriteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

				if (CardTemplateAdapter.this.listener != null) {
					((SubCategoryActivityListener) listener).onFavouriteToggled(template, position);
				}
			}
		});
	}


	public void unzipTemplate(final TemplateViewHolder holder, String thumbUrl) throws IOException {

		progressDialog = new ProgressDialog(context, R.style.MyProgressTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);

		// Same folder the tap checked, e.g. .../cards/3/ for position 3.
		String outPath = unzipDirectory + selectedPosition + "/";
		new UnzipTask(thumbUrl).execute(new String[]{zipPath, outPath});
	}

	public class TemplateViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout loadingContainer;
		public ImageView thumbnail;
		public ConstraintLayout wrapper;
		public ToggleButton favouriteToggle;
		public LinearLayout contentContainer;
		public LinearLayout lockedContainer;


		public TemplateViewHolder(View view) {
			super(view);
			loadingContainer = view.findViewById(R.id.home_category_loading_container);
			wrapper = view.findViewById(R.id.templates_wrapper);
			thumbnail= view.findViewById(R.id.templates_card_image_view);
			TextView backgroundType = view.findViewById(R.id.templates_card_background_type);
			favouriteToggle = view.findViewById(R.id.toggle_favourite);
			contentContainer = view.findViewById(R.id.card_template_container);
			lockedContainer = view.findViewById(R.id.card_template_locked_container);
		}
	}


	public interface TemplateActionListener {
	}

	/**
	 * A raw AsyncTask: the params are a String[] holding the zip URL, progress values are
	 * percentage strings, and the outcome is passed through result instead of the return value.
	 */
	public class DownloadTask extends AsyncTask {

		public String thumbUrl;
		public TemplateViewHolder holder;

		public String result = "";

		public DownloadTask(RecyclerView.ViewHolder holder, String thumbUrl) {

			this.holder = (TemplateViewHolder) holder ;

			this.thumbUrl = thumbUrl;
		}


		@Override
		public void onPreExecute() {
			super.onPreExecute();

			dialog.show();
		}

		@Override
		public Object doInBackground(Object[] objects) {


			try {
				String url = ((String[]) objects)[0];

				URL url2 = new URL(url);
				URLConnection connection = url2.openConnection();
				connection.connect();
				// getContentLength is -1 when the server sends no length, and then no progress is
				// published.
				int fileLength = connection.getContentLength();
				// download the file
				InputStream input = new BufferedInputStream(url2.openStream());
				OutputStream output = new FileOutputStream(zipPath);
				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress, when the length is known
					if (fileLength > 0) {
						// With 512000 of 1024000 bytes read this publishes "50", which
						// onProgressUpdate shows as 25%.
						publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
					}
					output.write(data, 0, count);
				}

				output.close();
				input.close();
				// Any exception, including a bad URL or a failed write, leaves result as "false".
				result = "true";
			} catch (Exception e) {
				result = "false";
			}

			return null;
		}

		@Override
		public void onProgressUpdate(Object[] objects) {
			String[] progress = (String[]) objects;
			Log.d("ANDRO_ASYNC", progress[0]);

			// Halved so the download fills only 0 to 50% of the bar and unzipping fills the rest.
			progressBar.setProgress(Integer.parseInt(progress[0])/2);
			progressText.setText(Integer.parseInt(progress[0])/2 + "%");

		}

		@Override
		public void onPostExecute(Object o) {

			holder.loadingContainer.setVisibility(View.GONE);
			progressBar.setProgress(50);
			progressText.setText("50%");

			// Only a successful download goes on to unzip; otherwise the dialog closes and a toast
			// is shown.
			if (this.result.equalsIgnoreCase("true")) {
				try {
					unzipTemplate(holder, thumbUrl);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				dialog.dismiss();
				Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Takes {zipPath, outPath} as its params and returns a Boolean that onPostExecute unboxes.
	 */
	public class UnzipTask extends AsyncTask {

		public String thumbUrl;
		public String targetFolder;

		/**
		 * Each entry adds one step, so progress counts entries, not bytes.
		 */
		public int progressStep = 1;

		public UnzipTask(String thumbUrl) {
			this.thumbUrl = thumbUrl;
		}

		@Override
		public Object doInBackground(Object[] objects) {
			String zipFile = ((String[]) objects)[0];
			String unzipLocation = ((String[]) objects)[1];

			targetFolder = ((String[]) objects)[1];

			File zFile = new File(zipFile);
			try (ZipFile zip = new ZipFile(zFile)) {

				long sizeOfAllEntries = 0;
				Enumeration<? extends ZipEntry> entries;
				for (entries = zip.entries(); entries.hasMoreElements();) {
					sizeOfAllEntries = sizeOfAllEntries + progressStep;
					ZipEntry e = entries.nextElement();
					// zip.size() is the number of entries; with 4 entries this publishes 25, 50,
					// 75 and 100.
					publishProgress(new String[]{"" + (int) ((sizeOfAllEntries * 100) / zip.size())});

					unzipEntry(zip, e, unzipLocation);
				}

				// The path is rebuilt from selectedPosition as it stands at this moment, not from
				// unzipLocation.
				String temp = unzipDirectory + selectedPosition +"/";
				Unzipper unzipper = new Unzipper(zipPath, temp);
				unzipper.unzip();

			} catch (Exception e) {
				// A half-unzipped folder would open as the template on the next tap.
				deleteDir(new File(unzipLocation));
				// Returned as a Boolean, which the cast in onPostExecute unboxes.
				return false;
			}

			return true;
		}

		@Override
		public void onPostExecute(Object o) {
			boolean result = (boolean) o;

			if (result == true) {
				progressBar.setProgress(100);
				progressText.setText("100%");

				dialog.dismiss();

				((SubCategoryActivityListener) CardTemplateAdapter.this.listener).onTemplateUnzipped(targetFolder, this.thumbUrl);
			} else {
				dialog.dismiss();
				Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onProgressUpdate(Object[] objects) {
			String[] progress = (String[]) objects;

			Log.d("ANDRO_ASYNC", progress[0]);
			// Maps 0 to 100 onto 50 to 100; an entry progress of 50 shows as 75%.
			progressBar.setProgress(50 + (Integer.parseInt(progress[0])/2));
			progressText.setText(50 + (Integer.parseInt(progress[0])/2) + "%");
		}

		/**
		 * Does nothing for an existing directory; a RuntimeException on failure reaches
		 * doInBackground's catch, which deletes the target folder.
		 */
		public final void createDir(File dir) {
			if (dir.exists()) {
				return;
			}
			if (!dir.mkdirs()) {
				throw new RuntimeException("Can not create dir " + dir);
			}
		}

		/**
		 * Recurses depth-first because File.delete fails on a directory that still has children;
		 * delete failures are ignored.
		 */
		public final void deleteDir(File dir) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					deleteDir(file);
				}
			}
			dir.delete();
		}


		public final void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

			// Canonical paths resolve names like "../x", so any entry that lands outside outputDir
			// is rejected; a path equal to the base is allowed for the root itself.
			File outputFile = new File(outputDir, entry.getName());
			String basePath = new File(outputDir).getCanonicalPath();
			String entryPath = outputFile.getCanonicalPath();
			if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
				throw new IOException("Entry is outside of the target dir: " + entry.getName());
			}

			if (entry.isDirectory()) {
				createDir(outputFile);
				return;
			}

			// The parent is created here for files whose directory entry comes later in the zip or
			// is missing from it.
			if (!outputFile.getParentFile().exists()) {
				createDir(outputFile.getParentFile());
			}

			BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

			Log.e("unzipEntry: ", outputFile + "");

			// Creates the entry's file without copying its contents.
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
	}
}
