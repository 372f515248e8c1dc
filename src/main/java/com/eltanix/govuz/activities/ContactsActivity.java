/*
 * Shows one set of contact details, passed in as the intent extras url, address, tel and geo, in a
 * title-less dialog window with a see-through background. Tapping the call image hands the tel
 * value to whatever app handles tel: URIs.
 */
package com.eltanix.govuz.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanix.govuz.R;

public class ContactsActivity extends Activity {
	private TextView tvAdress;
	private String address;
	private String tel;
	private TextView tvTel;
	private TextView tvGeo;
	private String geo;
	private TextView tvUrl;
	private String url;
	private ImageView img;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contacts_dialog);
		tvAdress = (TextView) findViewById(R.id.TextViewDialogAdress);
		tvTel = (TextView) findViewById(R.id.textViewGovContactsTel);
		tvGeo = (TextView) findViewById(R.id.TextViewGEO);
		tvUrl = (TextView) findViewById(R.id.textViewGovContactsURL);
		img = (ImageView) findViewById(R.id.imageViewGovContactsCall);
		url = getIntent().getStringExtra("url");
		address = getIntent().getStringExtra("address");
		tel = getIntent().getStringExtra("tel");
		geo = getIntent().getStringExtra("geo");
		tvAdress.setText(address);
		tvTel.setText(tel);
		tvUrl.setText(url);
		// A null or empty geo removes its row entirely rather than leaving a blank line.
		if (geo != null && !geo.equals("")) {
			tvGeo.setText(geo);
		}
		else {
			tvGeo.setVisibility(View.GONE);
		}
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("tel:" + tel)));
			}
		});
		// Color 0 is fully transparent, so only the layout's own drawing appears.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

}
