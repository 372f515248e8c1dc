/*
 * Lists registration entries by title and opens the tapped entry's content in WebViewForContent.
 * The page uses one fixed loader id, 1010, on the activity's loader manager, and
 * RegisterGovFragmentLoader is built with the activity saved in onAttach. onLoadFinished copies
 * the delivered data into list and builds the titles in the same order, so a tapped row's position
 * indexes list. Each click sends the entry's title and its content to the web view screen.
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
import com.eltanix.govuz.activities.WebViewForContent;
import com.eltanix.govuz.db.wrappers.TitleContent;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.RegisterGovFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentGovRegister extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<TitleContent>>{
    private Activity activity;
    private ArrayList<TitleContent> list;
    private ListView lv;

    /**
     * The bundle stays empty; this page takes no parameters.
     */
    public static Fragment getInstance() {
        PageFragmentGovRegister pageFragmentGovRegister = new PageFragmentGovRegister();
        Bundle arg = new Bundle();
        pageFragmentGovRegister.setArguments(arg);
        return pageFragmentGovRegister;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a fixed id, every instance in one activity shares this loader; initLoader reuses an
        // existing one and calls onCreateLoader only when none exists.
        getActivity().getSupportLoaderManager().initLoader(1010, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    @Override
    public Loader<ArrayList<TitleContent>> onCreateLoader(int id, Bundle args) {
        return new RegisterGovFragmentLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<TitleContent>> loader, ArrayList<TitleContent> data) {
        // Null data or a detached fragment leaves the shown list unchanged.
        if(data != null && isAdded()){
            list = new ArrayList<>();
            list.addAll(data);
            ArrayList<String> stringList = new ArrayList<>();
            // One title per entry, in list order, so row positions match list indexes.
            for(TitleContent temp : list){
                stringList.add(temp.getTitle());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_item, stringList);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // The fade-in wrapper is given the list view before it is installed as the adapter.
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

        // getContent is sent under the key url.
        startActivity(new Intent(activity, WebViewForContent.class)
        .putExtra("title", list.get(position).getTitle())
        .putExtra("url", list.get(position).getContent()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
