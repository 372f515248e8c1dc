/*
 * Loads a list of videos in the background, shows it with a fade-in animation and opens
 * VideoPlayer for a tapped item. The loaded list is kept in a field so the click handler can read
 * the tapped video's URL and pass it on as the url extra.
 */
package com.eltanix.govuz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.eltanix.govuz.activities.VideoPlayer;
import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;
import com.eltanix.govuz.fragments.adapters.VideoAdapter;
import com.eltanix.govuz.fragments.loaders.VideoGalleryFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class VideoGallery extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<VideoGalleryWrapper>> {

	private int VIDEO_GALLERY_LOADER_ID = 1560;
	/**
	 * Set only in onLoadFinished and indexed by click position, which matches because the adapter
	 * is built from the same list.
	 */
	private ArrayList<VideoGalleryWrapper> list;

	@Override
	public void onStart() {
		super.onStart();
		// The loader is forced to load on every start through the activity-wide LoaderManager, so
		// this id must not clash with the ids of other fragments.
		getActivity().getSupportLoaderManager()
				.initLoader(VIDEO_GALLERY_LOADER_ID, null, this).forceLoad();
	}

	@Override
	public Loader<ArrayList<VideoGalleryWrapper>> onCreateLoader(int id,
			Bundle args) {
		return new VideoGalleryFragmentLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<VideoGalleryWrapper>> loader,
			ArrayList<VideoGalleryWrapper> data) {
		if (data != null && isAdded()) {
			list = data;
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					new VideoAdapter(getActivity(), data));
			alphaInAnimationAdapter.setAbsListView(getListView());
			setListAdapter(alphaInAnimationAdapter);
			setPosition();
		}
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<VideoGalleryWrapper>> loader) {

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(getActivity(), VideoPlayer.class).putExtra(
				"url", list.get(position).getUrl()));
	}

}
