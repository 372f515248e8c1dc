/*
 * Shows one page of government contacts as a list of titles and opens a contact screen for the
 * tapped entry. getInstance stores a page id in the arguments, and onStart copies it into the id
 * field before starting the loader, because onCreateLoader hands that field, not its own
 * parameter, to GovContactsFragmentLoader. onLoadFinished copies the results into list and builds
 * a title list in the same order for the adapter, so a row position is also an index into list.
 * onAttach keeps the activity that serves as the adapter and Intent context.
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
import com.eltanix.govuz.fragments.loaders.GovContactsFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentGovContacts extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<GovContactsWrapper>> {

    private ListView lv;
    /**
     * Page id from the arguments; it picks both the loader id and what the loader fetches.
     */
    private int id;
    private Activity activity;
    private ArrayList<GovContactsWrapper> list;
    private ArrayList<String> stringList;
    private ArrayAdapter<String> adapter;

    public static Fragment getInstance(int id) {
        PageFragmentGovContacts pageFragmentGovContacts = new PageFragmentGovContacts();
        Bundle arg = new Bundle();
        arg.putInt("id", id);
        pageFragmentGovContacts.setArguments(arg);
        return pageFragmentGovContacts;
    }

    @Override
    public void onStart() {
        // Must be set before initLoader, since onCreateLoader reads this field.
        id = getArguments().getInt("id");
        // Offsetting by the page id gives each page its own loader in the activity's shared loader
        // manager: page 3 uses 9903.
        getActivity().getSupportLoaderManager().initLoader(9900 + id, null, this);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }


    @Override
    public Loader<ArrayList<GovContactsWrapper>> onCreateLoader(int id, Bundle args) {
        return new GovContactsFragmentLoader(getActivity(), this.id);

    }

    @Override
    public void onLoadFinished(Loader<ArrayList<GovContactsWrapper>> loader, ArrayList<GovContactsWrapper> data) {

        // Null results, or results arriving after the fragment has left its activity, leave the
        // current adapter in place.
        if(data != null && isAdded()){
            list = new ArrayList<>();
            list.addAll(data);
            stringList = new ArrayList<>();
            for(GovContactsWrapper wrapper : data){
                stringList.add(wrapper.getTitle());
            }
            // Rows show titles only; their order matches list, which onListItemClick indexes by
            // position.
            adapter = new ArrayAdapter<>(activity, R.layout.simple_item, stringList);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<GovContactsWrapper>> loader) {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // list is set only by onLoadFinished, so this lookup relies on a finished load.
        GovContactsWrapper data = list.get(position);
        // The glink value is sent under the key geo.
        startActivity(new Intent(activity, ContactsActivity.class)
                .putExtra("url", data.getUrl())
                .putExtra("address", data.getAddress())
                .putExtra("tel", data.getTel())
                .putExtra("geo", data.getGlink()));
    }
}
