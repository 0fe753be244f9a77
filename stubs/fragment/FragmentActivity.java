package fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.m_2;

import activity.OnBackPressedDispatcher;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for fragment's FragmentActivity: an activity whose FragmentManager follows its lifecycle,
 * makes the fragments of its layout's fragment tags, saves their states, and which hands back
 * presses to its dispatcher and picture-in-picture changes to its listeners.
 */
public class FragmentActivity extends Activity {
    public static final String FRAGMENTS_KEY = "android:support:fragments";

    public final FragmentManager fragments = new FragmentManager(this, null);
    public final OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher();
    public final ArrayList<Consumer<Boolean>> lifecycleCallbacks = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    /** Adds a listener of picture-in-picture mode changes. */
    public void addLifecycleCallback(Consumer<Boolean> callback) {
        lifecycleCallbacks.add(callback);
    }

    public void removeLifecycleCallback(Consumer<Boolean> callback) {
        lifecycleCallbacks.remove(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBundle(FRAGMENTS_KEY) != null) {
            fragments.savedStates = savedInstanceState.getBundle(FRAGMENTS_KEY);
        }
        fragments.moveTo(m_2.CREATED);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = fragments.onCreateView(parent, name, context, attrs);
        return view != null ? view : super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(m_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // androidx resumes the fragments later, from onPostResume, not in onResume.
        fragments.moveTo(m_2.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveTo(m_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveTo(m_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveTo(m_2.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS_KEY, fragments.saveState());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        for (Consumer<Boolean> callback : new ArrayList<>(lifecycleCallbacks)) {
            // Listeners get only the flag here; androidx hands them a
            // PictureInPictureModeChangedInfo.
            callback.accept(isInPictureInPictureMode);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPressedDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }
}
