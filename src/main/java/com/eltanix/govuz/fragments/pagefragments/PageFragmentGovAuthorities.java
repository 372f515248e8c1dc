/*
 * Lists government authorities by title and opens a contacts screen for the tapped one. onStart
 * reads the id stored by getInstance and registers a loader under that id plus 9879, and
 * onCreateLoader builds the loader from the same field. onLoadFinished keeps the loaded entries in
 * list and shows their titles in the same order. Because the list has no header, onListItemClick
 * uses the row position directly as an index into list.
 */
package com.eltanix.govuz.fragments.pagefragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.ContactsActivity;
import com.eltanix.govuz.db.wrappers.GovContactsWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.GovAuthoritiesFragmentLoader2;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentGovAuthorities extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<GovContactsWrapper>> {

    /**
     * Saved in onAttach; used for the adapter and the contacts intent.
     */
    private Activity activity;
    /**
     * Puts the id in the arguments under "id" for onStart to read.
     */
    public static Fragment getInstance(int id) {
        PageFragmentGovAuthorities pageFragmentGovAuthorities = new PageFragmentGovAuthorities();
        Bundle arg = new Bundle();
        arg.putInt("id", id);
        pageFragmentGovAuthorities.setArguments(arg);
        return pageFragmentGovAuthorities;
    }

    /**
     * Adapter rows mirror list: entry i is shown with title stringList element i.
     */
    private int id;
    private ListView lv;
    private ArrayList<GovContactsWrapper> list;
    private ArrayList<String> stringList;
    private ArrayAdapter<String> adapter;


    @Override
    public void onStart() {
        // Set before initLoader, since onCreateLoader reads this field.
        id = getArguments().getInt("id");
        // Loader id is the page id plus 9879, for example 9880 for page 1. Without forceLoad,
        // initLoader reuses a loader already registered under this id and redelivers its last
        // result if it has one.
        getActivity().getSupportLoaderManager().initLoader(id + 9879, null, this);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    @Override
    public Loader<ArrayList<GovContactsWrapper>> onCreateLoader(int arg0, Bundle arg1) {
        // Both parameters are ignored; the page comes from the id field.
        return new GovAuthoritiesFragmentLoader2(getActivity(), id);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<GovContactsWrapper>> arg0,
                               ArrayList<GovContactsWrapper> data) {
        // A null result or a fragment no longer added to an activity leaves the current list in
        // place.
        if (data != null && isAdded()) {
            // A fresh copy of the result, so onListItemClick indexes the same entries that the
            // adapter shows.
            list = new ArrayList<GovContactsWrapper>();
            list.addAll(data);
            stringList = new ArrayList<String>();
            for (GovContactsWrapper entry : data) {
                stringList.add(entry.getTitle());
            }
            adapter = new ArrayAdapter<String>(activity,
                    R.layout.simple_item, stringList);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // The animation adapter gets the list it animates before it is installed.
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<GovContactsWrapper>> arg0) {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row position is the index into list, since this list has no header row.
        GovContactsWrapper data = list.get(position);
        // Passes the entry's url, address, tel and glink values as extras named url, address, tel
        // and geo.
        startActivity(new Intent(activity, ContactsActivity.class).putExtra("url", data.getUrl()).putExtra("address", data.getAddress())
            .putExtra("tel", data.getTel()).putExtra("geo", data.getGlink()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
