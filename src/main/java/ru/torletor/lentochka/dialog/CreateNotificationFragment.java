/*
 * Shows a dialog for subscribing to stock notifications about one goods item by SMS and email.
 * newInstance stores the item and its list position in the arguments. onCreate reads them back,
 * sets the item's in-cart count to 1, and throws an Error when the item is missing. Send passes
 * the switch states to a GoodsStockSubscribeRequest with this fragment as its listener. On success
 * the switch states are copied into the item, the item is returned with its position as a fragment
 * result, and the dialog closes; on failure the message is shown as a toast.
 */
package ru.torletor.lentochka.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import ru.lorrator.core.view.FontManager;
import ru.lorrator.entity.pojo.GoodsItem;
import ru.lorrator.network.api.requests.GoodsStockSubscribeRequest;
import ru.zenvano.android.utkonoid.R;

public class CreateNotificationFragment extends DialogFragment implements GoodsStockSubscribeRequest.GoodsStockSubscribeListener {

    public GoodsItem goodItem;

    public SwitchCompat smsSwitcher;
    public SwitchCompat emailSwitcher;

    /**
     * Stays -1 when the arguments carry no position, and is passed back unchanged in the result.
     */
    public int itemPosition = -1;

    public static CreateNotificationFragment newInstance(GoodsItem goodItem, int position) {
        CreateNotificationFragment fragment = new CreateNotificationFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);

        Bundle args = new Bundle();
        args.putSerializable("gooditem", goodItem);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemPosition = getArguments() != null ? getArguments().getInt("position", -1) : -1;
        goodItem = getArguments() != null ? (GoodsItem) getArguments().getSerializable("gooditem") : null;
        if (goodItem != null) {
            goodItem.setInCartCount(1);
        } else {
            throw new Error("GoodItemDetailsFragment.newInstance: GoodsItem object is not set.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment is shown without a dialog there is no window to size.
        if (getDialog() == null) {
            return;
        }

        DisplayMetrics metrics;
        if(getContext() != null) {
            metrics = getContext().getResources().getDisplayMetrics();
        }
        else {
            metrics = null;
        }

        if(getDialog().getWindow() != null && metrics != null) {
            // The width is 312 dp converted to pixels, so at density 2.0 it is 624 px; the height
            // wraps the content.
            getDialog().getWindow().setLayout((int) (312 * metrics.density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if(dialog.getWindow() != null) {
            // Window features must be requested before content is set, which is why this is done
            // while the dialog is created rather than after the view is added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontManager.setFont(view);

        AppCompatImageView picture = view.findViewById(R.id.imageGoodPicture);
        Picasso.get().load(goodItem.getImageUrl(GoodsItem.ImageSize.SIZE_500)).into(picture);

        smsSwitcher = view.findViewById(R.id.smsSwitch);
        // Both switches start from the item's current SMS and email subscription flags.
        smsSwitcher.setChecked(goodItem.SubscribeSMS);

        emailSwitcher = view.findViewById(R.id.emailSwitch);
        emailSwitcher.setChecked(goodItem.SubscribeEmail);

        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
            dismiss();
        });

        view.findViewById(R.id.buttonSend).setOnClickListener(v -> {
            subscribe();
        });
    }

    public final void subscribe() {
        GoodsStockSubscribeRequest request = new GoodsStockSubscribeRequest(this);
        // Sends the item id and the switch states as they are when Send is tapped; the outcome
        // arrives through the two listener callbacks below.
        request.subscribe(goodItem.Id, smsSwitcher.isChecked(), emailSwitcher.isChecked());
    }

    @Override
    public void onGoodsStockSubscribeComplete() {
        // The result is published before dismiss under REQUEST_KEY_CREATE_NOTIFICATION, with the
        // keys KEY_POSITION and KEY_GOOD_ITEM.
        // The switch states are written into the item so the item returned on success carries the
        // chosen settings.
        goodItem.SubscribeSMS = smsSwitcher.isChecked();
        goodItem.SubscribeEmail = emailSwitcher.isChecked();
        setReturnInfo();
        dismiss();
    }

    /**
     * The dialog is not dismissed on error, so the switches can be changed and the request sent
     * again.
     */
    @Override
    public void onGoodsStockSubscribeError(String errorMessage) {
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void setReturnInfo() {
        final Bundle result = new Bundle();
        result.putInt("KEY_POSITION", itemPosition);
        result.putSerializable("KEY_GOOD_ITEM", goodItem);
        // The result is published on the parent fragment manager, where a result listener
        // registered for this request key receives it.
        getParentFragmentManager().setFragmentResult("REQUEST_KEY_CREATE_NOTIFICATION", result);
    }
}
