/*
 * Shows the shared image path list as a two-column grid, and opens FullscreenActivity at the
 * tapped position. onCreate sets the toolbar, prompts for push notifications and shows a banner
 * before wiring the grid adapter. The options menu's info item opens AboutActivity.
 */
package dev.max.background.juve;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;

import dev.max.background.juve.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
private RecyclerView recyclerView;
    private ImageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setSupportActionBar(binding.toolbar);

        OneSignal.promptForPushNotifications();

        AdsUtilities.getInstance().showBanner(findViewById(R.id.banner));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives the same list instance that FullscreenActivity pages through, so a
        // tapped position is a valid index there too.
        adapter = new ImageAdapter(this, ImageManager.sFilePaths);

        adapter.setOnItemClickListener(new ImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MainActivity.this, FullscreenActivity.class);
                // Despite its key, this extra carries the int position. FullscreenActivity reads
                // it with getIntExtra, which defaults to 0.
                intent.putExtra("IMAGE_PATH", position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any other item falls through to the superclass handling.
        if (item.getItemId() == R.id.action_info) {
            startActivity(new Intent(MainActivity.this, AboutActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
