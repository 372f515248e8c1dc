package com.eltanix.govuz.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.eltanix.govuz.db.wrappers.SocialWrapper;
import com.eltanix.govuz.fragments.adapters.SocialAdapter;
import com.eltanix.govuz.fragments.loaders.SocialFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

/**
 * The social networks; a tap opens the network's page.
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
		if (data != null) {
			list = data.getList();
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					new SocialAdapter(getActivity(), list));
			alphaInAnimationAdapter.setAbsListView(getListView());
			setListAdapter(alphaInAnimationAdapter);
			setPosition();
		}
	}

	@Override
	public void onLoaderReset(Loader<SocialWrapper> loader) {
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getUrl())));
	}
}
