/*
 * Shows one government-authority page as a bold plain-text header from the loaded HTML, over a
 * list of link titles that open when tapped. The page id moves from getInstance through the
 * arguments into a field in onStart, and from there into the loader id and into onCreateLoader.
 * onLoadFinished stores the links in innerList and builds the header and title list.
 * onListItemClick skips the header row and maps later rows to innerList at position - 1. The
 * context saved in onAttach is used for the loader, adapter, header and intents.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.WebViewForContent;
import com.eltanix.govuz.db.wrappers.GovAuthoritiesWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.GovAuthoritiesFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class PageFragmentGovAuthoritiesTill6 extends BaseFragment implements LoaderManager.LoaderCallbacks<GovAuthoritiesWrapper> {

    /**
     * Offset for this page type's loader ids, so page id 3 uses loader 8257.
     */
    private final int LOADER_ID = 8254;
    /**
     * Filled in onAttach and used by onCreateLoader, the adapter, the header view and the intents.
     */
    private Context context;
    /**
     * Stores the page id under "id" in the arguments; onStart reads it back.
     */
    public static Fragment getInstance(int id) {
        PageFragmentGovAuthoritiesTill6 pageFragmentGovAuthoritiesTill6 = new PageFragmentGovAuthoritiesTill6();

        Bundle arg = new Bundle();
        arg.putInt("id", id);

        pageFragmentGovAuthoritiesTill6.setArguments(arg);
        return pageFragmentGovAuthoritiesTill6;
    }


    private int id;
    private ArrayList<GovAuthoritiesWrapper.InnerWrapper> innerList;
    private ListView lv;
    @Override
    public void onStart() {
        super.onStart();
        // Assigned before initLoader, because onCreateLoader reads this field.
        id = getArguments().getInt("id");
        // No forceLoad, so an already registered loader with this id is reused and hands back its
        // last result if it has one.
        getActivity().getSupportLoaderManager().initLoader(id + LOADER_ID, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Kept for the header and the animation adapter in onLoadFinished.
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    @Override
    public Loader<GovAuthoritiesWrapper> onCreateLoader(int arg0, Bundle arg1) {
        // The bundle and loader id are ignored; the page is taken from the id field.
        return new GovAuthoritiesFragmentLoader(context, id);
    }

    @Override
    public void onLoadFinished(Loader<GovAuthoritiesWrapper> arg0, GovAuthoritiesWrapper data) {
        // Null data, or a fragment no longer added to an activity, leaves the screen unchanged.
        if (data != null && isAdded()) {
            // fromHtml reads the markup and toString keeps only its text for the header.
            String text = Html.fromHtml(data.getText()).toString();
            // Removes each <img .../> tag and nothing after it.
            text = text.replaceAll("<img[^>]*/>", "");
            innerList = data.getLinks();
            ArrayList<String> list = new ArrayList<String>();
            // Titles keep innerList order, so adapter row i stands for innerList element i.
            for (Iterator<GovAuthoritiesWrapper.InnerWrapper> it = innerList.iterator(); it.hasNext();) {
                GovAuthoritiesWrapper.InnerWrapper item = it.next();
                list.add(item.getTitle());
            }
            // Only logs under the tag myLogs; the steps below still run.
            if (context == null)
            {
                Log.d("myLogs", "Activity null");
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.simple_item, list);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // The old adapter is detached before the header check and the new adapter below.
            setListAdapter(null);
            // The header goes in only while the list has no adapter, and before setListAdapter,
            // which older Android versions require.
            if (lv.getAdapter() == null) {
                float scale = context.getResources().getDisplayMetrics().density;
                // 20 dp as pixels, rounded to nearest: density 1.5 gives 20 * 1.5 + 0.5 = 30.5,
                // cast to 30.
                int dpAsPixels = (int) (20 * scale + 0.5f);
                TextView tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.abs__ab_share_pack_holo_light);
                tv.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(text);
                lv.addHeaderView(tv);
            }
            // The list is handed to the animation adapter before that adapter is installed.
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<GovAuthoritiesWrapper> arg0) {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position 0 is the header and opens nothing; position 2 reads innerList element 1.
        if (position != 0)
        {
            GovAuthoritiesWrapper.InnerWrapper data = innerList.get(position - 1);
            if (!data.getUrl().startsWith("htt")) { // non-http links open in the in-app web view
                startActivity(new Intent(context, WebViewForContent.class).putExtra("url",
                        data.getUrl()).putExtra("title", data.getTitle()));
            } else {
                // Links starting with "htt" go to the app the system chooses for ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(data.getUrl())));
            }
        }
    };
    /**
     * Stores the activity as the context for every step above that needs one.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }
}
