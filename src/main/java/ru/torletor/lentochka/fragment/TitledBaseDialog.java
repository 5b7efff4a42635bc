/*
 * Abstract frameless dialog base that wires up a title view, a close button and a toolbar found in
 * the subclass's layout. While started it is registered with the default EventBus, and it
 * unregisters in onStop. On tablets onStart resizes the window to a fixed square measured in
 * density-independent pixels. Subclasses must use layouts containing the expected view ids, and
 * setTitle only works once onViewCreated has found the title view.
 */
package ru.torletor.lentochka.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import ru.torletor.lentochka.dialog.BaseDialog;
import ru.lorrator.core.utils.ExtensionsKt;
import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

@Deprecated
public abstract class TitledBaseDialog extends BaseDialog {

    public TextView title;
    public View closeButton;
    public Toolbar toolbar;

    /**
     * Pixel size of the tablet window, set in onStart. On non-tablets these fields stay at 0.
     */
    public int dialogHeight;
    public int dialogWidth;


    /**
     * The no-frame style is applied at construction, so it is in place before the dialog is
     * created.
     */
    public TitledBaseDialog() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog, for example when the fragment is embedded rather than shown, there is
        // no window to size and no event registration happens.
        if (getDialog() == null) {
            return;
        }

        // Any exception from register is swallowed, so a repeated registration does not crash the
        // dialog.
        try {
            EventBus.getDefault()
                    .register(this);

        } catch (Exception e) {

        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Window window = getDialog().getWindow();

        if (window != null) {
            Display display;
            // Below API 30 the display comes from the window's WindowManager, and from API 30 on
            // it comes from the context. Real metrics include the system bars.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                display = window.getWindowManager().getDefaultDisplay();
            } else {
                display = requireContext().getDisplay();
            }
            display
                    .getRealMetrics(displayMetrics);

            // Only tablets get the fixed 520 dp square. With a density of 2.0 that is 1040 by 1040
            // px. Phones keep the size from the style.
            if (getResources().getBoolean(R.bool.isTablet)) {
                dialogWidth = (int) (520.0f * displayMetrics.density);
                dialogHeight = (int) (520.0f * displayMetrics.density);
                window.setLayout(dialogWidth,
                        dialogHeight);
            }
        }
    }

    @Override
    public void onStop() {
        // Unregistering happens before super.onStop and pairs with the registration in onStart.
        // Failures, such as never having registered, are ignored.
        try {
            EventBus.getDefault()
                    .unregister(this);
        } catch (Exception e) {

        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar setup runs before the title and close button are looked up. Either view may
        // be absent, and each later use checks for null.
        initContextMenu(view);
        title = view.findViewById(R.id.toolbar_title);
        closeButton = view.findViewById(com.inappstory.sdk.R.id.closeButton);
        view.findViewById(R.id.titledDialogContentArea);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // Dismissing can throw IllegalStateException, for example after state has been
                // saved. It is logged so the click does not crash.
                try {
                    dismiss();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
            });
        }
    }

    /**
     * Makes the common toolbar turn touches into clicks, then clears any menu on the toolbar
     * widget and applies the app font to its items.
     */
    public void initContextMenu(View view) {
        if (view.findViewById(ru.eltebex.common_gui.R.id.toolbar) != null) {
            // Returning true consumes every touch event, so only performClick reaches the toolbar.
            view.findViewById(ru.eltebex.common_gui.R.id.toolbar).setOnTouchListener((v, event) -> {
                v.performClick();
                return true;

            });
        }
        toolbar = view.findViewById(R.id.toolbarWidget);
        if (toolbar != null) {
            if (toolbar.getMenu() != null) {
                toolbar.getMenu().clear();
            }
            ExtensionsKt.setFontForMenu(toolbar.getMenu(), getContext());
        }
    }

    /**
     * Does nothing if called before onViewCreated or if the layout has no title view.
     */
    public void setTitle(String text) {
        if (title != null) title.setText(text);
    }
}
