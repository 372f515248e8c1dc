/*
 * Shows a grid of gallery photos that are loaded in the background. onCreateView sets up the grid
 * and onStart registers the loader with the activity's LoaderManager. onLoadFinished then wraps
 * the loaded list in a GalleryAdapter and a fade-in adapter and attaches the result to the grid.
 */
package com.eltanix.govuz.fragments;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;
import com.eltanix.govuz.fragments.adapters.GalleryAdapter;
import com.eltanix.govuz.fragments.loaders.PhotoGalleryFragmentLoader;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;

public class PhotoGallery extends Fragment implements LoaderManager.LoaderCallbacks<ArrayList<PhotoGalleryWrapper>>{
	
	private GridView gView;
	/**
	 * This id shares the activity's LoaderManager with other fragments, so it must stay distinct
	 * from their loader ids.
	 */
	private int PHOTO_GALLERY_LOADER_ID = 2560;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.photo_grid, null);
		gView = (GridView) v.findViewById(R.id.gridViewPhotoGallery);
		// An empty StateListDrawable has no states, so the grid draws no highlight on pressed or
		// selected cells.
		gView.setSelector(new StateListDrawable());
		gView.setBackgroundResource(R.drawable.repeatable_background);
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// No forceLoad is called here, so on a repeated start an already registered loader is
		// reused and delivers whatever result it already holds.
		getActivity().getSupportLoaderManager().initLoader(
				PHOTO_GALLERY_LOADER_ID, null, this);
	}

	@Override
	public Loader<ArrayList<PhotoGalleryWrapper>> onCreateLoader(int id, Bundle args) {
		return new PhotoGalleryFragmentLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<PhotoGalleryWrapper>> loader,
			ArrayList<PhotoGalleryWrapper> data) {
		 // A null result is ignored, which leaves the grid with whatever adapter it already had,
		 // or none.
		 if(data != null) {
			 AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					 new GalleryAdapter(getActivity(), data));
			 alphaInAnimationAdapter.setAbsListView(gView);
			 gView.setAdapter(alphaInAnimationAdapter);
		 }
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<PhotoGalleryWrapper>> arg0) {
	}

}
