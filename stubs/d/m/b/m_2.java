// Stands in for androidx.fragment.app.Fragment (obfuscated d.m.b.m_2); extends DialogFragment, a plain Fragment when added to a container, so that d.m.b.l_2 can extend it, as in the original hierarchy.
package d.m.b;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import d.p.n;

public class m_2 extends DialogFragment implements n {

    /** getArguments() */
    public Bundle s_2;

    /** getView() */
    public View S;

    /** isHidden() */
    public boolean L;

    /** getViewLifecycleOwner(), while the view exists. */
    public v0 c0;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        s_2 = args;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        L = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onAttach(Context context) {
        N(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Q(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        S = T(inflater, container, savedInstanceState);
        return S;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        c0 = new v0(getViewLifecycleOwner());
        l0(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        j0();
    }

    @Override
    public void onResume() {
        h0();
    }

    @Override
    public void onPause() {
        c0();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        i0(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        S = null;
        c0 = null;
    }

    @Override
    public void onDestroy() {
        U();
    }

    @Override
    public void onDetach() {
        W();
    }

    /** onAttach(context) */
    public void N(Context context) {
        super.onAttach(context);
    }

    /** onCreate(savedInstanceState) */
    public void Q(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** onCreateView(inflater, container, savedInstanceState) */
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated(view, savedInstanceState) */
    public void l0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** onStart() */
    public void j0() {
        super.onStart();
    }

    /** onResume() */
    public void h0() {
        super.onResume();
    }

    /** onPause() */
    public void c0() {
        super.onPause();
    }

    /** onSaveInstanceState(outState) */
    public void i0(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /** onDestroy() */
    public void U() {
        super.onDestroy();
    }

    /** onDetach() */
    public void W() {
        super.onDetach();
    }

    /** getActivity() */
    public p h() {
        return (p) getActivity();
    }

    /** getContext() */
    public Context k() {
        return getContext();
    }

    /** getChildFragmentManager() */
    public b0 j() {
        return new b0(getChildFragmentManager());
    }

    /** getResources() */
    public Resources A() {
        return getResources();
    }

    /** getString(resId) */
    public String E(int resId) {
        return getString(resId);
    }

    /** isAdded() */
    public boolean G() {
        return isAdded();
    }

    /** getDefaultViewModelProviderFactory() */
    public ViewModelProvider.Factory l() {
        return getDefaultViewModelProviderFactory();
    }

    /** setArguments(args) */
    public void z0(Bundle args) {
        setArguments(args);
    }

    /** startActivity(intent) */
    public void G0(Intent intent) {
        startActivity(intent);
    }
}
