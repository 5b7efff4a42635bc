/*
 * Asks for an email in a fixed-width dialog and reports the user's choice to a listener.
 * newInstance sets the email and listener fields and also stores the listener in the arguments.
 * onCreateView reads the listener back from there, wires both buttons to it and prefills the
 * email. onCreateDialog removes the window title, and onStart sizes the window.
 */
package ru.torletor.lentochka.presentation.certificate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.Serializable;

import ru.torletor.lentochka.dialog.BaseDialog;
import ru.lorrator.core.view.ZenvanoEditText;
import ru.zenvano.android.utkonoid.R;

public class AcceptCertificateDialog extends BaseDialog {

    public ZenvanoEditText editEmail;
    public View buttonApply;
    public View buttonCancel;
    /**
     * Extends Serializable so that an implementation can be put into the argument Bundle, which is
     * where onCreateView takes it from.
     */
    public interface OnUserAcceptCertificate extends Serializable {
        void onDialogPositiveClick(String email);
        void onDialogNegativeClick();
    }
    /**
     * Kept only in this field, not in the arguments; when it is null or empty, the edit field
     * keeps what the layout gives it.
     */
    public String userEmail;


    public OnUserAcceptCertificate listener;

    public AcceptCertificateDialog() {
    }

    public static AcceptCertificateDialog newInstance(String userEmail, OnUserAcceptCertificate listener) {
        AcceptCertificateDialog frag = new AcceptCertificateDialog();
        frag.userEmail = userEmail;
        frag.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("listener", listener);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null)
            return;

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Converts 312 dp to pixels, so at density 2.0 the width is 624 px; the height follows the
        // content.
        int tempWidth = (int)(312f * metrics.density);
        int DIALOG_WIDTH = tempWidth;
        int DIALOG_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(DIALOG_WIDTH, DIALOG_HEIGHT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_accept_certificate, null);

        editEmail = view.findViewById(R.id.editEmail);
        buttonApply = view.findViewById(R.id.buttonApply);
        buttonCancel = view.findViewById(R.id.buttonCancel);

        listener = (OnUserAcceptCertificate) getArguments().getSerializable("listener");

        // Apply leaves the dialog open and gives the listener the typed text, while cancel
        // dismisses the dialog first and then notifies.
        buttonApply.setOnClickListener(v -> listener.onDialogPositiveClick(editEmail.getText().toString()));
        buttonCancel.setOnClickListener(v -> {
            dismiss();
            listener.onDialogNegativeClick();
        });

        if (!TextUtils.isEmpty(userEmail)) {
            editEmail.setText(userEmail);
        }
        return view;
    }
}
