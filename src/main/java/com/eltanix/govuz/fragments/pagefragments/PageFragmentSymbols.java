/*
 * Shows one symbol page: an image, a block of text and an underlined link, all filled from a
 * SymbolsWrapper. onStart reads the page id and forces a load on loader id 1000 plus that id, and
 * onCreateLoader passes the id field to SymbolsFragmentLoader. The page id then selects behaviour
 * in onLoadFinished: page 2 parses its text as HTML, hides the image and opens the link in
 * DownloaderActivity, while other pages show the text as it is and open the link in DetailWebView.
 * Pages 0 and 1 get fixed drawables, and any other id keeps whatever image the layout sets.
 */
package com.eltanix.govuz.fragments.pagefragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.DetailWebView;
import com.eltanix.govuz.activities.DownloaderActivity;
import com.eltanix.govuz.db.wrappers.SymbolsWrapper;
import com.eltanix.govuz.fragments.loaders.SymbolsFragmentLoader;

public class PageFragmentSymbols extends Fragment implements LoaderManager.LoaderCallbacks<SymbolsWrapper>{

    private TextView tvLink, tvText;
    private ImageView img;
    /**
     * Base loader id; the page id is added to it so each page gets its own loader.
     */
    private final int LOADER_ID = 1000;
    private int id;

    public static Fragment getInstance(int id) {
        PageFragmentSymbols pageFragmentSymbols = new PageFragmentSymbols();
        Bundle arg = new Bundle();
        arg.putInt("id", id);
        pageFragmentSymbols.setArguments(arg);
        return pageFragmentSymbols;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The three views are looked up once here and filled later by onLoadFinished.
        View v = inflater.inflate(R.layout.symbols_tab, null);
        tvLink = (TextView) v.findViewById(R.id.textViewLink);
        tvText = (TextView) v.findViewById(R.id.textViewText);
        img = (ImageView) v.findViewById(R.id.imageViewSymbols);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        id = getArguments().getInt("id");
        // forceLoad reloads on every start even when the loader already holds data; page 1 uses
        // loader 1001.
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID + id, null, this).forceLoad();
    }

    @Override
    public Loader<SymbolsWrapper> onCreateLoader(int id, Bundle args) {
        return new SymbolsFragmentLoader(getActivity(), this.id);
    }

    @Override
    public void onLoadFinished(Loader<SymbolsWrapper> loader, final SymbolsWrapper data) {
        // Null data leaves the views as inflated, with no link text and no click listener.
        if (data != null) {

            switch (id){
                case 2:
                    // Logs the same converted text that is displayed, under the tag myLogs.
                    Log.d("myLogs", Html.fromHtml("<br>" + data.getText()).toString());
                    // The leading <br> puts a line break before the text, and any HTML markup in
                    // it is rendered as styled text.
                    tvText.setText(Html.fromHtml("<br>" + data.getText()));
                    break;
                default:
                    tvText.setText(data.getText());
                    break;
            }

            // Underline markup plus blue text make the title look like a link.
            tvLink.setText(Html.fromHtml("<u>" + data.getInternalLinkTitle() + "</u>"));
            tvLink.setTextColor(Color.BLUE);
            // The listener captures this delivery's data, so a click opens this result's link; a
            // later delivery replaces the listener.
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // id is read from the field when the click happens, giving the same page id
                    // used above.
                    switch (id){
                        case 2:
                            startActivity(new Intent(getActivity(), DownloaderActivity.class)
                                .putExtra("title", data.getInternalLinkTitle())
                                .putExtra("url", data.getInternalLinkUrl()));
                            break;
                        default:
                            startActivity(new Intent(getActivity(), DetailWebView.class)
                                    .putExtra("title", data.getInternalLinkTitle())
                                    .putExtra("url", data.getInternalLinkUrl()));
                            break;
                    }

                }
            });

            switch (id) {
                case 0:
                    img.setImageResource(R.drawable.emblem);
                    break;
                case 1:
                    img.setImageResource(R.drawable.social_flag);
                    break;
                case 2:
                    // Only page 2 hides the image; ids above 2 fall through and keep the layout's
                    // image.
                    img.setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public void onLoaderReset(Loader<SymbolsWrapper> loader) {

    }
}
