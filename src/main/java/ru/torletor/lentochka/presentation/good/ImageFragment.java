/*
 * Shows one goods image at size 500 with a placeholder and a progress bar. Tapping the image posts
 * a GoodImageClickEvent on the default EventBus. newInstance passes the image only through a
 * field. It is kept across recreation in the saved state bundle, which is read back in
 * onCreateView before the layout is inflated.
 */
package ru.torletor.lentochka.presentation.good;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import ru.lorrator.core.events.GoodImageClickEvent;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class ImageFragment extends Fragment {
    public GoodsItem.Image image;

    public static ImageFragment newInstance(GoodsItem.Image image) {
        ImageFragment fragment = new ImageFragment();

        fragment.image = image;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("image", image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state, when present, replaces the field; otherwise the value set by newInstance
        // stands.
        if (savedInstanceState != null) {
            image = (GoodsItem.Image) savedInstanceState.getSerializable("image");
        }
        return inflater.inflate(R.layout.fragment_goods_image_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view id comes from another library's resource class, so the layout must define a
        // view with that id.
        ImageView imageView = (AppCompatImageView) view.findViewById(com.appsflyer.R.id.image);

        final ProgressBar progress = view.findViewById(R.id.progressImage);
        imageView.setOnClickListener(v -> EventBus.getDefault().post(new GoodImageClickEvent()));

        // A null image makes the URL lookup throw before Picasso starts. The exception is logged,
        // and the progress bar stays visible.
        try {
            Picasso.get()
                    .load(image.getImageUrl(GoodsItem.ImageSize.SIZE_500))
                    .placeholder(R.drawable.placeholder_good_photo)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The progress bar is hidden on both success and failure; failures are
                            // also logged.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception ex) {
                            progress.setVisibility(View.GONE);
                            Timber.e(ex);
                        }
                    });
        } catch (NullPointerException ex) {
            Timber.e(ex);
        }
    }
}
