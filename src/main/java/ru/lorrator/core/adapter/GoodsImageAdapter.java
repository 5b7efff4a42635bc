/*
 * Pages through a list of goods images, creating a PhotoFragment for each page on demand. Existing
 * fragments are mapped back to list positions by their image.
 */
package ru.lorrator.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import ru.lorrator.core.fragment.PhotoFragment;
import ru.lorrator.entity.pojo.GoodsItem;

import timber.log.Timber;

public class GoodsImageAdapter extends FragmentStatePagerAdapter {

    public ArrayList<GoodsItem.Image> images = new ArrayList<>();

    public GoodsImageAdapter(FragmentManager fragmentManager, ArrayList<GoodsItem.Image> images) {
        super(fragmentManager);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoFragment.Companion.newInstance(images.get(position));
    }

    @Override
    public int getItemPosition(Object item) {
        PhotoFragment fragment = ((PhotoFragment) item);
        int index = images.indexOf(fragment.image);
        // indexOf compares by equals. After the list changes, a fragment whose image is gone
        // returns POSITION_NONE and is dropped on notifyDataSetChanged. Other fragments move to
        // their image's new index; for example, an image shifted from index 2 to index 1 returns
        // 1.
        return index >= 0 ? index : POSITION_NONE;
    }

    public String getImageSmallUrl(final int position) {
        return images.get(position).getImageUrl(GoodsItem.ImageSize.SIZE_48);
    }

    @Override
    public int getCount() {
        try {
            // A null images list, which the constructor accepts, is logged to Timber and counted
            // as zero pages.
            return images.size();
        } catch (NullPointerException e) {
            Timber.e(e);
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
