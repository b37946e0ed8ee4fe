/*
 * Builds one page of the pager. newInstance stores the image path in the fragment arguments, and
 * onCreateView reads it back and loads it into the layout's ImageView with Glide. Because the path
 * lives in the arguments, it is still available when the framework recreates the fragment.
 */
package dev.max.background.juve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public class ImageFragment extends Fragment {

        private static final String ARG_IMAGE_PATH = "ARG_IMAGE_PATH";

        public static ImageFragment newInstance(String imagePath) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_IMAGE_PATH, imagePath);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_image, container, false);
            ImageView imageView = view.findViewById(R.id.image_view);
            // This assumes the fragment was built through newInstance; without arguments,
            // getArguments returns null and this line throws.
            String imagePath = getArguments().getString(ARG_IMAGE_PATH);
            Glide.with(this)
                    .load(imagePath)
                    .into(imageView);
            return view;
        }

}
