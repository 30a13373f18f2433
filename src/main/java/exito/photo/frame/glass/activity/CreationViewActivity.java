/*
 * Shows the same image folder one photo per page in a full-screen pager, opening at a given
 * position, with share and delete for the current page and an interstitial ad on leaving when one
 * is loaded. onCreate reads the start position and a path array from the intent, lists the folder
 * into the static files array and builds PhotoPagerAdapter. The page count comes from files, while
 * each PhotoFragment loads its image from filePaths at its index. Deleting filters both static
 * arrays to leave out the current index, and getItemPosition forces every page to be rebuilt.
 * Static wrappers let outside listeners call loadAd, updateCounter and deleteCurrentPhoto.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import carnival.MitUtils.ToastUtils;
import com.bumptech.glide.Glide;
import carnival.MitUtils.CreationViewAdListener;
import carnival.MitUtils.CreationViewPageListener;
import carnival.MitUtils.CreationDeleteConfirmListener;
import carnival.MitUtils.CreationViewCancelListener;
import carnival.MitUtils.SmileyResources;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {
	public static ViewPager viewPager;
	/**
	 * files and filePaths are static and each onCreate replaces them. files drives the page count
	 * and filePaths the page content, so both must stay the same length and order.
	 */
	public static File files[];
	public static String filePaths[];
	public InterstitialAd interstitialAd;
	public TextView countView;
	public ImageView backButton;
	public ImageView shareButton;
	public ImageView deleteButton;
	public String fileNames[];
	public String fileKeys[];
	public int currentPage;
	/**
	 * Bundle key under which onSaveInstanceState stores the pager's current page.
	 */
	public String PAGE_KEY = "pageno";
	public Toast toast;
	public PhotoPagerAdapter pagerAdapter;
	public File currentFile;
	public Activity activity;
	public static int startPosition;
	public int size;

	public static void runLoadAd(CreationViewActivity activity) {
		activity.loadAd();
	}

	public static void refreshCounter(CreationViewActivity activity) {
		activity.updateCounter();
	}

	public static void runDeleteCurrentPhoto(CreationViewActivity activity) {
		activity.deleteCurrentPhoto();
	}

	private void bindViews() {
		viewPager = findViewById(R.id.viewpager);
		countView = findViewById(R.id.lbl_count);
		backButton = findViewById(R.id.img_backfullgallery);
		shareButton = findViewById(R.id.btn_sharefullgallery);
		deleteButton = findViewById(R.id.btn_deletefullgallery);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * Deletes the image on the current page: its MediaStore entry, its file and its page; closes
	 * the screen when no page is left.
	 */
	private void deleteCurrentPhoto() {
		try {
			File photo = files[viewPager.getCurrentItem()].getAbsoluteFile();

			if (photo.exists()) {
				deleteMediaEntry(getContentResolver(), photo);
				photo.delete();

				// The pager has not moved yet, so this is the same index that picked photo above.
				int toDelete = viewPager.getCurrentItem();

				pagerAdapter.removePageAt(toDelete);

				if (toast != null) {
					toast.cancel();
				}

				String deleteMessage = "Delete photo";
				deleteMessage = deleteMessage + " successfully";
				ToastUtils.show(getApplicationContext(), deleteMessage);

				// A count of 0 after the removal means the last photo is gone, so the screen
				// closes.
				if (pagerAdapter.getCount() != 0) {
					updateCounter();
				} else {
					finish();
				}
			} else {
				ToastUtils.show(getApplicationContext(), getString(R.string.error_img_not_found));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAd() {
		interstitialAd.loadAd(new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build());
	}

	private void updateCounter() {
		// Example: the second of five pages shows "2/5". The total comes from files, which
		// removePageAt shrinks.
		int current = viewPager.getCurrentItem() + 1;
		int size = files.length;
		String title = "" + current + "/" + size + "";
		countView.setText(title);
	}

	private void sharePhoto() {
		try {
			File photo = files[viewPager.getCurrentItem()].getAbsoluteFile();

			if (photo.exists()) {

				// A content URI from FileProvider lets the receiving app read the image without a
				// raw file path. The authority must match a declared provider, or getUriForFile
				// throws and the outer catch prints it.
				Uri imageUri = FileProvider.getUriForFile(
						CreationViewActivity.this,
						"exito.photo.frame.glass.provider",
						photo);

				Intent shareIntent = new Intent();

				shareIntent.setAction(Intent.ACTION_SEND);

				shareIntent.setType("image/*");


				shareIntent.putExtra(Intent.EXTRA_TEXT, SmileyResources.SHARE_TEXT);

				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

				try {
					startActivity(Intent.createChooser(shareIntent,
							"Share photo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A missing file also closes the viewer after the error toast.
				ToastUtils.show(getApplicationContext(), getString(R.string.error_img_not_found));

				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When an interstitial is loaded, back shows it instead of finishing; this method does not
	 * call finish in that case.
	 */
	@SuppressWarnings({"deprecation", "deprecation"})
	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_backfullgallery:
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					finish();
				}
				break;
			case R.id.btn_sharefullgallery:
				sharePhoto();
				break;
			case R.id.btn_deletefullgallery:
				// Same preference key as CreationActivity.DELETE_ALERT_PREF, written here as a
				// literal.
				boolean doNotShowAgain = CreationActivity.getBooleanPref(getApplicationContext(), "delete_image_alert", false);

				if (doNotShowAgain) {
					deleteCurrentPhoto();
				} else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
					final LayoutInflater inflater = LayoutInflater.from(this);
					View dialogLayout = inflater.inflate(R.layout.native_dialoglayout, null);
					TextView titleTextView = dialogLayout.findViewById(R.id.txt_titleAlert);
					TextView descriptionTextView = dialogLayout.findViewById(R.id.txt_titleMessage);
					titleTextView.setText(R.string.native_confirmationtitle);
					descriptionTextView.setText(R.string.native_deletemessage);
					builder.setView(dialogLayout);
					builder.setCancelable(false);
					builder.setPositiveButton("DELETE", new CreationDeleteConfirmListener(this));
					builder.setNegativeButton("CANCEL", new CreationViewCancelListener(this));

					builder.show();
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_creationview);

		bindViews();
		interstitialAd = new InterstitialAd(this);
		// The ad unit, listener and first load are set only when the isAdVisible resource is true;
		// otherwise no ad is loaded and back finishes directly.
		if (getResources().getBoolean(R.bool.isAdVisible)) {
			interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
			interstitialAd.setAdListener(new CreationViewAdListener(CreationViewActivity.this));
			loadAd();
		}
		activity = CreationViewActivity.this;

		final Intent intent = getIntent();

		if (intent != null) {
			// Precondition: the intent carries extras. "position" selects the first page shown and
			// is also used to index files.
			startPosition = intent.getExtras().getInt("position");
			// filePaths comes from the caller, while files comes from a fresh listing. Pages show
			// filePaths[i], but share and delete act on files[i], so both need the same order.
			filePaths = intent.getStringArrayExtra("filepath");
			size = intent.getIntExtra("size", 0);

		}

		try {
			String state = Environment.getExternalStorageState();

			if (!state.equals(Environment.MEDIA_MOUNTED)) {
				ToastUtils.show(this, "No SDCARD Found!");
			} else {
				currentFile = new File(Environment
						.getExternalStorageDirectory()
						+ File.separator
						+ SmileyResources.DIRECTORY_NAME);
			}

			if ((currentFile.exists() || currentFile.mkdirs()) && currentFile.isDirectory()) {
				files = currentFile.listFiles();

				fileNames = new String[files.length];
				fileKeys = new String[files.length];

				// currentFile is re-pointed from the folder to the file at the start position.
				currentFile = files[startPosition].getAbsoluteFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

			viewPager.setAdapter(pagerAdapter);

			// setCurrentItem runs after setAdapter, so the start page exists when it is selected.
			viewPager.setCurrentItem(startPosition);

			updateCounter();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Added outside the try, so the page listener is attached even if the pager setup fails.
		viewPager.addOnPageChangeListener(new CreationViewPageListener(CreationViewActivity.this));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			currentPage = savedInstanceState.getInt(PAGE_KEY, 0);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if ((viewPager != null)) {
			outState.putInt(PAGE_KEY, viewPager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Same two-step MediaStore delete as CreationActivity's, except that when getCanonicalPath
	 * throws, no delete runs and the exception is only printed.
	 */
	public void deleteMediaEntry(final ContentResolver contentResolver, final File file) {

		try {
			final String canonicalPath = file.getCanonicalPath();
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
		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Reads the static files array, so removePageAt's replacement array changes the count.
			return files.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the whole path array plus its own index.
			return PhotoFragment.newInstance(position, filePaths);
		}

		/**
		 * Rebuilds both arrays without index pos and keeps the order. Example: with 4 files and
		 * pos 1, old entries 0, 2 and 3 become 0, 1 and 2.
		 */
		public void removePageAt(int pos) {
			try {
				List<File> fileList = new ArrayList<File>();
				List<String> filePathList = new ArrayList<String>();

				for (int i = 0; i < files.length; i++) {
					if (pos != i) {
						fileList.add(files[i]);
						filePathList.add(filePaths[i]);
					}
				}

				files = fileList.toArray(new File[fileList.size()]);
				filePaths = filePathList.toArray(new String[filePathList.size()]);

				notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// POSITION_NONE makes the pager recreate every page after the data changes
		@Override
		public int getItemPosition(Object object) {
			// Together with notifyDataSetChanged in removePageAt, this makes every page be
			// recreated with new indices.
			return POSITION_NONE;
		}
	}

	/**
	 * Static with only bundle arguments, so the framework can recreate it on its own without a
	 * reference to the activity.
	 */
	public static class PhotoFragment extends Fragment {

		public static final String ARG_PAGE_KEY = "ARG_PAGE";
		public static final String FILE_PATH_KEY = "FILE_PATH";
		public String[] filePaths;
		public ImageView imageView;
		public int pageIndex;


		/**
		 * Index and paths go into the arguments bundle, which survives fragment recreation, while
		 * plain fields do not.
		 */
		public static PhotoFragment newInstance(int pageIndex, String[] filePaths) {
			Bundle bundle = new Bundle();

			bundle.putInt(ARG_PAGE_KEY, pageIndex);

			bundle.putStringArray(FILE_PATH_KEY, filePaths);

			PhotoFragment pageFragment = new PhotoFragment();

			pageFragment.setArguments(bundle);

			return pageFragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			pageIndex = getArguments().getInt(ARG_PAGE_KEY);
			filePaths = getArguments().getStringArray(FILE_PATH_KEY);
		}

		@Override
		public View onCreateView(LayoutInflater inflater,
								 ViewGroup container,
								 Bundle savedInstanceState) {
			final View rootView = inflater
					.inflate(R.layout.creationview_fragment, container, false);

			ImageView photoView = rootView.findViewById(R.id.imgRow);

			imageView = rootView.findViewById(R.id.imgPreview);

			try {
				// When the intent carried no path array, filePaths is null and the page stays
				// blank.
				if (filePaths != null) {
					Glide.with(getActivity())
							.load(filePaths[pageIndex])
							.into(photoView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return rootView;
		}
	}
}
