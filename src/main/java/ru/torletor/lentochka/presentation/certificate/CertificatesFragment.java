/*
 * Shows the certificates returned by VipCertificateGetRequest in a grid and opens a
 * CertificateFragment for a card on click. After the view is built, it sets up the toolbar and the
 * grid and then sends the request. On success, the callback replaces the contents of the shared
 * certificates list and refreshes the adapter. The dialog gets the clicked item, whether any
 * certificate is selected, and a callback that repeats the request.
 */
package ru.torletor.lentochka.presentation.certificate;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.torletor.lentochka.adapter.CertificateCardAdapter;
import ru.lorrator.core.base.BaseFragment;
import ru.lorrator.entity.pojo.Certificate;
import ru.lorrator.entity.pojo.CertificateList;
import ru.lorrator.network.api.requests.VipCertificateGetRequest;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

public class CertificatesFragment extends BaseFragment
        implements VipCertificateGetRequest.VipCertificateGetListener, CertificateCardAdapter.CertificateCardListener {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter with the old one.
     */
    public ArrayList<Certificate> certificates = new ArrayList<>();
    public RecyclerView certificatesList;
    public CertificateCardAdapter mCertificateCardAdapter;
    /**
     * Handed to each CertificateFragment; when it runs, it reloads the list, and it skips the
     * reload if the fragment has no context.
     */
    public CertificateFragment.CertificateSent listener = () -> {
        if (getContext() == null) return;
        new VipCertificateGetRequest(this).get();
    };

    public CertificatesFragment() {
    }

    public static CertificatesFragment newInstance() {
        return new CertificatesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_certificates, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(ru.eltebex.common_gui.R.id.toolbar);
        TextView title = view.findViewById(R.id.toolbar_title);
        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ru.velrovio.sdk.R.drawable.ic_back);
        title.setText(getString(R.string.title_activity_certificates));

        certificatesList = view.findViewById(R.id.certificatesList);
        // The grid and adapter must exist before the request goes out, because the success
        // callback calls notifyDataSetChanged on the adapter.
        initRecipesListView();
        if (getContext() != null) {
            new VipCertificateGetRequest(this).get();
        }
    }

    public final void initRecipesListView() {
        int numberOfColumns = calculateNumberOfColumns();
        certificatesList.setLayoutManager(new GridLayoutManager(getContext(), numberOfColumns));
        certificatesList.setNestedScrollingEnabled(false);
        certificatesList.setFocusable(false);
        mCertificateCardAdapter = new CertificateCardAdapter(this, certificates);
        certificatesList.setAdapter(mCertificateCardAdapter);
    }

    /**
     * Fits cards of 158 dp into the screen width minus 56 dp, with at least two columns. A 411 dp
     * screen gives (411-56)/158 = 2, and an 800 dp screen gives 744/158 = 4.
     */
    public int calculateNumberOfColumns() {
        int numberOfColumns = 2;
        try {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            numberOfColumns = (int) (dpWidth - 56) / 158;
            if (numberOfColumns < 2) numberOfColumns = 2;
        } catch (NullPointerException ex) {
            Timber.e(ex);
        }
        return numberOfColumns;
    }

    @Override
    public void onCertificateClick(@NonNull Certificate certificate) {
        try {
            FragmentManager fm = getChildFragmentManager();
            // Looking up the tag first means a second click cannot stack another dialog while one
            // is already showing.
            CertificateFragment dialog = (CertificateFragment) fm.findFragmentByTag("CertificateFragment");
            if (dialog == null) {
                CertificateFragment.newInstance(certificate, certificateSelected(), listener).show(getChildFragmentManager(), "CertificateFragment");
            }
        } catch (IllegalStateException ex) {
            Timber.e(ex);
        }
    }

    /**
     * True as soon as any loaded certificate reports getSelected(); false for an empty list.
     */
    public final boolean certificateSelected() {
        boolean selected = false;
        for (Certificate certificate : certificates) {
            if (certificate.getSelected()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    @Override
    public void onVipCertificateGetComplete(CertificateList mVipCertificateGetParams) {
        // Drops everything loaded before and takes the response's list as a whole.
        certificates.clear();
        certificates.addAll(mVipCertificateGetParams.getCertificateList());
        mCertificateCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVipCertificateGetError(String errorMessage) {
        // Errors only go to the log, and the grid keeps whatever it showed before.
        Timber.e(errorMessage);
    }
}
