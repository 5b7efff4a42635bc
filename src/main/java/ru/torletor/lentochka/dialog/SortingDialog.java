/*
 * Shows a SortingView in a full-width dialog pinned to the bottom of the screen. newInstance keeps
 * the sorting state, sortingPlace and the names and ids of three category levels in fields, and
 * only sortingState goes into the saved state. When the view reports a change, the preferences'
 * sorting-changed flag is set and a SortingChangeEvent is posted on the default EventBus. The
 * change is then logged to analytics and the dialog closes.
 */
package ru.torletor.lentochka.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;

import ru.torletor.lentochka.analytics.AnalyticsImpl;
import ru.torletor.lentochka.utils.ExtensionsKt;
import ru.lorrator.core.events.SortingChangeEvent;
import ru.lorrator.core.tools.ToolsModule;
import ru.lorrator.core.view.SortingState;
import ru.lorrator.core.view.SortingView;
import ru.zenvano.android.utkonoid.R;

public class SortingDialog extends DialogFragment {

    public SortingState sortingState;
    public SortingView sortingView;
    public String sortingPlace;
    public String subcategory;
    public String category;
    public String categoryId;
    public String subcategoryId;
    public String categoryThirdLevel;
    public String categoryThirdLevelId;

    public SortingDialog() {
        // The style is set in the constructor so every instance gets it, including one the
        // framework recreates through this no-argument constructor.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
    }

    public SortingView.SortChangeListener sortChangeListener = () -> {
        // The flag is set before the event is posted, so subscribers that read the preference
        // while handling the event can see it.
        ToolsModule.INSTANCE.getProvidePreferencesApi().setSortingChanged(true);
        EventBus.getDefault().post(new SortingChangeEvent());
        AnalyticsImpl.INSTANCE.logChangeShowType(category, categoryId, subcategory, subcategoryId, categoryThirdLevel, categoryThirdLevelId);
        dismiss();
    };

    public static SortingDialog newInstance(SortingState sortingState, String sortingPlace, String category, String categoryId, String subcategory, String subcategoryId, String categoryThirdLevel, String categoryThirdLevelId) {
        SortingDialog sortingDialog = new SortingDialog();
        sortingDialog.sortingState = sortingState;
        ExtensionsKt.getSortingStateName(sortingPlace);
        sortingDialog.sortingPlace = sortingPlace;
        sortingDialog.category = category;
        sortingDialog.categoryId = categoryId;
        sortingDialog.subcategory = subcategory;
        sortingDialog.subcategoryId = subcategoryId;
        sortingDialog.categoryThirdLevel = categoryThirdLevel;
        sortingDialog.categoryThirdLevelId = categoryThirdLevelId;
        return sortingDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(getDialog() == null) {
            return;
        }

        if(getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchors the dialog to the bottom centre and applies the bottom animation style for
            // showing and hiding.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the dialog cancels it without reporting any sort change.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if(window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sorting_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the saved state replaces the one given to newInstance.
        if(savedInstanceState != null) {
            sortingState = (SortingState) savedInstanceState.getSerializable("state");
        }
        sortingView = view.findViewById(R.id.sortingLayout);
        // Without a state the view is left unconfigured and no show event is logged, but the
        // change listener is still attached.
        if(sortingState != null) {
            AnalyticsImpl.INSTANCE.logSortingShowType(category, categoryId, subcategory, subcategoryId, categoryThirdLevel, categoryThirdLevelId);
            sortingView.setSortingState(sortingState, sortingPlace);
        }
        sortingView.setOnSortingChangeListener(sortChangeListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable only accepts Serializable types, which is why onViewCreated can cast the
        // stored value back to SortingState.
        outState.putSerializable("state", sortingState);
    }

}
