package fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.s;

import java.util.UUID;

/** Stand-in for fragment's Fragment as results reach it; by default it ignores them. */
public class Fragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final String mWho = UUID.randomUUID().toString();
    public Bundle mArguments;
    public boolean mCalled;
    public View mView;
    public final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry((s) this::getLifecycle);
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public FragmentActivity mHost;
    public FragmentManager mFragmentManager;
    public FragmentManager mChildFragmentManager;
    public int mFragmentId;
    public int mContainerId;
    public String mTag;
    public Bundle mSavedFragmentState;

    public LifecycleRegistry getLifecycle() {
        return mLifecycleRegistry;
    }

    public void setArguments(Bundle args) {
        // There is no check here. androidx throws IllegalStateException when the fragment is added
        // and its manager's state is already saved.
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public FragmentActivity getActivity() {
        return mHost;
    }

    public FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public Context requireContext() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public View getView() {
        return mView;
    }

    public View requireView() {
        if (mView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return mView;
    }

    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return mChildFragmentManager;
    }

    public FragmentViewLifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    /** An inflater whose fragment tags become this fragment's children. */
    public LayoutInflater getLayoutInflater() {
        // A new inflater is made on each call; androidx's Fragment keeps the one it made.
        LayoutInflater inflater = LayoutInflater.from(requireContext()).cloneInContext(requireContext());
        inflater.setFactory2(getChildFragmentManager().factory);
        return inflater;
    }

    /** Makes the view; the manager then puts it into the container. */
    public View performCreateView(ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(getLayoutInflater(), container, savedInstanceState);
    }

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    }

    /** Told the result of a permission request this fragment made. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
