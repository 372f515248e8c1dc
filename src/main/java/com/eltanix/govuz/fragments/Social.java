package com.eltanix.govuz.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltanix.govuz.db.wrappers.SocialWrapper;
import com.eltanix.govuz.fragments.adapters.SocialAdapter;
import com.eltanix.govuz.fragments.loaders.SocialFragmentLoader;
import com.eltanix.govuz.util.downloader.ImageLoader;
import com.eltanix.govuz.util.downloader.LoaderFromSD;
import com.eltanix.govuz.util.downloader.LoaderFromWeb;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

/**
 * The social networks under the feed's shared picture; a tap on a row opens the network's page.
 */
public class Social extends BaseFragment implements LoaderManager.LoaderCallbacks<SocialWrapper> {

	/**
	 * Shares the activity's loader manager, so it must stay distinct from the other pages' ids.
	 */
	private final int SOCIAL_LOADER_ID = 4000;
	private ArrayList<SocialWrapper.InnerWrapper> list;

	@Override
	public void onStart() {
		super.onStart();
		getActivity().getSupportLoaderManager().initLoader(SOCIAL_LOADER_ID, null, this);
	}

	@Override
	public Loader<SocialWrapper> onCreateLoader(int id, Bundle args) {
		return new SocialFragmentLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<SocialWrapper> loader, SocialWrapper data) {
		if (data != null && isAdded()) {
			list = data.getList();
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					new SocialAdapter(getActivity(), list));
			ListView lv = getListView();
			// Headers go in while the list has no adapter, as older Android versions require.
			setListAdapter(null);
			String url = data.getImage();
			if (lv.getHeaderViewsCount() == 0 && url != null && url.length() > 0) {
				ImageView img = new ImageView(getActivity());
				img.setAdjustViewBounds(true);
				lv.addHeaderView(img, null, false);
				if (ImageLoader.isCached(url))
					new LoaderFromSD(getActivity()).execute(img, url);
				else
					new LoaderFromWeb(getActivity()).execute(img, url);
			}
			alphaInAnimationAdapter.setAbsListView(lv);
			setListAdapter(alphaInAnimationAdapter);
			setPosition();
		}
	}

	@Override
	public void onLoaderReset(Loader<SocialWrapper> loader) {
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The header row, when there is one, comes before the links.
		int row = position - l.getHeaderViewsCount();
		if (row >= 0)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(row).getUrl())));
	}
}
