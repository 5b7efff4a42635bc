/*
 * Forwards the activity lifecycle to the Moxy delegate. It creates the delegate with the activity,
 * attaches on start and resume, and detaches after saving state, on stop and on destroy. The
 * delegate is destroyed only when the activity is finishing, so recreation after a configuration
 * change leaves it alone.
 */
package ru.lorrator.core.base.moxytemp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Activity that drives Moxy's {@link MvpDelegate} (Moxy 1.5.6) through the activity lifecycle.
 */
public class MvpAppCompatActivity extends AppCompatActivity {

    /**
     * Created lazily by getMvpDelegate and kept for the life of this activity object.
     */
    private MvpDelegate<? extends MvpAppCompatActivity> mvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach runs on both start and resume, so it repeats on each resume, including ones not
        // preceded by a stop.
        getMvpDelegate().onAttach();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
        // Detaches right after the state has been written.
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDetach();
        // A rotation destroys the activity without finishing it, so the delegate's onDestroy is
        // skipped there.
        if (isFinishing()) {
            getMvpDelegate().onDestroy();
        }
    }

    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }
        return mvpDelegate;
    }
}
