/*
 * Shows one citizen page as a bold text header, made from the loaded item's HTML, followed by the
 * titles of its links, and opens the tapped link. The page id travels from getInstance through the
 * fragment arguments into a field in onStart. That field is then read by onCreateLoader, and it is
 * also offset to form the loader id. onLoadFinished turns the result into a header and a title
 * list and keeps the link objects in innerList. onListItemClick maps a row back to its link,
 * allowing for the header row.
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
import com.eltanix.govuz.db.wrappers.CitizenWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.ForCitizenFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class PageFragmentForCitizen extends BaseFragment implements LoaderManager.LoaderCallbacks<CitizenWrapper> {

    /**
     * Offset for this page type's loader ids, so page id 7 uses loader 2007 on the activity's
     * LoaderManager.
     */
    private final int LOADER_ID = 2000;
    /**
     * Set in onAttach and used for the loader, the adapter, the header view and the intents.
     */
    private Context context;
    /**
     * Stores the page id under "id" in the arguments so it survives the system re-creating the
     * fragment.
     */
    public static Fragment getInstance(int id) {
        PageFragmentForCitizen pageFragmentForCitizen = new PageFragmentForCitizen();

        Bundle arg = new Bundle();
        arg.putInt("id", id);

        pageFragmentForCitizen.setArguments(arg);
        return pageFragmentForCitizen;
    }


    private int id;
    private ArrayList<CitizenWrapper.InnerWrapper> innerList;
    private ListView lv;
    @Override
    public void onStart() {
        super.onStart();
        // Assigned before initLoader because onCreateLoader reads this field.
        id = getArguments().getInt("id");
        // forceLoad makes a reused loader fetch again on each start rather than only handing back
        // its earlier result.
        getActivity().getSupportLoaderManager().initLoader(id + LOADER_ID, null, this).forceLoad();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Stored for onLoadFinished, which adds the header to it and gives it to the animation
        // adapter.
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    @Override
    public Loader<CitizenWrapper> onCreateLoader(int arg0, Bundle arg1) {
        // The bundle and loader id are ignored; the page comes from the id field.
        return new ForCitizenFragmentLoader(context, id);
    }

    @Override
    public void onLoadFinished(Loader<CitizenWrapper> arg0, CitizenWrapper data) {
        // A null result or a detached fragment leaves the list as it was.
        if (data != null && isAdded()) {
            // Plain text for the header: fromHtml parses the markup and toString discards the
            // spans.
            String text = Html.fromHtml(data.getText()).toString();
            // Removes each <img .../> tag and nothing after it.
            text = text.replaceAll("<img[^>]*/>", "");
            innerList = data.getLinks();
            ArrayList<String> list = new ArrayList<String>();
            // Titles keep innerList order, so row i of the adapter corresponds to innerList
            // element i.
            for (Iterator<CitizenWrapper.InnerWrapper> it = innerList.iterator(); it.hasNext();) {
                list.add(it.next().getTitle());
            }
            // Only writes a debug line under the tag myLogs; the steps below still run.
            if (context == null)
            {
                Log.d("myLogs", "Activity null");
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.simple_item, list);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // Detaches the previous adapter before the header check and the new adapter below.
            setListAdapter(null);
            // The header is added before any new adapter is set, since older Android versions
            // reject a header added after setAdapter.
            if (lv.getAdapter() == null) {
                float scale = context.getResources().getDisplayMetrics().density;
                // 20 dp in pixels, rounded: density 3 gives 20 * 3 + 0.5 = 60.5, cast to 60.
                int dpAsPixels = (int) (20 * scale + 0.5f);
                TextView tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.abs__ab_share_pack_holo_light);
                tv.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(text);
                lv.addHeaderView(tv);
            }
            // The list is registered with the animation adapter before the adapter is installed.
            alphaInAnimationAdapter.setAbsListView(lv);
            setListAdapter(alphaInAnimationAdapter);
            setPosition();
        }
    }

    @Override
    public void onLoaderReset(Loader<CitizenWrapper> arg0) {

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Row 0 is the header and has no link, so positions are shifted by one: position 1 reads
        // innerList element 0.
        if (position != 0)
        {
            CitizenWrapper.InnerWrapper data = innerList.get(position - 1);
            if (!data.getUrl().startsWith("htt")) { // non-http links open in the in-app web view
                startActivity(new Intent(context, WebViewForContent.class).putExtra("url",
                        data.getUrl()).putExtra("title", data.getTitle()));
            } else {
                // Links beginning with "htt" open through ACTION_VIEW in an app chosen by the
                // system.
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
