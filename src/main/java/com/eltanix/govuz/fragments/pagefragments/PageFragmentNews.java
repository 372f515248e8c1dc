/*
 * Shows a page of news items and opens a tapped item's content in WebViewForContent. Each onStart
 * creates a fresh list, reads the page id and forces a load from TodayNewsFragmentLoader on loader
 * id 55 plus that id, so results are fetched again whenever the page starts. onLoadFinished
 * refills list with the delivered items in order, so onListItemClick can find an item by row
 * position. Before opening, page 0 turns line breaks into HTML breaks and other pages drop
 * self-closing image tags.
 */
package com.eltanix.govuz.fragments.pagefragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.WebViewForContent;
import com.eltanix.govuz.db.wrappers.NewsWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.adapters.NewsAdapter;
import com.eltanix.govuz.fragments.loaders.TodayNewsFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PageFragmentNews extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<NewsWrapper>> {

    private ListView lv;
    private NewsAdapter nAdapter;
    private ArrayList<NewsWrapper> list;
    private int id;


    public static Fragment getInstance(int id) {
        PageFragmentNews pageFragmentNews = new PageFragmentNews();
        Bundle arg = new Bundle();
        arg.putInt("id", id);
        pageFragmentNews.setArguments(arg);
        return pageFragmentNews;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        // A transparent cache hint and an empty StateListDrawable selector mean rows get no
        // pressed or focused highlight.
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setSelector(new StateListDrawable());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh list each start; onLoadFinished fills it.
        list = new ArrayList<>();
        nAdapter = new NewsAdapter(getActivity(), list);
        id = getArguments().getInt("id");
        setEmptyText(getString(R.string.empty_list));
        // forceLoad starts a new load even when initLoader reused a loader that already had
        // results; page 2 uses loader 57.
        getActivity().getSupportLoaderManager().initLoader(55 + id, null, this).forceLoad();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // this.id is the page id; the parameter id is the row id and is not used.
        switch (this.id){
            case 0:
                startActivity(new Intent(getActivity(), WebViewForContent.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("url", list.get(position).getContent().replaceAll("\n", "<br/>")));
                break;
            default:
                startActivity(new Intent(getActivity(), WebViewForContent.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("url", list.get(position).getContent().replaceAll("<img[^>]*/>", "")));
                break;
        }
    }

    @Override
    public Loader<ArrayList<NewsWrapper>> onCreateLoader(int id, Bundle args) {
        return new TodayNewsFragmentLoader(getActivity(), this.id);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<NewsWrapper>> loader, ArrayList<NewsWrapper> data) {

        if (data != null && isAdded()) {
            // Cleared and refilled so the same list object created in onStart is kept.
            list.clear();
            list.addAll(data);
            // The adapter shows the delivered data; list holds the same items in the same order
            // for click lookups.
            AlphaInAnimationAdapter adapter = new AlphaInAnimationAdapter(new NewsAdapter(getActivity(), data));
            adapter.setAbsListView(lv);
            setListAdapter(adapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<NewsWrapper>> loader) {

    }
}
