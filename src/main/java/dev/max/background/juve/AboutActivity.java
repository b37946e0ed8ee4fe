/*
 * onCreate inflates activity_about, puts the package's versionName into tv_version through the
 * version format string, and gives two views click listeners that both call openUrl with a URL
 * from string resources, which starts an ACTION_VIEW intent for it.
 */
package dev.max.background.juve;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's version, and opens the developer page and the privacy policy in a browser.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // R.string.version takes the version name as its one argument; GalleryTest expects
            // "Version 1.0" from it.
            tvVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find the app's own package, the exception is only
            // printed and tv_version keeps the text the layout gave it.
            e.printStackTrace();
        }

        findViewById(R.id.btn_dev_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getString(R.string.develop_page));
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getString(R.string.privacy_policy));
            }
        });
    }

    private void openUrl(String url) {
        // The URL string is parsed as is, and whichever activity handles ACTION_VIEW for that Uri
        // opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
