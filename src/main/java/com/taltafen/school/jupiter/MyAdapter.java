/*
 * Fills attendance list rows: the base adapter list gives the date for each position, and the
 * session and status lists are read at the same index. Those two lists must be at least as long as
 * the date list, or getView throws. Every call inflates a new row and ignores convertView, checks
 * connectivity, and alternates the background color.
 */
package com.taltafen.school.jupiter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter<String>
{
	/**
	 * Parallel lists indexed by list position; they are kept by reference, not copied.
	 */
	ArrayList<String> status, session;

	public MyAdapter(Context context, ArrayList<String> values, ArrayList<String> session, ArrayList<String> status)
	{
		super(context, R.layout.custom_attendace, values);
		this.status = status;
		this.session = session;
	}

	@Override
	@NonNull
	public View getView(final int position, View convertView, ViewGroup parent) {
		View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_attendace, parent, false);
		String tvShow  = getItem(position);
		LinearLayout layout ;
		TextView theAttendanceDate = (TextView) theView.findViewById(R.id.dateOfAtt) ;
		TextView theSession = (TextView) theView.findViewById(R.id.session);
		TextView theStatus = (TextView) theView.findViewById(R.id.status);

		// Runs for each row drawn, so every visible row shows its own toast while offline.
		ConnectivityManager cManager = (ConnectivityManager)this.getContext().getSystemService(this.getContext().CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
		if (!(networkInfo != null && networkInfo.isConnected())) {
			Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();

		}

		layout = (LinearLayout) theView.findViewById(R.id.custom_layout);
		// Odd positions get the light background and even ones the gray; the text is set the same
		// way in both branches.
		if (position % 2 == 1) {
			theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
			theAttendanceDate.setText(tvShow);
			theSession.setText(session.get(position));
			theStatus.setText(status.get(position));
		} else {
			theView.setBackgroundColor(Color.parseColor("#dedede"));
			theAttendanceDate.setText(tvShow);
			theSession.setText(session.get(position));
			theStatus.setText(status.get(position));

		}
	return theView;
	}

}
