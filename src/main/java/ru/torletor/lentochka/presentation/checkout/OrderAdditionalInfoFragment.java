/*
 * Shows a titled dialog in which the customer reviews the contact details and edits two order
 * options: a don't-call-the-door switch and a free-text note. onViewCreated fills the switch and
 * the note from the OrderParameters given to newInstance, and fills the name and phone from the
 * application's user data. Pressing apply calls sendData, which reports the switch state and the
 * note to the listener and then dismisses the dialog.
 */
package ru.torletor.lentochka.presentation.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import ru.torletor.lentochka.LentaApplication;
import ru.torletor.lentochka.fragment.TitledBaseDialog;
import ru.torletor.lentochka.fragment.order.OrderParameters;
import ru.lorrator.core.view.FontManager;
import ru.lorrator.core.view.ZenvanoEditText;
import ru.lorrator.core.view.ZenvanoSpinner;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class OrderAdditionalInfoFragment extends TitledBaseDialog {
    public OnSaveAdditionalInfoListener listener;
    public SwitchCompat dontCallDoorSwitch;
    public OrderParameters orderParameters;
    public ZenvanoSpinner userNameEditText;
    public ZenvanoSpinner userPhoneEditText;
    public ZenvanoEditText orderNoteEditText;
    public View buttonApply;

    /**
     * The listener and parameters live only in fields, not in arguments, so both are null after
     * the fragment is recreated, until the host sets the listener again.
     */
    public static OrderAdditionalInfoFragment newInstance(OnSaveAdditionalInfoListener listener, OrderParameters orderParameters) {
        OrderAdditionalInfoFragment fragment = new OrderAdditionalInfoFragment();
        fragment.listener = listener;
        fragment.orderParameters = orderParameters;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_additional_info,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FontManager.setFont(view);
        setTitle(getString(R.string.title_fragment_order_additional_info));
        dontCallDoorSwitch = view.findViewById(R.id.DontCallDoorSwitch);
        // With no parameters, the switch keeps its default from the layout.
        if (orderParameters!=null) dontCallDoorSwitch.setChecked(orderParameters.mDontCallDoor);

        userNameEditText = view.findViewById(R.id.userName);
        // Name and surname are joined with a single space.
        userNameEditText.setText(LentaApplication.getApp().userUtils.getUserName() + " " + LentaApplication.getApp().userUtils.getUserSurname());

        userPhoneEditText = view.findViewById(R.id.userPhone);
        userPhoneEditText.setText(LentaApplication.getApp().userUtils.getPhone());

        // The note view is assigned before orderParameters is dereferenced, so it is set even when
        // the parameters are null. In that case the lookup throws, the exception is logged, and
        // the note stays empty.
        try {
            orderNoteEditText = view.findViewById(R.id.orderNote);
            orderNoteEditText.setText(orderParameters.orderNote);
        } catch (NullPointerException ex) {Timber.e(ex); }


        buttonApply = view.findViewById(R.id.buttonApply);
        buttonApply.setOnClickListener(v -> sendData());
    }

    public final void sendData() {
        try {
            // A null listener or null view makes this call throw. The exception is logged and the
            // dialog still dismisses, but nothing is saved.
            listener.OnSaveAdditionalInfo(dontCallDoorSwitch.isChecked(), orderNoteEditText.getText().toString());
        } catch (NullPointerException ex) {
            Timber.e(ex);
        }
        this.dismiss();
    }

    public interface OnSaveAdditionalInfoListener {
        void OnSaveAdditionalInfo(boolean mDontCallDoor, String orderNote);
    }
}
