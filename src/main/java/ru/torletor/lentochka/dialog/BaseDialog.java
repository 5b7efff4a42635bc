/*
 * Base dialog fragment that restores and saves its fields through Bridge and returns the host
 * activity as IBaseActivity, or null when the host is of another type. Its dismiss removes the
 * fragment tagged with the class's simple name and closes the dialog if it is showing. MyHandler
 * holds the dialog weakly and dismisses it on any message while it is still reachable.
 */
package ru.torletor.lentochka.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.livefront.bridge.Bridge;

import java.lang.ref.WeakReference;

import ru.lorrator.core.base.IBaseActivity;

import timber.log.Timber;

public class BaseDialog extends DialogFragment {

    public static class MyHandler extends Handler {
        public WeakReference<BaseDialog> reference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference lets a pending message outlive the dialog without keeping it in
            // memory; get returns null once the dialog has been collected.
            BaseDialog activity = reference.get();
            if (activity != null) {
                try {
                    activity.dismiss();
                } catch (IllegalStateException e) {
                    Timber.e(e);
                }
            }
        }

        public MyHandler(BaseDialog activity) {
            reference = new WeakReference<>(activity);
        }
    }

    public IBaseActivity getBaseActivity() {
        return getActivity() instanceof IBaseActivity ? (IBaseActivity) getActivity() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.restoreInstanceState(this, savedInstanceState);

        new MyHandler(this);
    }

    @Override
    public void dismiss() {
        // Without a fragment manager, such as when detached, nothing is removed or closed.
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment f = getFragmentManager().findFragmentByTag(this.getClass().getSimpleName());
            if (f != null) {
                ft.remove(f);
            }
            ft.commit();
            if (getDialog().isShowing())
                getDialog().dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }
}
