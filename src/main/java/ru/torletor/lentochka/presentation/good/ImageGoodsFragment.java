/*
 * Shows a full-screen pager of goods images with an icon indicator and a close button that calls
 * the activity's popFragment. The image list travels in the arguments bundle and is restored into
 * Images in onAttach. onViewCreated hands it to a GoodsImageAdapter built on the child fragment
 * manager.
 */
package ru.torletor.lentochka.presentation.good;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ru.lorrator.core.adapter.GoodsImageAdapter;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.core.view.IconPageIndicator;
import ru.lorrator.core.view.ViewPagerFixed;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.zenvano.android.utkonoid.R;

public class ImageGoodsFragment extends BaseFragment {

    public ArrayList<GoodsItem.Image> Images;

    public ViewPagerFixed mPager;

    public static ImageGoodsFragment newInstance(ArrayList<GoodsItem.Image> images) {
        ImageGoodsFragment fragment = new ImageGoodsFragment();
        fragment.Images = images;

        Bundle args = new Bundle();
        args.putSerializable("images", fragment.Images);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageGoodsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            ArrayList<GoodsItem.Image> arrayList = (ArrayList<GoodsItem.Image>) getArguments().getSerializable("images");
            // A missing list in the arguments leaves the field as newInstance set it instead of
            // clearing it.
            if (arrayList != null) Images = arrayList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(com.inappstory.sdk.R.id.closeButton)
                .setOnClickListener(v -> getBaseActivity().popFragment());

        mPager = view.findViewById(R.id.pager);
        // The adapter gets the child fragment manager, so anything it adds through that manager
        // belongs to this fragment.
        GoodsImageAdapter goodsImageAdapter = new GoodsImageAdapter(getChildFragmentManager(), Images);
        mPager.setAdapter(goodsImageAdapter);

        IconPageIndicator mIndicator = view.findViewById(R.id.indicator);
        // The indicator is bound to the pager and also added as its page change listener.
        mIndicator.setViewPager(mPager);
        mPager.addOnPageChangeListener(mIndicator);
    }
}
