package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltefen.lcvideoeffects.R;

import d.m.b.m_2;

/**
 * Shows only the message layout; it keeps no state and reads no arguments.
 */
public class MessageFragment extends m_2 {


	// Create the Fragment view
	@Override
	public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.message_fragment, container, false);

		return view;
	}


}
