/*
 * Lists document sections by title and opens RegisterDocsActivity for the tapped one. A fixed
 * loader id, 7551, on the activity's loader manager supplies DocsWrapper items from
 * RegisterFragmentLoaderDocs. onLoadFinished keeps the delivered list as docsList and derives a
 * title list in the same order for the adapter, so onListItemClick can look up the entry by row
 * position. The click passes the entry's id as sectionsId together with its title.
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
import com.eltanix.govuz.activities.RegisterDocsActivity;
import com.eltanix.govuz.db.wrappers.docs.DocsWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.RegisterFragmentLoaderDocs;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentRegisterDocs extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<DocsWrapper>> {

    private Activity activity;
    private ArrayAdapter<String> aAdapter;
    private ArrayList<String> stringList;
    private ArrayList<DocsWrapper> docsList;
    private ListView lv;

    public static Fragment getInstance() {
        PageFragmentRegisterDocs pageFragmentRegisterDocs = new PageFragmentRegisterDocs();
        Bundle arg = new Bundle();
        pageFragmentRegisterDocs.setArguments(arg);
        return pageFragmentRegisterDocs;
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses an existing loader with this id in the activity and calls
        // onCreateLoader only when there is none.
        getActivity().getSupportLoaderManager().initLoader(7551, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);

        return v;
    }


    @Override
    public Loader<ArrayList<DocsWrapper>> onCreateLoader(int id, Bundle args) {
        return new RegisterFragmentLoaderDocs(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<DocsWrapper>> loader, ArrayList<DocsWrapper> data) {

        // Null results, or results after the fragment is detached, leave the list unchanged.
        if(data != null && isAdded()){

            // Keeps the delivered list object itself rather than copying it into a new list.
            docsList = data;

            stringList = new ArrayList<>();
            // One title per entry, in data order, so row positions match docsList indexes.
            for(DocsWrapper wrapper : data){
                stringList.add(wrapper.getTitle());
            }
            // activity comes from onAttach; isAdded above ensures the fragment is attached at this
            // point.
            aAdapter = new ArrayAdapter<>(activity, R.layout.simple_item, stringList);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(aAdapter);
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();

        }

    }

    @Override
    public void onLoaderReset(Loader<ArrayList<DocsWrapper>> loader) {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // docsList is set only by onLoadFinished, so a click relies on a finished load.
        String docsId = docsList.get(position).getId();
        startActivity(new Intent(getActivity(), RegisterDocsActivity.class)
                .putExtra("sectionsId", docsId)
                .putExtra("title", docsList.get(position).getTitle()));
    }
}
