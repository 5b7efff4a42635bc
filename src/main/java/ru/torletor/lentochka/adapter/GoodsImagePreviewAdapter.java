/*
 * Feeds a ViewPager2 with one ImageFragment per GoodsItem.Image, made on demand by position, while
 * FragmentStateAdapter manages the fragments' lifecycle and saved state. The caller's list is kept
 * as is and must be non-null.
 */
package ru.torletor.lentochka.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import ru.torletor.lentochka.presentation.good.ImageFragment;
import ru.lorrator.entity.pojo.GoodsItem;

public class GoodsImagePreviewAdapter extends FragmentStateAdapter {
    public ArrayList<GoodsItem.Image> images;

    public GoodsImagePreviewAdapter(Fragment fragment, ArrayList<GoodsItem.Image> images) {
        super(fragment);
        this.images = images;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
