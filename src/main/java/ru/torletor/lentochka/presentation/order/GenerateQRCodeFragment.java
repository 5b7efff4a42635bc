/*
 * Shows a code as a QR image with its short form as text. newInstance puts both strings in public
 * fields. onViewCreated sets up the toolbar and restores the strings from saved state when
 * present, then draws the QR bitmap, or pops the fragment when there is no code.
 * onSaveInstanceState writes both strings back under matching keys.
 */
package ru.torletor.lentochka.presentation.order;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.glxn.qrgen.android.QRCode;

import ru.lorrator.core.base.BaseFragment;
import ru.zenvano.android.utkonoid.R;

public class GenerateQRCodeFragment extends BaseFragment {

    public String mCode;
    public String mShortCode;

    /**
     * The values live only in fields, not in fragment arguments, so after the system recreates the
     * fragment they come back solely from the saved-state bundle.
     */
    public static GenerateQRCodeFragment newInstance(String code, String shortCode) {
        GenerateQRCodeFragment fragment = new GenerateQRCodeFragment();
        fragment.mCode = code;
        fragment.mShortCode = shortCode;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_qrcode_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageViewQrCode;
        Toolbar toolbar = view.findViewById(ru.eltebex.common_gui.R.id.toolbar);
        getBaseActivity().setSupportActionBar(toolbar);

        TextView tvName = view.findViewById(R.id.toolbar_title);
        tvName.setText(getString(R.string.title_fragment_qr_code));

        toolbar.setNavigationIcon(2131231141);

        // Saved values replace the fields, so on recreation the bundle wins over anything
        // newInstance set.
        if (savedInstanceState != null) {
            mCode = savedInstanceState.getString("code");
            mShortCode = savedInstanceState.getString("shortCode");
        }

        if (mCode != null) {
            // Renders a fixed 480 by 480 pixel bitmap whatever the view size.
            Bitmap bitmap = QRCode.from(mCode).withSize(480, 480).bitmap();
            imageViewQrCode = view.findViewById(R.id.imageView);
            imageViewQrCode.setImageBitmap(bitmap);
        } else {
            getBaseActivity().popFragment();
        }

        TextView foodboxCode = view.findViewById(R.id.foodboxCode);
        foodboxCode.setText(mShortCode);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The keys "code" and "shortCode" must match the reads in onViewCreated, or the restored
        // fields come back null.
        savedInstanceState.putString("code", mCode);
        savedInstanceState.putString("shortCode", mShortCode);
    }
}
