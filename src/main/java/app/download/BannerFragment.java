/*
 * Shows a banner: sets a title from the titleContent argument and loads adimg.jpg from the app's
 * external pictures directory, scaled to fit the screen. Scaling keeps the image's aspect ratio;
 * in portrait the width fills the screen minus a margin, otherwise the height does. Any failure to
 * read or decode is printed and leaves the image view empty.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltefen.lcvideoeffects.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BannerFragment extends Fragment {
	
	public ImageView bannerImage;
	public TextView titleView;

	// Create the Fragment view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.banner_fragment, container, false);


		// Set Image
		bannerImage = view.findViewById(R.id.bannerImg);
		
		titleView = view.findViewById(R.id.title);
		// Without arguments the title keeps its layout text; a missing key gives an empty string.
		if(getArguments() != null)
		    titleView.setText(getArguments().getString("titleContent", ""));

		File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "adimg.jpg");
		try {
			FileInputStream in = new FileInputStream(file);
			// A file that does not decode gives a null bitmap, and the next use throws, which the
			// generic catch prints.
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			float ratio = (float) b.getWidth() / b.getHeight();

			int width = 0;
			int height = 0;
			// Portrait when width over height is under 1: a 1080x1920 screen gives margin 54,
			// width 1026 and, for a 2:1 image, height 513. At 120 dpi the margin is a tenth of the
			// width instead.
			if ((float) displaymetrics.widthPixels / displaymetrics.heightPixels < 1f) {

				int scaledValue = displaymetrics.widthPixels/20;
				if (displaymetrics.densityDpi == 120) { //ldpi
					scaledValue = displaymetrics.widthPixels/10;
				}
				
				width = displaymetrics.widthPixels - scaledValue;
				height = (int) (width / ratio);
			} else {

				// Otherwise the height is the screen height less a twentieth, so 1080 high gives
				// 1026; at 120 dpi it is eleven twentieths of the height instead, so 1080 gives
				// 594.
				int scaledValue = displaymetrics.heightPixels/20;
				if (displaymetrics.densityDpi == 120) { //ldpi
					scaledValue = displaymetrics.heightPixels * 11/20;
					height = scaledValue;
				} else {
					height = displaymetrics.heightPixels - scaledValue;
				}
			    
				width = (int) (height * ratio);
			}
			// The decoded bitmap is replaced by a filtered copy at the computed size.
			b = Bitmap.createScaledBitmap(b, width, height, true);
			bannerImage.setImageBitmap(b);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ERROR", "Error loading image" + e.getMessage());
		}


		return view;
	} 
}
