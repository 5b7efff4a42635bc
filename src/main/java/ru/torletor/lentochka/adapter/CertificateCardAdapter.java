/*
 * Shows a list of Certificate objects as cards in a RecyclerView. Each row gets the certificate
 * title and a mini banner loaded through Picasso, and a tap on the row passes that certificate to
 * the CertificateCardListener. The adapter keeps a reference to the caller's list rather than a
 * copy, so later changes to that list appear only after the caller notifies the adapter.
 */
package ru.torletor.lentochka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.lorrator.core.view.RoundedCornersTransformation;
import ru.lorrator.entity.pojo.Certificate;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class CertificateCardAdapter extends RecyclerView.Adapter<CertificateCardAdapter.CertificateViewHolder> {

    /**
     * The same list object the constructor received; getItemCount and onBindViewHolder read it by
     * position, so it must not be null.
     */
    public ArrayList<Certificate> items;
    public CertificateCardListener listener;
    /**
     * The shared Picasso instance from Picasso.get(), used for every banner load.
     */
    public Picasso imageLoader;

    /**
     * Receives the certificate of the row that was tapped.
     */
    public interface CertificateCardListener {
        void onCertificateClick(Certificate item);
    }

    public CertificateCardAdapter(CertificateCardListener listener, ArrayList<Certificate> list) {
        items = list;
        this.listener = listener;
        imageLoader = Picasso.get();
    }

    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params from the layout file apply
        // while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate_card, parent, false);
        return new CertificateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder holder, int position) {
        final Certificate item = items.get(position);

        holder.nameCertificate.setText(item.getTitle());
        // A new transformation is built on every bind, and its arguments are passed through
        // unchanged.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(4, 0);
        // fit() scales the banner to the measured size of the image view; a failed load is only
        // logged through Timber, and success needs no extra step.
        imageLoader
                .load(item.getBannerMini())
                .transform(transformation)
                .fit()
                .into(holder.imageCertificate, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Timber.e(e);
                    }
                });

        // The click uses the item captured at bind time; a null listener raises
        // NullPointerException, which is caught and logged, so the tap then does nothing.
        holder.root.setOnClickListener(v -> {
            try {
                listener.onCertificateClick(item);
            } catch (NullPointerException e) {
                Timber.e(e);
            }
        });
    }

    /**
     * Looks up the row's views once so binding does not search the view tree again.
     */
    public static class CertificateViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameCertificate;
        public AppCompatImageView imageCertificate;
        public View root;

        public CertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            nameCertificate = itemView.findViewById(R.id.nameCertificate);
            imageCertificate = itemView.findViewById(R.id.imageCertificate);
            CardView imageCard = itemView.findViewById(R.id.imageCard);
        }
    }
}
