/*
 * Shows the images in the app's folder on external storage as a thumbnail grid and lets the user
 * select and delete them. onCreate resolves the folder, lists it into the files arrays, builds the
 * GalleryAdapter and asks for storage permissions. Each onResume runs PreviewLoadTask, which
 * empties the adapter and streams every path in the folder into it from a background thread, then
 * switches between the grid and the empty message. Item listeners receive the adapter or activity,
 * and the static helpers near the end give them access to private methods such as
 * updateSelectionCount and deleteSelected. deleteSelected looks files up in the files array by
 * adapter position, so both lists are expected to follow the same listing order.
 */
package exito.photo.frame.glass.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import carnival.MitUtils.ToastUtils;
import com.bumptech.glide.Glide;
import carnival.MitUtils.CreationAdListener;
import carnival.MitUtils.CreationDeleteListener;
import carnival.MitUtils.CreationCancelListener;
import carnival.MitUtils.CreationItemClickListener;
import carnival.MitUtils.CreationLongClickListener;
import carnival.MitUtils.SmileyResources;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import exito.photo.frame.glass.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationActivity extends RuntimePermissionsActivity implements View.OnClickListener {

	/**
	 * Passed to requestAppPermissions and handed back to onPermissionGranted and
	 * onPermissionDenied, which ignore it.
	 */
	public static final int PERMISSION_REQUEST_CODE = 777;
	public final String TAG = CreationActivity.class.getSimpleName();
	public Activity activity;
	public ImageView backDefaultButton, backSelectionButton, deleteButton;
	public TextView emptyView, selectedCountView;
	public RelativeLayout defaultToolbar, selectionToolbar;
	public RecyclerView recyclerView;
	public File directory;
	/**
	 * files, filePaths and fileNames are filled together by loadFiles, so index i of each refers
	 * to the same file.
	 */
	public File files[];
	public String filePaths[];
	public String fileNames[];
	public GalleryAdapter adapter;
	public PreviewLoadTask loadTask;
	public boolean selectionMode = false;
	public AdView adView;
	/**
	 * Key in the default SharedPreferences. When it is true the delete confirmation is skipped;
	 * CreationViewActivity reads the same key as a literal string.
	 */
	public static final String DELETE_ALERT_PREF = "delete_image_alert";

	/**
	 * Rebuilds all three arrays from one listing of directory. If directory is not a directory,
	 * the arrays keep whatever they held before.
	 */
	private void loadFiles() {
		try {
			if (directory.isDirectory()) {
				files = directory.listFiles();
				filePaths = new String[files.length];
				fileNames = new String[files.length];

				for (int i = 0; i < files.length; i++) {
					final File file = files[i];
					filePaths[i] = file.getAbsolutePath();

					fileNames[i] = file.getName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupLayoutManager() {
		GridLayoutManager layoutManager;

		// Three columns in portrait and four for any other orientation.
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutManager = new GridLayoutManager(getApplicationContext(), 3);
		} else {
			layoutManager = new GridLayoutManager(getApplicationContext(), 4);
		}

		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Positions come from getSelectedPositions in ascending order. files is not touched inside the
	 * loop, so files[pos] still uses the positions from before any removal. Only loadFiles at the
	 * end brings it in line with the shrunk adapter.
	 */
	private void deleteSelected() {
		try {
			final List<Integer> selected = adapter.getSelectedPositions();
			int cnt = selected.size();
			boolean missing = false;
			// walk backwards so earlier positions stay valid while removing
			for (int i = cnt - 1; i >= 0; i--) {
				// Example: with cells 1 and 4 selected out of 6, i=1 removes cell 4 first and i=0
				// then removes cell 1. Index 1 still names the right cell because nothing before
				// it has shifted.
				final int pos = selected.get(i);
				File photo = files[pos].getAbsoluteFile();

				if (photo.exists()) {
					// The MediaStore row is deleted before the file, so the media index no longer
					// lists a path that is gone.
					deleteMediaEntry(getApplicationContext().getContentResolver(), photo);
					photo.delete();

					adapter.removePathAt(pos);
				} else {
					ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);

					// A missing file leaves the grid too, the others are still deleted, and the
					// success message below does not show.
					adapter.removePathAt(pos);
					missing = true;
				}

			}

			// Example: cnt 1 gives "Delete photo successfully" and cnt 3 gives "Delete photos
			// successfully".
			String deleteMessage = "Delete photo";
			if (cnt > 1) {
				deleteMessage = deleteMessage + "s";
			}
			deleteMessage = deleteMessage + " successfully";
			if (!missing) {
				ToastUtils.show(getApplicationContext(), deleteMessage);
			}

			// The arrays are reloaded so a later delete indexes the current folder.
			// exitSelectionMode then drops the selection keys, which no longer match the shifted
			// positions.
			loadFiles();
			updateEmptyView();
			exitSelectionMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the cell, then shows the new total through the selected_count format string. Outside
	 * listeners reach it through toggleSelectionFromOuter.
	 */
	private void updateSelectionCount(int pos) {
		adapter.toggleSelection(pos);
		String title = getString(R.string.selected_count, adapter.getSelectedCount());
		selectedCountView.setText(title);
	}

	private void bindViews() {
		recyclerView = findViewById(R.id.recycler_view);
		emptyView = findViewById(R.id.txtNoImageSaved);

		defaultToolbar = findViewById(R.id.layout_defaulttoolbar);
		selectionToolbar = findViewById(R.id.layout_selectiontoolbar);

		backDefaultButton = findViewById(R.id.img_backDT);
		backSelectionButton = findViewById(R.id.img_backST);
		selectedCountView = findViewById(R.id.txt_selectedST);
		deleteButton = findViewById(R.id.img_deleteST);

		backDefaultButton.setOnClickListener(this);
		backSelectionButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Uses the adapter's count, not the files array. It runs after loading finishes and after
	 * deletes.
	 */
	private void updateEmptyView() {
		if (adapter.getItemCount() == 0) {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on every onResume, so images added or removed while the screen was away appear. The
	 * task empties the adapter in onPreExecute before it lists the folder. loadFiles then
	 * refreshes the arrays on the main thread.
	 */
	private void startLoading() {
		loadTask = new PreviewLoadTask(adapter);
		loadTask.execute();

		loadFiles();
	}

	/**
	 * clearSelection rebinds every row, which removes the activated highlight from the cells that
	 * were selected.
	 */
	private void exitSelectionMode() {
		try {
			selectionMode = false;
			defaultToolbar.setVisibility(View.VISIBLE);
			selectionToolbar.setVisibility(View.GONE);
			adapter.clearSelection();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With nothing selected it only shows a toast. When the skip preference is set it deletes at
	 * once; otherwise it shows the confirmation dialog, whose two buttons get listeners that hold
	 * this activity.
	 */
	private void confirmDelete() {
		try {
			if (adapter.getSelectedCount() != 0) {
				boolean doNotShowAgain = getBooleanPref(getApplicationContext(), DELETE_ALERT_PREF, false);

				if (doNotShowAgain) {
					deleteSelected();
				} else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
					final LayoutInflater inflater = LayoutInflater.from(this);
					View dialogLayout = inflater.inflate(R.layout.native_dialoglayout, null);
					TextView titleTextView = dialogLayout.findViewById(R.id.txt_titleAlert);
					TextView descriptionTextView = dialogLayout.findViewById(R.id.txt_titleMessage);
					titleTextView.setText(R.string.native_confirmationtitle);
					descriptionTextView.setText(R.string.native_deletemessage);

					builder.setView(dialogLayout);
					// The dialog is not cancelable, so a back press or an outside tap cannot
					// dismiss it; only DELETE or CANCEL closes it.
					builder.setCancelable(false);
					builder.setPositiveButton("DELETE", new CreationDeleteListener(this));
					builder.setNegativeButton("CANCEL", new CreationCancelListener(this));

					builder.show();
				}
			} else {
				ToastUtils.show(getApplicationContext(), "No Image Selected");
			}
		} catch (Exception e) {
			ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
		}
	}

	@Override
	public void onBackPressed() {
		// While the selection toolbar is showing, back only leaves selection mode; a second back
		// finishes the activity.
		if (selectionToolbar.getVisibility() == View.VISIBLE) {
			adapter.clearSelection();
			selectionToolbar.setVisibility(View.GONE);
			defaultToolbar.setVisibility(View.VISIBLE);
			selectionMode = false;
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_backDT:
				finish();
				break;
			case R.id.img_backST:
				selectionToolbar.setVisibility(View.GONE);
				defaultToolbar.setVisibility(View.VISIBLE);
				adapter.clearSelection();
				selectionMode = false;
				break;
			case R.id.img_deleteST:
				confirmDelete();
				break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if the feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_creation);
		adView = findViewById(R.id.adView);
		// An ad is requested only when a network is active, but the listener is attached in both
		// cases.
		if (isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}

		adView.setAdListener(new CreationAdListener(CreationActivity.this));

		bindViews();
		activity = CreationActivity.this;

		try {
			String state = Environment.getExternalStorageState();
			if (!state.equals(Environment.MEDIA_MOUNTED)) {
				ToastUtils.show(getApplicationContext(), "No SDCARD Found!");
			} else {
				// If storage is not mounted, directory stays null, so the check below skips
				// loadFiles while the adapter is still built.
				directory = new File(Environment.getExternalStorageDirectory() + File.separator + SmileyResources.DIRECTORY_NAME);
			}

			// mkdirs creates the folder on first run. The arrays are loaded only when the folder
			// exists or was just created.
			if (directory != null && (directory.exists() || directory.mkdirs())) {
				loadFiles();
			}

			adapter = new GalleryAdapter();
			setupLayoutManager();
			recyclerView.setAdapter(adapter);
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			// The results go to the two permission callbacks, which are empty. The grid is filled
			// by onResume either way.
			requestAppPermissions(new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,

			}, PERMISSION_REQUEST_CODE);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPermissionGranted(int permissionRequestCode) {

	}

	@Override
	public void onPermissionDenied(int permissionRequestCode) {

	}

	@Override
	public void onResume() {
		super.onResume();
		startLoading();
	}

	/**
	 * Returns false when there is no active network, and true when one is connected or connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Lists the folder on a background thread and hands each path to the UI thread through
	 * publishProgress, where it is appended to the adapter. onPreExecute runs first on the UI
	 * thread and empties the adapter. onPostExecute refreshes the grid once at the end, because
	 * addPath does not notify.
	 */
	public class PreviewLoadTask extends AsyncTask<Void, String, Void> {
		public File currentDirectory;
		public GalleryAdapter adapter;

		public PreviewLoadTask(GalleryAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public Void doInBackground(Void... params) {
			// listFiles returns null for a missing folder or an I/O error, and that leaves the
			// adapter empty.
			File[] files = currentDirectory.listFiles();
			if (files != null) {
				for (File file : files) {
					publishProgress(file.getAbsolutePath());
					// Checked after each published path, so a cancelled task stops before it lists
					// the rest.
					if (isCancelled()) {
						return null;
					}
				}
			}
			return null;
		}

		@Override
		public void onPreExecute() {
			// Rebuilds the same folder path that onCreate uses. It is set here on the UI thread
			// before doInBackground reads it.
			String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SmileyResources.DIRECTORY_NAME + "/";
			currentDirectory = new File(path);

			adapter.clearPaths();

			super.onPreExecute();
		}

		@Override
		public void onProgressUpdate(String... values) {
			adapter.addPath(values[0]);
			super.onProgressUpdate(values);
		}

		@Override
		public void onPostExecute(Void result) {
			adapter.notifyDataSetChanged();
			updateEmptyView();
			super.onPostExecute(result);
		}
	}

	/**
	 * paths holds one absolute file path per cell. selectedPositions maps each selected position
	 * to true, and deselected keys are deleted, so its size is the selected count.
	 */
	public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {

		public CreationActivity activity = CreationActivity.this;
		public List<String> paths = new ArrayList<String>();
		public SparseBooleanArray selectedPositions = new SparseBooleanArray();

		@Override
		public void onBindViewHolder(ThumbnailHolder thumbnailHolder, final int position) {
			// Selected cells are bound with the activated state and the rest are bound without it,
			// so recycled views never keep a stale highlight.
			thumbnailHolder.itemView.setActivated(selectedPositions.get(position, false));
			File file = new File(paths.get(position));
			String path = file.getAbsolutePath();

			Glide.with(getApplicationContext())
					.load("file://" + path)
					.centerCrop()
					.placeholder(R.drawable.preview_creation)
					.into(thumbnailHolder.thumbnail);

			// New listeners are attached on every bind, so each one refers to the holder as it is
			// currently bound.
			thumbnailHolder.itemView.setOnClickListener(new CreationItemClickListener(this, thumbnailHolder));
			thumbnailHolder.itemView.setOnLongClickListener(new CreationLongClickListener(this));
		}


		public void clearPaths() {
			paths.clear();
			notifyDataSetChanged();
		}

		/**
		 * Deleting the key instead of storing false keeps size() equal to the number of selected
		 * cells.
		 */
		public void toggleSelection(int pos) {
			if (selectedPositions.get(pos, false)) {
				selectedPositions.delete(pos);
			} else {
				selectedPositions.put(pos, true);
			}
			notifyItemChanged(pos);
		}

		public int getSelectedCount() {
			return selectedPositions.size();
		}

		/**
		 * SparseBooleanArray keeps its keys sorted, so the list comes back ascending;
		 * deleteSelected's backward walk depends on this.
		 */
		public List<Integer> getSelectedPositions() {
			List<Integer> positions =
					new ArrayList<Integer>(selectedPositions.size());

			for (int i = 0; i < selectedPositions.size(); i++) {
				positions.add(selectedPositions.keyAt(i));
			}
			return positions;
		}

		/**
		 * Selection keys are not shifted here. deleteSelected clears the selection afterwards
		 * through exitSelectionMode.
		 */
		public void removePathAt(int position) {
			paths.remove(position);

			notifyItemRemoved(position);
		}

		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creation_row, viewGroup, false);
			return new ThumbnailHolder(v);
		}

		public void clearSelection() {
			selectedPositions.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return paths.size();
		}

		/**
		 * Does not notify. PreviewLoadTask calls notifyDataSetChanged once after the last path.
		 */
		public void addPath(String path) {
			paths.add(path);
		}

		public class ThumbnailHolder extends RecyclerView.ViewHolder {

			public ImageView thumbnail;

			public ThumbnailHolder(View v) {
				super(v);
				thumbnail = v.findViewById(R.id.img_rowgallery);
			}
		}
	}

	/**
	 * Static wrappers like this one let helper classes holding only an activity reference call its
	 * private methods.
	 */
	public static void toggleSelectionFromOuter(CreationActivity activity, int pos) {
		activity.updateSelectionCount(pos);
	}

	public static RecyclerView getRecyclerView(CreationActivity activity) {
		return activity.recyclerView;
	}

	public static void refreshEmptyState(CreationActivity activity) {
		activity.updateEmptyView();
	}

	/**
	 * Returns defVal when the key was never written.
	 */
	public static boolean getBooleanPref(Context context, String key, boolean defVal) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean(key, defVal);
	}

	/**
	 * Stores the dialog's "don't show again" tick, so later deletes skip the dialog.
	 */
	public static void rememberDeleteChoice(Context context, DialogInterface dialog) {
		// Only a ticked box is stored, so an unticked box never resets an earlier true.
		if (((CheckBox) ((Dialog) dialog).findViewById(R.id.chk_deletecreation)).isChecked()) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(DELETE_ALERT_PREF, true).apply();
		}
	}

	public static void runDeleteSelected(CreationActivity activity) {
		activity.deleteSelected();
	}

	/**
	 * Removes the file's row from MediaStore's external Files table by matching the DATA column.
	 * It tries the canonical path first and falls back to the absolute path if canonicalisation
	 * throws. If no row matched and the absolute path differs, it retries with that. Example: if
	 * the canonical and absolute paths differ and the first delete returns 0, a second delete runs
	 * with the absolute path.
	 */
	public void deleteMediaEntry(final ContentResolver contentResolver, final File file) {
		try {
			String canonicalPath;
			try {
				canonicalPath = file.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = file.getAbsolutePath();
			}
			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = contentResolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					contentResolver.delete(uri,
							MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
				}
			}
		} catch (Exception ex) {
			ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
		}
	}
}
