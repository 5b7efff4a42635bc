/*
 * Binds the promotion items of CarouselAdapter's item list into carousel cards. Each card loads
 * its banner through Picasso with rounded corners and shows a colored "Осталось:" line with the
 * remaining time. When the layout has the view, it also shows a colored "Период" line. Taps on the
 * image area go to the OnActionClickListener. A size set through setBannerSize overrides the image
 * container's layout size on each later bind.
 */
package ru.torletor.lentochka.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ru.torletor.lentochka.utils.ExtensionsKt;
import ru.lorrator.core.view.CarouselAdapter;
import ru.lorrator.core.view.RoundedCornersTransformation;
import ru.lorrator.entity.pojo.PromoactionList;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class ActionAdapter extends CarouselAdapter<PromoactionList.Promoaction> {

    public OnActionClickListener listener;
    public Picasso imageLoader;
    /**
     * Zero means no override. Both dimensions must be above zero before the container's size is
     * changed.
     */
    public int bannerWidth = 0;
    public int bannerHeight = 0;

    public ActionAdapter(OnActionClickListener listener) {
        this.listener = listener;
        imageLoader = Picasso.get();
    }

    /**
     * Only stores the values, so cards already on screen keep their old size until they are bound
     * again.
     */
    public void setBannerSize(int width, int height) {
        this.bannerHeight = height;
        this.bannerWidth = width;
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_action_simple, parent, false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder promoHolder = (ActionViewHolder) holder;

        // For example, setBannerSize(300, 0) leaves the layout size untouched because the height
        // is not positive.
        if (bannerWidth > 0 && bannerHeight > 0) {
            ViewGroup.LayoutParams params = promoHolder.imageContainer.getLayoutParams();
            params.width = bannerWidth;
            params.height = bannerHeight;

            promoHolder.imageContainer.setLayoutParams(params);
        }

        final PromoactionList.Promoaction item = getItems().get(position);

        // Название акции
        if (promoHolder.textActionTitle != null) {
            promoHolder.textActionTitle.setText(item.Name);
        }

        // Определяем URL для загрузки изображения.
        String bannerUrl = TextUtils.isEmpty(item.Image) ? item.BannerImage : item.Image;

        // Загружаем картинку в зависимости от полученного URL
        imageLoader.load(bannerUrl)
                .transform(new RoundedCornersTransformation(8, 0))
                .into(promoHolder.imageActionBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Nothing to do here
                    }

                    @Override
                    public void onError(Exception e) {
                        // Nothing to do here
                    }
                });

        // Время окончания и начала акции
        final String strTimeRemaining = item.getRemainingTime();

        // "Осталось: " is ten characters long. The first span covers 0 to 10, and the second
        // covers the remaining-time text from 10 to 10 plus its length. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        final Spannable timeRemaining = new SpannableString("Осталось: " + strTimeRemaining);
        timeRemaining.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.styleLightGrayBlue)), 0, 10, 33);
        // Both spans use styleLightGrayBlue, so the prefix and the value end up the same color.
        timeRemaining.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.styleLightGrayBlue)), 10, strTimeRemaining.length() + 10, 33);

        // textActionTimeStart is used without a null check, so the inflated layout must contain
        // that view.
        promoHolder.textActionTimeStart.setText(timeRemaining);

        if (promoHolder.textActionTimeEnd != null) {
            final String strTime = ExtensionsKt.getPeriodTime(item);
            // "Период " is seven characters long. The prefix from 0 to 7 is light gray, and the
            // period text from 7 to 7 plus its length is dark gray.
            final Spannable text = new SpannableString("Период " + strTime);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_light_gray)), 0, 7, 33);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_dark_gray)), 7, strTime.length() + 7, 33);

            promoHolder.textActionTimeEnd.setText(text);
        }

        // Описание акции
        if (promoHolder.textDescription != null) {
            // When present, the description view is hidden on every bind and no item text is
            // written to it.
            promoHolder.textDescription.setVisibility(View.GONE);
        }

        promoHolder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is read at tap time, so a listener replaced after binding is the one
                // called. With no listener set, the tap is only logged.
                if (listener != null) {
                    listener.onActionClick(item);
                } else {
                    Timber.e("Listener not found (imageContainer)");
                }
            }
        });
    }

    public interface OnActionClickListener {
        void onActionClick(PromoactionList.Promoaction item);
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {

        public View imageContainer;
        public ImageView imageActionBanner;
        public TextView textActionTitle;
        public TextView textActionTimeStart;
        public TextView textActionTimeEnd;
        public TextView textDescription;

        public ActionViewHolder(View view) {
            super(view);

            imageContainer = view.findViewById(R.id.imageContainer);
            textActionTimeStart = view.findViewById(R.id.textActionTimeStart);
            imageActionBanner = view.findViewById(R.id.imageActionBanner);

            // The two optional views stay null when the layout lacks them, and onBindViewHolder
            // checks for that before using them.
            if (view.findViewById(R.id.textActionTimeEnd) != null) {
                textActionTimeEnd = view.findViewById(R.id.textActionTimeEnd);
            }

            if (view.findViewById(R.id.textDescription) != null) {
                textDescription = view.findViewById(R.id.textDescription);
            }
        }
    }
}
