package com.melvodor.nakamap.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The terms of use laid over the group list until the user accepts them; accepting is remembered
 * in the session and uncovers the list.
 */
public final class TermsOfUseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.getId("layout", "nakamap_terms_of_use_fragment"), container, false);
        view.findViewById(ResourceIds.getId("id", "nakamap_terms_of_use_accept")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Same session key the invitation's terms dialog reads, so accepting here also counts
        // there.
        SessionStore.put("hasAcceptedTermsOfUse", Boolean.TRUE);
        // Hides the overlay container in the activity, not just this fragment's view.
        getActivity().findViewById(ResourceIds.getId("id", "nakamap_sdk_terms_of_use")).setVisibility(View.GONE);
        // commit() is asynchronous, so the fragment goes on a later pass of the main thread.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
