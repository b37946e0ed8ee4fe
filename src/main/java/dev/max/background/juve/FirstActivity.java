/*
 * Launch screen that starts the app's services and prepares the bundled gallery before handing
 * over to MainActivity. On the main thread, onCreate initializes OneSignal, schedules the weekly
 * alarm and sets up the ads singleton. One background thread then copies maxgallery.zip from
 * assets into internal storage if it is not there yet and unzips it there. It also adds the paths
 * of the jpg, jpeg and png files in the maxgallery folder to ImageManager.sFilePaths. When that
 * work ends, a handler on the main looper starts MainActivity and finishes this activity.
 */
package dev.max.background.juve;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirstActivity extends AppCompatActivity {
    final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.one_signal_app_id));
        OneSignal.sendTag("app", getPackageName());

        AlarmRefresher.start(this);

        // Passes this Activity as the context, which the AdMob interstitial path later casts to
        // Activity.
        AdsUtilities.getInstance().initialization(this, true);

        // A single worker keeps the copy, unzip and scan in order. The handler carries the
        // hand-over back to the main thread, where the next activity is started.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new Runnable() {
            public void run() {
                AssetManager assetManager = getAssets();
                InputStream inputStream = null;
                File outputFile = null;
                try {
                    // The asset is opened even when the copy is skipped, and it is closed below on
                    // the success path.
                    inputStream = assetManager.open("maxgallery.zip");

                    // "maxgallery.zip" 파일을 저장할 경로 설정
                    outputFile = new File(getFilesDir(), "maxgallery.zip");

                    // A file left by an earlier launch is reused as is.
                    if (!outputFile.exists()) {
                        // outputFile이 존재하지 않으면 파일 작업 수행
                        try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }

                            outputStream.flush();
                        }
                    }
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A copy cut short is removed, so that the next launch copies again.
                    if (outputFile != null)
                        outputFile.delete();
                }

                try {
                    // The unzip runs on every launch, whether or not the zip was just copied.
                    MaxZip.unzipGallery(outputFile.getAbsolutePath(), getFilesDir().getCanonicalPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // get all files in "maxgallery" folder
                File folder = new File(getApplicationContext().getFilesDir(), "maxgallery");
                File[] files = folder.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        String lowercaseName = name.toLowerCase();
                        // Matching ignores case, so "A.PNG" passes; names without these endings
                        // are left out.
                        return lowercaseName.endsWith(".jpg") || lowercaseName.endsWith(".jpeg") || lowercaseName.endsWith(".png");
                    }
                });
                // files is null when the folder is missing, as after a failed unzip.
                if (files != null) {
                    for (File file : files) {
                        // Paths are added in the order listFiles returns them, which is not
                        // guaranteed to be sorted.
                        ImageManager.sFilePaths.add(file.getAbsolutePath());
                    }
                }

                handler.post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen, so Back from MainActivity does not return to
                        // it.
                        finish();
                    }
                });
            }
        });
        // shutdown lets the queued task run to completion and only stops the executor from taking
        // new work.
        executorService.shutdown();

    }
}
