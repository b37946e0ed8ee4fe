/*
 * Shows the images in the shared ImageManager.sFilePaths list as full-screen pages in a ViewPager,
 * starting at the int index passed in the "IMAGE_PATH" extra. Every action button works on the
 * path at mViewPager's current item. Share sends that file through a FileProvider content URI. Set
 * wallpaper sends ACTION_ATTACH_DATA. Download goes through needPermission, then
 * saveToExternalStorage, which decodes the bitmap and writes a PNG on a worker thread while the
 * non-cancelable dialog is showing. The save routine picks the MediaStore path on Android Q and
 * later, and a direct file path before that.
 */
package dev.max.background.juve;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import dev.max.background.juve.databinding.ActivityFullscreenBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FullscreenActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private ActivityFullscreenBinding binding;
    private ViewPager mViewPager;
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and before setContentView, so the
        // fullscreen flag is already in place when the content is first laid out.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        binding = ActivityFullscreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // This dialog cannot be dismissed by the user; saveToExternalStorage shows it, and it is
        // dismissed only from the main-thread post after the background save returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.loading));
        dialog = builder.create();


        Intent intent = getIntent();
        // The extra holds a list index, not a path; when it is missing the pager opens at index 0.
        int positionImage = intent.getIntExtra("IMAGE_PATH", 0);

        mViewPager = findViewById(R.id.fullscreen_viewpager);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The cast only works because ImageManager creates sFilePaths as an ArrayList. The adapter
        // keeps this same list instance, so a page position equals an index into sFilePaths.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(fragmentManager, (ArrayList<String>) ImageManager.sFilePaths);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection asks for an interstitial; both callbacks are empty, so
                // paging behaves the same whether the ad closes or fails.
                AdsUtilities.getInstance().showInterstitial(new InterCallback() {
                    @Override
                    public void OnClose() {

                    }

                    @Override
                    public void OnShowFail() {

                    }
                });

            }
        });
        mViewPager.setCurrentItem(positionImage);

        binding.buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                needPermission();
            }
        });
        binding.buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share target is whatever page is visible at click time, looked up by index
                // in the shared list.
                String file = ImageManager.sFilePaths.get(mViewPager.getCurrentItem());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority passed is the package name. FileProvider throws
                // IllegalArgumentException unless a provider with that authority is declared and
                // its configured paths cover this file.
                Uri contentUri = FileProvider.getUriForFile(FullscreenActivity.this, getPackageName(), new File(file));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The chooser is given an empty title.
                startActivity(Intent.createChooser(shareIntent, ""));
            }
        });

        // Registration happens in onCreate because registerForActivityResult must run before the
        // activity is started. The result code is read and then ignored.
        ActivityResultLauncher<Intent> setWallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> result.getResultCode());

        binding.buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String file = ImageManager.sFilePaths.get(mViewPager.getCurrentItem());

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_ATTACH_DATA);
                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The extension is the text after the last dot, for example "a.jpg" gives "jpg",
                // which maps to "image/jpeg". With no dot, lastIndexOf returns -1 and the whole
                // path is looked up instead, which normally gives a null type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.substring(file.lastIndexOf('.') + 1));

                Uri contentUri = FileProvider.getUriForFile(getApplicationContext() , getPackageName(), new File(file));
                sendIntent.setDataAndType(contentUri, mimeType);
                sendIntent.putExtra("mimeType", mimeType);

                // Read access is granted to each package that can handle the intent, on top of the
                // flag carried by the intent.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The launcher result is ignored, so nothing happens here after the wallpaper app
                // returns.
                setWallpaperLauncher.launch(sendIntent);
            }
        });

        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Below API 33 (TIRAMISU), saving needs WRITE_EXTERNAL_STORAGE. If it is missing, the request
     * uses code 1001 and onPermissionsGranted finishes the save. On 33 and later the save runs
     * directly.
     */
    private void needPermission(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (EasyPermissions.hasPermissions(this, perm))
                saveToExternalStorage();
            else
                EasyPermissions.requestPermissions(this, getString(R.string.get_permission), 1001, perm);
        }
        else
            saveToExternalStorage();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes it call back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any granted request triggers a save; only request code 1001 is issued in this class.
        saveToExternalStorage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing. Only a permanent denial opens the dialog that sends the
        // user to app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    public void saveToExternalStorage() {
        // The bitmap is decoded here, on the calling thread, before the worker starts. If
        // decodeFile returns null, compress throws inside the save methods, their catch blocks
        // run, and an error toast is shown.
        String imagePath = ImageManager.sFilePaths.get(mViewPager.getCurrentItem());
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // The pattern yields a 14-digit name that is unique only to the second. Two saves within
        // the same second get the same name, and before Q the second save overwrites the first
        // file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // preparing for background save image
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        dialog.show();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // From Q onward the image goes through MediaStore with a relative path. Earlier
                // versions build an absolute path under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveOnAfterQ(bitmap, "Wallpapers", sdf.format(new Date()));
                } else {
                    saveOnPreQ(bitmap, "Wallpapers", sdf.format(new Date()));
                }
                // Both save methods catch their own exceptions, so this dismiss is reached after
                // success and after failure alike.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });
        // shutdown lets the already-submitted task finish and then ends the thread; each save
        // creates its own executor.
        executor.shutdown();

    }

    /**
     * Target path is <external storage>/Pictures/<albumName>/<fileName>.png. A null album writes
     * into Pictures itself.
     */
    private void saveOnPreQ(Bitmap bitmap, String albumName, String fileName){
        try{
            String fullPath;
            if (albumName == null)
                fullPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
            else
                fullPath = Environment.getExternalStorageDirectory() +  File.separator + Environment.DIRECTORY_PICTURES
                        + File.separator + albumName;
            File dir = new File(fullPath);
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();

            File fileImage = new File(dir, fileName + ".png");
            try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fileImage))) {
                // PNG is lossless, so the quality argument 0 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
            }
            // Scanning the written file lets media apps index it.
            MediaScannerConnection.scanFile(this, new String[]{fileImage.getAbsolutePath()},
                    null, null);
            // This method runs on the executor thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FullscreenActivity.this, getString(R.string.download_ok), Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FullscreenActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    private void saveOnAfterQ(Bitmap bitmap, String albumName, String fileName){
        try{
            String fullPath;
            // With the album "Wallpapers" the relative path becomes "Pictures/Wallpapers".
            if (albumName != null)
                fullPath = Environment.DIRECTORY_PICTURES + File.separator + albumName;
            else
                fullPath = Environment.DIRECTORY_PICTURES;
            ContentValues values = new ContentValues();
            // The display name has no extension; the MIME type set below tells MediaStore that the
            // file is a PNG.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, fullPath);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            ContentResolver resolver = this.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // When insert returns null, nothing is written and no toast appears, but the caller
            // still dismisses the dialog.
            if (uri != null) {
                try (OutputStream stream = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                    // notify to main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FullscreenActivity.this, getString(R.string.download_ok), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Remove the incomplete media entry
                    resolver.delete(uri, null, null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FullscreenActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
        catch (Exception e){
            // This catches failures that happen before or during insert, such as a resolver
            // exception; in those cases no entry was created.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FullscreenActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
