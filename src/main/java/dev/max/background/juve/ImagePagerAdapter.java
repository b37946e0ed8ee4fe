/*
 * Makes one ImageFragment page per path in the given list. The list is kept by reference, so
 * getCount tracks the list's current size.
 */
package dev.max.background.juve;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mImageList;

    public ImagePagerAdapter(FragmentManager fragmentManager, ArrayList<String> imageList) {
        super(fragmentManager);
        mImageList = imageList;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mImageList.get(position));
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }
}
