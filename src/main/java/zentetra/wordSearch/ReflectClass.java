package zentetra.wordSearch;

import android.view.View;

import com.google.android.gms.ads.AdView;

public class ReflectClass {
	/**
	 * Turns off hardware acceleration for the ad view
	 * @param adView
	 */	
	public static void setLayerType(AdView adView){
		// Any failure is swallowed, leaving the ad view's layer type unchanged.
		try{
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);			
		}catch (Exception e){
			//			 Hard luck
		}
		
	}
}
