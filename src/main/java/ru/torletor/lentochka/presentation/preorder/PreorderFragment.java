/*
 * Shows a fixed-width preorder dialog for one goods item passed in as a serializable argument. The
 * dialog shows the item's picture, its closest delivery date, its price and any struck-through old
 * price, and a ButtonAddToPreorder bound to the item. The send button either creates a preorder
 * through PreorderCreateRequest, with this fragment as its listener, or starts sign-in on the host
 * activity. The success callback and the error callback both close the dialog.
 */
package ru.torletor.lentochka.presentation.preorder;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.torletor.lentochka.activity.BaseActivity;
import ru.lorrator.core.utils.ExtensionsKt;
import ru.lorrator.core.view.ButtonAddToPreorder;
import ru.lorrator.core.view.FontManager;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.requests.PreorderCreateRequest;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class PreorderFragment extends DialogFragment implements PreorderCreateRequest.PreorderCreateListener {

    /**
     * Read from the arguments in onCreate and used by every later step, so it is non-null from
     * then on.
     */
    public GoodsItem goodItem;

    public ButtonAddToPreorder buttonAddToPreorder;

    /**
     * Use this factory rather than the constructor, because onCreate throws if the "gooditem"
     * argument is missing.
     */
    public static PreorderFragment newInstance(GoodsItem goodsItem) {
        PreorderFragment dialog = new PreorderFragment();
        // Applies the frameless style before the dialog is created, so BaseDialog governs its
        // appearance.
        dialog.setStyle(STYLE_NO_FRAME, R.style.BaseDialog);
        Bundle args = new Bundle();
        args.putSerializable("gooditem", goodsItem);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive fragment recreation, so the item is restored from them rather than
        // kept only in the field.
        goodItem = getArguments() != null ? (GoodsItem) getArguments().getSerializable("gooditem") : null;
        if(goodItem == null){
            // Throws an Error rather than an exception, so a dialog built without an item stops at
            // once instead of failing later at the first goodItem access.
            throw new Error("GoodItemDetailsFragment.newInstance: GoodsItem object is not set.");
        }
        // Starts the preorder quantity at 1 whatever count the passed item carried.
        goodItem.setInCartCount(1);
    }

    @Override
    public void onStart() {
        super.onStart();

        if(getDialog() == null) {
            return;
        }

        if(getContext() != null){
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            if(getDialog().getWindow() != null){
                // Sets the width in density-independent units: 312 dp at density 2.0 becomes 624
                // pixels, while the height wraps the content.
                getDialog().getWindow().setLayout((int) (312 * metrics.density), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if(dialog.getWindow() != null) {
            // Drops the platform title bar, because the layout draws its own content.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preorder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FontManager.setFont(view);

        AppCompatTextView textDeliveryDate = view.findViewById(R.id.textDeliveryDate);
        // A NullPointerException while building the date text, for example from a missing delivery
        // date, is only logged, and the label then keeps the text from its layout.
        try {
            String deliveryDateText = getString(R.string.label_closest_delivery_date_preorder_dialog,
                    new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(goodItem.getPreorderDeliveryDate()));
            textDeliveryDate.setText(deliveryDateText);
        } catch (NullPointerException e) {
            Timber.e(e);
        }

        AppCompatImageView imageGoodPicture = view.findViewById(R.id.imageGoodPicture);
        Picasso.get()
                .load(goodItem.getImageUrl(GoodsItem.ImageSize.SIZE_500))
                .into(imageGoodPicture);

        final TextView textPriceOld = view.findViewById(R.id.textPriceOld);
        // INVISIBLE rather than GONE keeps the old-price slot's space, so the current price does
        // not shift when there is no discount.
        if (goodItem.getOldPrice() == 0) {
            textPriceOld.setVisibility(View.INVISIBLE);
        } else {
            textPriceOld.setVisibility(View.VISIBLE);
            textPriceOld.setText(goodItem.getOldPriceForMinimalUnit());
            // Replaces the paint flags with strike-through alone, which marks this price as the
            // previous one.
            textPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        TextView textPrice = view.findViewById(R.id.textPrice);
        textPrice.setText(goodItem.getPriceForMinimalUnit());

        // Kept in a field because the send handler later reads its bound item and count.
        buttonAddToPreorder = view.findViewById(R.id.buttonAddToPreorder);
        if (goodItem != null) {
            buttonAddToPreorder.setGood(goodItem);
        }
        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.buttonSend).setOnClickListener(v -> {
            if (ExtensionsKt.isLoggedIn()) {
                // Sends nothing if the button holds no item.
                if (buttonAddToPreorder.getGoodItem() == null) return;

                // A count of zero or less would be an empty preorder, so the quantity is forced
                // back to 1 before sending.
                if (buttonAddToPreorder.getCount() <= 0) goodItem.setInCartCount(1);
                // The request reports back through onPreorderCreateComplete or
                // onPreorderCreateError on this fragment.
                PreorderCreateRequest request = new PreorderCreateRequest(this);
                request.create(goodItem);

            } else {
                // A signed-out user is sent to sign-in instead, which requires the host activity
                // to be a BaseActivity; the dialog stays open.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).startAuth("Предзаказы");
                }
            }
        });
    }

    @Override
    public void onPreorderCreateComplete() {
        // Shows a thank-you message only while the fragment is still attached, then closes the
        // dialog in either case.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showInfoMessage("Спасибо, ваш предзаказ принят");
        }
        dismiss();
    }

    @Override
    public void onPreorderCreateError(String error) {
        // Closes the dialog without showing the error text to the user.
        dismiss();
    }
}
