package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caltefen.lcvideoeffects.R;

/**
 * Shows only the message layout; it keeps no state and reads no arguments.
 */
public class MessageFragment extends Fragment {


	// Create the Fragment view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.message_fragment, container, false);

		return view;
	}


}
