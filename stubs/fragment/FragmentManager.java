package fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.m_2;

import java.util.ArrayDeque;
import java.util.ArrayList;

import support.MediaSessionImpl;

/** Stand-in for fragment's FragmentManager: the requests launched for a result and the active fragments. */
public class FragmentManager {
    public final ArrayDeque<ActivityResultRecord> launchedRequests = new ArrayDeque<>();
    public final MediaSessionImpl fragmentStore = new MediaSessionImpl();

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public final FragmentActivity host;
    public final Fragment parent;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public m_2 state = m_2.INITIALIZED;
    /** The inflater factory that turns fragment tags into this manager's fragments. */
    public final LayoutInflater.Factory2 factory = new LayoutInflater.Factory2() {
        @Override
        public View onCreateView(View parentView, String name, Context context, AttributeSet attrs) {
            return FragmentManager.this.onCreateView(parentView, name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return FragmentManager.this.onCreateView(null, name, context, attrs);
        }
    };
    /** Saved fragment states by fragment key (tag or id), handed to the fragments added under the same key. */
    public Bundle savedStates = new Bundle();

    public FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        // This searches in add order and also matches the container id. androidx looks at added
        // fragments newest first, so with several in one container it finds the last one added.
        // findFragmentByTag here likewise takes the first match.
        for (Fragment fragment : fragments) {
            if (fragment.mFragmentId == id || fragment.mContainerId == id) {
                return fragment;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Attaches the fragment and brings it to this manager's state; its view goes into the container (0 for none). */
    public void add(Fragment fragment, int containerId, String tag) {
        fragment.mContainerId = containerId;
        if (fragment.mFragmentId == 0) {
            fragment.mFragmentId = containerId;
        }
        fragment.mTag = tag;
        attach(fragment);
        move(fragment, state);
    }

    public void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            move(fragment, m_2.DESTROYED);
            fragmentStore.active.remove(fragment.mWho);
            fragment.mHost = null;
        }
    }

    private void attach(Fragment fragment) {
        fragment.mHost = host;
        fragment.mFragmentManager = this;
        fragment.mChildFragmentManager = new FragmentManager(host, fragment);
        fragment.mSavedFragmentState = savedStates.getBundle(key(fragment));
        fragments.add(fragment);
        fragmentStore.active.put(fragment.mWho, fragment);
    }

    private static String key(Fragment fragment) {
        // Fragments that have no tag and share an id share one key, so their saved states
        // overwrite each other. androidx saves each fragment under its own mWho.
        return fragment.mTag != null ? "tag:" + fragment.mTag : "id:" + fragment.mFragmentId;
    }

    /** Moves every fragment to the state (the host's or the parent fragment's). */
    public void moveTo(m_2 newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            move(fragment, newState);
        }
    }

    private void move(Fragment f, m_2 target) {
        if (f.mLifecycleRegistry.c == m_2.INITIALIZED && target.isAtLeast(m_2.CREATED)) {
            // No check of mCalled follows any callback; androidx throws SuperNotCalledException
            // when an override skips super.
            f.onCreate(f.mSavedFragmentState);
            f.mLifecycleRegistry.setCurrentState(m_2.CREATED);
            f.mChildFragmentManager.moveTo(m_2.CREATED);
            createView(f);
        }
        if (f.mLifecycleRegistry.c == m_2.CREATED && target.isAtLeast(m_2.STARTED)) {
            f.onStart();
            setStates(f, m_2.STARTED);
        }
        if (f.mLifecycleRegistry.c == m_2.STARTED && target == m_2.RESUMED) {
            f.onResume();
            setStates(f, m_2.RESUMED);
        }
        if (f.mLifecycleRegistry.c == m_2.RESUMED && target != m_2.RESUMED) {
            f.mChildFragmentManager.moveTo(m_2.STARTED);
            f.onPause();
            setStates(f, m_2.STARTED);
        }
        if (f.mLifecycleRegistry.c == m_2.STARTED && !target.isAtLeast(m_2.STARTED)) {
            f.mChildFragmentManager.moveTo(m_2.CREATED);
            f.onStop();
            setStates(f, m_2.CREATED);
        }
        if (f.mLifecycleRegistry.c == m_2.CREATED && target == m_2.DESTROYED) {
            f.mChildFragmentManager.moveTo(m_2.DESTROYED);
            if (f.mView != null) {
                f.mViewLifecycleOwner.getLifecycle().setCurrentState(m_2.DESTROYED);
                f.onDestroyView();
                if (f.mView.getParent() instanceof ViewGroup && f.mContainerId != 0) {
                    ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                }
                f.mView = null;
                f.mViewLifecycleOwner = null;
            }
            f.onDestroy();
            f.mLifecycleRegistry.setCurrentState(m_2.DESTROYED);
        }
    }

    private static void setStates(Fragment f, m_2 state) {
        if (f.mViewLifecycleOwner != null) {
            f.mViewLifecycleOwner.getLifecycle().setCurrentState(state);
        }
        f.mLifecycleRegistry.setCurrentState(state);
        f.mChildFragmentManager.moveTo(state);
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View root = parent != null ? parent.mView : host.getWindow().getDecorView();
            container = root != null ? root.findViewById(f.mContainerId) : null;
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
        }
        f.mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        View view = f.performCreateView(container, f.mSavedFragmentState);
        if (view == null) {
            f.mViewLifecycleOwner = null;
        } else {
            f.mView = view;
            if (container != null) {
                container.addView(view);
            }
            f.mViewLifecycleOwner.getLifecycle().setCurrentState(m_2.CREATED);
            f.onViewCreated(view, f.mSavedFragmentState);
        }
        f.onActivityCreated(f.mSavedFragmentState);
        f.onViewStateRestored(f.mSavedFragmentState);
    }

    /** Each fragment's saved state under its key. */
    public Bundle saveState() {
        Bundle states = new Bundle();
        for (Fragment fragment : fragments) {
            Bundle state = new Bundle();
            // The child manager's fragments are not saved; androidx's Fragment saves them into its
            // own state.
            fragment.onSaveInstanceState(state);
            states.putBundle(key(fragment), state);
        }
        return states;
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onConfigurationChanged(newConfig);
            fragment.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }

    /** Makes the fragment of a fragment tag (class in android:name or class) and returns its view. */
    public View onCreateView(View parentView, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return null;
        }
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        // There is no IllegalArgumentException for a tag with no id, no tag and no parent with an
        // id, as androidx gives.
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment fragment;
        try {
            // A new instance is always made. androidx first reuses a fragment already added under
            // the same id or tag, and fails with Fragment.InstantiationException instead.
            fragment = (Fragment) Class.forName(className, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        fragment.mFragmentId = id;
        fragment.mTag = attrs.getAttributeValue(ANDROID_NS, "tag");
        attach(fragment);
        fragment.onInflate(context, attrs, fragment.mSavedFragmentState);
        move(fragment, state.isAtLeast(m_2.CREATED) ? state : m_2.CREATED);
        if (fragment.mView == null) {
            throw new IllegalStateException("Fragment " + className + " did not create a view.");
        }
        if (id != View.NO_ID) {
            fragment.mView.setId(id);
        }
        return fragment.mView;
    }

    /** Permission requests in flight, answered first in, first out; store is the fragment store under another name. */
    public final ArrayDeque<Object> pendingPermissionRequests = new ArrayDeque<>();
    public final MediaSessionImpl store = fragmentStore;

    /** Intent senders started, answered first in, first out; mFragmentStore is the fragment store under another name. */
    public final ArrayDeque<Object> mLaunchedFragments = new ArrayDeque<>();
    public final MediaSessionImpl mFragmentStore = fragmentStore;

    /** Whether the host has gone, so that transactions are no longer committed. */
    public boolean isStateSaved() {
        // This is true only once destroyed; androidx's isStateSaved is already true after the host
        // saves its state or stops.
        return state == m_2.DESTROYED;
    }
}
