/*
 * Defers a fragment's content load until its view exists and it is marked visible through
 * setUserVisibleHint or onHiddenChanged. onCreateView inflates getLayoutId, calls initView and
 * then tries the load, and each later visibility change tries again. onLazyLoad runs once per
 * created view.
 */
package com.quabevik.libmarsview.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyLoadFragment extends BaseFragment{
    private boolean isViewCreated;
    private boolean isFirstLoad = true;
    private boolean isVisible;
    private boolean reloadPending = false;

    protected String tag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The simple class name tags log output and is set before onArgumentsReceived, which runs
        // only for a non-empty arguments bundle.
        tag = this.getClass().getSimpleName();
        Log.d(tag, "oncreate");
        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            onArgumentsReceived(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d(tag, "oncreateView");
        // Reset for every new view, so a re-created view gets its own lazy load.
        isFirstLoad = true;
        int resID = getLayoutId();
        // A layout id of zero or below throws IllegalArgumentException instead of returning a
        // view.
        if (resID > 0) {
            View rootView = inflater.inflate(resID,null);
            initView(rootView);
            isViewCreated = true;
            tryLazyLoad();
            return rootView;
        } else {
            throw new IllegalArgumentException("layout is not a inflate");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so visibility changes cannot trigger a load while no view exists.
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isVisible = true;
        tryLazyLoad();
    }

    protected void onInvisible() {
        isVisible = false;
    }

    protected void tryLazyLoad() {
        // Example: a fragment made visible before its view exists only records isVisible; the call
        // from onCreateView then finds all three conditions met and loads. The flags are cleared
        // before onLazyLoad, so a call made during that load does not load again.
        if (isViewCreated() && isFragmentVisible() && (reloadPending || isFirstLoad())) {
            reloadPending = false;
            isFirstLoad = false;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    public void onArgumentsReceived(Bundle bundle) {

    }

    public abstract int getLayoutId();

    public boolean isViewCreated() {
        return isViewCreated;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isVisible;
    }

    protected <T extends View> T findView(int id) {
        return (T) getView().findViewById(id);
    }

    protected void initView(View rootView) {

    }
}
