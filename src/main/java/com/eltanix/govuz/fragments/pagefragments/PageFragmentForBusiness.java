/*
 * Shows one business page as a bold text header, built from the loaded item's HTML, above a list
 * of that item's link titles, and opens the link whose title is tapped. getInstance stores the
 * page id in the fragment arguments. onStart reads the id back into a field and starts a loader
 * keyed by that id plus a fixed offset, and onCreateLoader builds the loader from the same field.
 * onLoadFinished fills the list and keeps the link objects in innerList so that onListItemClick
 * can map a tapped row back to its link.
 */
package com.eltanix.govuz.fragments.pagefragments;

import android.app.Activity;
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
import com.eltanix.govuz.db.wrappers.CitizenWrapper;
import com.eltanix.govuz.fragments.BaseFragment;
import com.eltanix.govuz.fragments.loaders.ForBusinessFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class PageFragmentForBusiness extends BaseFragment implements LoaderManager.LoaderCallbacks<CitizenWrapper> {

    /**
     * Added to the page id to form the loader id, so page id 5 gives loader id 3200 + 5 = 3205.
     * Loaders sit on the activity's LoaderManager, so this sum must differ from the ids of every
     * other loader registered there.
     */
    private final int LOADER_ID = 3200;
    private Activity activity;
    /**
     * Puts the id in the arguments under "id", where onStart reads it. Arguments stay with the
     * fragment when the system re-creates it.
     */
    public static Fragment getInstance(int id) {
        PageFragmentForBusiness pageFragmentForBusiness = new PageFragmentForBusiness();

        Bundle arg = new Bundle();
        arg.putInt("id", id);

        pageFragmentForBusiness.setArguments(arg);
        return pageFragmentForBusiness;
    }


    private int id;
    private ArrayList<CitizenWrapper.InnerWrapper> innerList;
    private ListView lv;
    @Override
    public void onStart() {
        super.onStart();
        // The field must be set before initLoader, because onCreateLoader reads the field, not the
        // arguments.
        id = getArguments().getInt("id");
        // initLoader hands back the existing loader when one with this id is already registered,
        // so forceLoad starts a fresh load on every start and onLoadFinished runs again.
        getActivity().getSupportLoaderManager().initLoader(id + LOADER_ID, null, this).forceLoad();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so that onLoadFinished can attach the header and give the list to the animation
        // adapter.
        lv = (ListView) v.findViewById(android.R.id.list);
        return v;
    }

    /**
     * Both parameters are ignored; the page id comes from the field set in onStart.
     */
    @Override
    public Loader<CitizenWrapper> onCreateLoader(int arg0, Bundle arg1) {
        return new ForBusinessFragmentLoader(activity, id);
    }

    @Override
    public void onLoadFinished(Loader<CitizenWrapper> arg0, CitizenWrapper data) {
        // isAdded skips results that arrive after the fragment has left its activity.
        if (data != null && isAdded()) {
            // fromHtml turns the markup into styled text, and toString drops the styling, leaving
            // plain text for the header.
            String text = Html.fromHtml(data.getText()).toString();
            // Removes each <img .../> tag and nothing after it.
            text = text.replaceAll("<img[^>]*/>", "");
            innerList = data.getLinks();
            // Titles are added in innerList order, so adapter row i is innerList element i.
            ArrayList<String> list = new ArrayList<String>();
            for (Iterator<CitizenWrapper.InnerWrapper> it = innerList.iterator(); it.hasNext();) {
                list.add(it.next().getTitle());
            }
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                    R.layout.simple_item, list);
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
            // The header is built only while the list has no adapter, and it is added before
            // setListAdapter below. Older Android versions throw if a header is added after an
            // adapter has been set.
            if (lv.getAdapter() == null) {
                float scale = activity.getResources().getDisplayMetrics().density;
                // Converts 20 dp to pixels, rounded to the nearest whole pixel. At density 1.5, 20
                // * 1.5 + 0.5 = 30.5, which casts to 30; at density 2, 40.5 becomes 40.
                int dpAsPixels = (int) (20 * scale + 0.5f);
                TextView tv = new TextView(activity);
                tv.setBackgroundResource(R.drawable.abs__ab_share_pack_holo_light);
                tv.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setText(text);
                lv.addHeaderView(tv);
            }
            // The animation adapter is given the list it animates before it becomes that list's
            // adapter.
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
        // Position 0 is the header, so it opens nothing, and link rows are shifted by one:
        // position 3 reads innerList element 2.
        if (position != 0)
        {
            CitizenWrapper.InnerWrapper data = innerList.get(position - 1);
            if (!data.getUrl().startsWith("htt")) { // non-http links open in the in-app web view
                startActivity(new Intent(activity, WebViewForContent.class).putExtra("url",
                        data.getUrl()).putExtra("title", data.getTitle()));
            } else {
                // URLs starting with "htt", such as http and https, go to whichever app handles
                // ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(data.getUrl())));
            }
        }
    };
    /**
     * The attached activity is kept as the context for the loader, adapter, header and intents
     * above.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
