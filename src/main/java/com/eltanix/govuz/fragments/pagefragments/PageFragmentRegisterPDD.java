/*
 * Lists TitleContent entries by title from RegisterFragmentLoaderPDD and opens RegisterPDDActivity
 * with the tapped entry's title and text. list is created in onCreateView and refilled in place by
 * each delivery on the fixed loader id 9820. Titles are built in list order, so a row position
 * indexes list directly. The activity saved in onAttach serves as both the adapter context and the
 * Intent context.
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
import com.eltanix.govuz.activities.RegisterPDDActivity;
import com.eltanix.govuz.db.wrappers.TitleContent;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.RegisterFragmentLoaderPDD;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentRegisterPDD extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<TitleContent>>{
    private Activity activity;
    private ArrayList<TitleContent> list;
    private ListView lv;

    public static Fragment getInstance() {
        PageFragmentRegisterPDD pageFragmentRegisterPDD = new PageFragmentRegisterPDD();
        Bundle arg = new Bundle();
        pageFragmentRegisterPDD.setArguments(arg);
        return pageFragmentRegisterPDD;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fixed id means every instance in one activity shares this loader; onCreateLoader runs
        // only when none exists yet.
        getActivity().getSupportLoaderManager().initLoader(9820, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        // Created with the view so onLoadFinished can clear and refill it instead of building a
        // new list.
        list = new ArrayList<>();
        return v;
    }

    @Override
    public Loader<ArrayList<TitleContent>> onCreateLoader(int id, Bundle args) {
        return new RegisterFragmentLoaderPDD(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<TitleContent>> loader, ArrayList<TitleContent> data) {
        // Null data or a delivery after the fragment is detached leaves the list as it was.
        if(data != null && isAdded()){
            // the loader redelivers its data on every start
            list.clear();
            list.addAll(data);
            ArrayList<String> stringList = new ArrayList<>();
            for(TitleContent temp : list){
                stringList.add(temp.getTitle());
            }
            // One row per title, matching list order.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_item, stringList);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<TitleContent>> loader) {

    }



    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // The content is sent under the key text.
        startActivity(new Intent(activity, RegisterPDDActivity.class)
                .putExtra("title", list.get(position).getTitle())
                .putExtra("text", list.get(position).getContent()));

    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }
}
