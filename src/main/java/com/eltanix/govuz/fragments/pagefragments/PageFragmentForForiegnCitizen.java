/*
 * Shows one foreign-citizen page as a bold plain-text header from the loaded HTML, above a list of
 * link titles that open when tapped. The id stored by getInstance is read in onStart, which
 * registers a loader keyed by that id plus an offset and sets the list background. onCreateLoader
 * builds the loader for the same id. onLoadFinished keeps the links in innerList for
 * onListItemClick, which subtracts one for the header row. The header and loader use getActivity,
 * while the adapter and intents use the context saved in onAttach.
 */
package com.eltanix.govuz.fragments.pagefragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.WebViewForContent;
import com.eltanix.govuz.db.wrappers.ForiegnCitizenWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.ForiegnCitizenFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class PageFragmentForForiegnCitizen extends BaseFragment implements LoaderManager.LoaderCallbacks<ForiegnCitizenWrapper> {

    /**
     * Offset added to the page id for the loader id, so page id 2 uses loader 3102.
     */
    private final int LOADER_ID = 3100;
    /**
     * The activity from onAttach; the adapter and the click intents use it.
     */
    private Context context;
    /**
     * The id goes into the arguments under "id", which onStart reads back.
     */
    public static Fragment getInstance(int id) {
        PageFragmentForForiegnCitizen pageFragmentForForiegnCitizen = new PageFragmentForForiegnCitizen();

        Bundle arg = new Bundle();
        arg.putInt("id", id);

        pageFragmentForForiegnCitizen.setArguments(arg);
        return pageFragmentForForiegnCitizen;
    }


    private int id;
    private ArrayList<ForiegnCitizenWrapper.InnerWrapper> innerList;
    private ListView lv;
    @Override
    public void onStart() {
        super.onStart();
        // Must precede initLoader, which may call onCreateLoader, and onCreateLoader reads this
        // field.
        id = getArguments().getInt("id");
        // With a loader already registered under this id, initLoader reuses it, and forceLoad
        // makes it fetch again on every start.
        getActivity().getSupportLoaderManager().initLoader(id + LOADER_ID, null, this).forceLoad();
        // The background is set on every start. lv comes from onCreateView, which the fragment
        // lifecycle runs before onStart.
        lv.setBackgroundResource(R.drawable.repeatable_background);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }


    @Override
    public Loader<ForiegnCitizenWrapper> onCreateLoader(int arg0, Bundle arg1) {
        // Takes its context from getActivity, not the context field, and ignores both parameters.
        return new ForiegnCitizenFragmentLoader(getActivity(), id);
    }

    @Override
    public void onLoadFinished(Loader<ForiegnCitizenWrapper> arg0, ForiegnCitizenWrapper data) {
        // Nothing changes on a null result or once the fragment is no longer added to an activity.
        if (data != null && isAdded()) {
            // Markup is parsed by fromHtml and then flattened by toString into unstyled header
            // text.
            String text = Html.fromHtml(data.getText()).toString();
            // Removes each <img .../> tag and nothing after it.
            text = text.replaceAll("<img[^>]*/>", "");
            innerList = data.getLinks();
            ArrayList<String> list = new ArrayList<String>();
            // Titles are collected in innerList order, keeping adapter rows aligned with innerList
            // indexes.
            for (Iterator<ForiegnCitizenWrapper.InnerWrapper> it = innerList.iterator(); it.hasNext();) {
                list.add(it.next().getTitle());
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.simple_item, list);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // Detaches the old adapter before the header check and the new adapter below.
            setListAdapter(null);
            // The header is attached only while the list reports no adapter, and it is attached
            // before setListAdapter, as older Android versions require.
            if (lv.getAdapter() == null) {
                float scale = getActivity().getResources().getDisplayMetrics().density;
                // 20 dp becomes pixels with rounding: density 0.75 gives 20 * 0.75 + 0.5 = 15.5,
                // cast to 15.
                int dpAsPixels = (int) (20 * scale + 0.5f);
                TextView tv = new TextView(getActivity());
                tv.setBackgroundResource(R.drawable.abs__ab_share_pack_holo_light);
                tv.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(text);
                lv.addHeaderView(tv);
            }
            // The animation adapter needs its list before it is set as the list's adapter.
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<ForiegnCitizenWrapper> arg0) {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position 0 is the header row; link rows map to innerList at position - 1, so position 4
        // reads element 3.
        if (position != 0)
        {
            ForiegnCitizenWrapper.InnerWrapper data = innerList.get(position - 1);
            if (!data.getUrl().startsWith("htt")) { // non-http links open in the in-app web view
                startActivity(new Intent(context, WebViewForContent.class).putExtra("url",
                        data.getUrl()).putExtra("title", data.getTitle()));
            } else {
                // Links starting with "htt" open through ACTION_VIEW in whatever app the system
                // picks for the URI.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(data.getUrl())));
            }
        }
    };
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }
}
