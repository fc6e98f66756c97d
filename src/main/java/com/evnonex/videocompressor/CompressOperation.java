/*
 * Shows a square preview of one video whose path comes from the launching intent, lets the user
 * play it or open a duration dialog, and on compress builds an output path under a VideoCompressor
 * folder on external storage before starting a CompressTask. onCreate must run first: it binds the
 * views, reads the video length into durationSeconds, creates the FfmpegAndroid instance and makes
 * this activity the click listener for the play, compress and settings buttons. Native ads fetched
 * by loadAds are stored in contentAd or appInstallAd, and onClick inflates the one chosen by
 * useAppInstallAd into a popup. While that popup is open, popupVisible makes onClick ignore every
 * click. Back first closes an open popup; otherwise it may show an interstitial, cancels a running
 * compression and removes its partial output, then leaves.
 */
package com.evnonex.videocompressor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CompressOperation extends Activity implements View.OnClickListener {

	private FrameLayout previewFrame;
	ImageView thumbnailView;
	private Drawable thumbnailDrawable;
	private Bitmap thumbnail;
	VideoView videoView;
	private Button compressButton;
	Button playButton;
	private Button settingsButton;
	String videoPath;
	/**
	 * Whole seconds of the input video, set in onCreate by integer division of the metadata
	 * milliseconds, so 15999 ms becomes 15.
	 */
	public int durationSeconds;
	FfmpegAndroid ffmpeg;
	private int screenHeight;
	private int screenWidth;
	private MediaController mediaController;
	private CompressTask compressTask;
	public int defaultDurationSeconds=15;
	Context context;
	/**
	 * Set by the compress branch of onClick just before the task starts, and read by
	 * cancelCompression to find the partial file to delete.
	 */
	String outputPath;
	/**
	 * Loaded once in onCreate and shown from onBackPressed only if loading has finished by then.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Loaded again with interstitialAdRequest each time onStart runs.
	 */
	InterstitialAd startInterstitialAd;
	AdRequest adRequest;
	AdRequest interstitialAdRequest;

	//popup ads
	LinearLayout layoutContainer, popupButton;
	FrameLayout popupAdPlaceholder;
	Animation scaleAnimation;
	ImageView popUpImageView;
	/**
	 * When true, appInstallAd holds the ad to show; when false, contentAd does.
	 */
	boolean useAppInstallAd;
	NativeContentAd contentAd;
	NativeAppInstallAd appInstallAd;
	/**
	 * Set when the popup opens and cleared when back closes it; onClick does nothing while it is
	 * true.
	 */
	boolean popupVisible = false;
	
	/**
	 * The headline, image, body, call-to-action and icon views are registered with the ad view
	 * before their content is filled in. setNativeAd is called last so that it sees the views
	 * already assigned.
	 */
	private void populateAppInstallAd(NativeAppInstallAd ad,
			NativeAppInstallAdView adView) {
			
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setImageView(adView.findViewById(R.id.popup_appinstall_image));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
			
		// The close control of this layout gets a ResetClickListener tied to this activity.
		adView.findViewById(R.id.close_ad_popup).setOnClickListener(new ResetClickListener(this));
		
		
		((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
		((TextView)adView.getBodyView()).setText(ad.getBody());
		((Button)adView.getCallToActionView()).setVisibility(View.VISIBLE);
		((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
		((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon()
				.getDrawable());

		// Only the first image is shown; with an empty list the image view keeps whatever the
		// inflated layout gives it.
		List<NativeAd.Image> images = ad.getImages();
		if (images.size() > 0) {
			((ImageView)adView.getImageView())
					.setImageDrawable(images.get(0).getDrawable());
		}
			
		// Assign native ad object to the native view.
		adView.setNativeAd(ad);
	}
	
	/**
	 * Fills a freshly inflated content-ad layout the same way as the app-install version: register
	 * the views first, then set the text and images, then call setNativeAd last.
	 */
	private void populateContentAd(NativeContentAd ad,
			NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
		adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
		adView.setImageView(adView.findViewById(R.id.contentAdsImage));
		adView.setCallToActionView(adView.findViewById(R.id.contentAction));
		adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));
		
		// This layout's close control gets ResetClickListenerAlt instead.
		adView.findViewById(R.id.close_ad_content).setOnClickListener(new ResetClickListenerAlt(this));
		
		((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView)adView.getBodyView()).setText(ad.getBody());
        ((Button)adView.getCallToActionView()).setVisibility(View.VISIBLE);
        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView)adView.getCallToActionView()).setText(ad.getCallToAction());
		
			NativeAd.Image logoImage = ad.getLogo();
			
				// A missing logo hides its view with GONE so no empty slot is left; otherwise the
				// drawable is set and the view is made visible explicitly.
				if (logoImage == null) {
					adView.getLogoView().setVisibility(View.GONE);
				} else {
					((ImageView) adView.getLogoView())
							.setImageDrawable(logoImage.getDrawable());
					adView.getLogoView().setVisibility(View.VISIBLE);
				}
			
			
			// As with the app-install ad, only the first image is used and only when the list is
			// not empty.
			if(ad.getImages().size()>0)
			((ImageView)adView.getImageView()).setImageDrawable(ad.getImages().get(0).getDrawable());
		// Assign native ad object to the native view.
		adView.setNativeAd(ad);
	}
	
	/**
	    * Asks the media scanner to rescan the given file so the gallery reflects its current state.
	    */
	   final void scanMediaFile(String filePath) {
	       Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	       File file = new File(filePath);
	       Uri fileUri = Uri.fromFile(file);
	       mediaScanIntent.setData(fileUri);
	       // cancelCompression calls this after deleting a partial output, so the gallery is told
	       // the file changed.
	       sendBroadcast(mediaScanIntent);
	   }
	   
	   /**
	    * Must run after setContentView, since it looks up the popup views in the activity layout.
	    * The popup container starts INVISIBLE and only onClick makes it visible.
	    */
	   private void initPopup()
	   {
	     
	     MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
	   
	     
	     popupButton = (LinearLayout)findViewById(R.id.popupButton);
	     popupAdPlaceholder = (FrameLayout)findViewById(R.id.popup_adplaceholder);
	     layoutContainer = (LinearLayout)findViewById(R.id.layoutContainer);
	     scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
	     popUpImageView = (ImageView)findViewById(R.id.popUpImageView);
	     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	     // The play drawable is decoded only to read its width. The popup image becomes a square
	     // of half that width, so a 200 px wide bitmap gives a 100 by 100 image view.
	     Bitmap origBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play);
	     int width = origBitmap.getWidth();
	     params.width = width/2; 
	     params.height = width/2;
	     popUpImageView.setLayoutParams(params);
	     layoutContainer.setVisibility(View.INVISIBLE); 
	     popupButton.setOnClickListener(this);
	     scaleAnimation.setRepeatCount(Animation.INFINITE);
	     // The pulse waits 5000 ms before it starts, each time an ad load shows the button.
	     scaleAnimation.setStartOffset(5000);
	     loadAds();
	   }
	   
	   /**
	    * Registers one listener per native format plus a failure listener, and sends a new request
	    * each call. It runs from initPopup and again each time back closes the popup, so every
	    * dismissal asks for a fresh ad.
	    */
	   void loadAds()
	   {  
	     AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID");
	     
	     
	     builder.forAppInstallAd(new AppInstallAdLoadedListener(this));
	     builder.forContentAd(new ContentAdLoadedListener(this));
	     AdListener adListener = new AdFailureListener(this);

	     AdRequest adRequest = new AdRequest.Builder().build();
	     builder.withAdListener(adListener).build().loadAd(adRequest);
	   }
	   
	   /**
	    * A new MediaController is attached on each play, and playback starts from videoPath.
	    */
	   private void playVideo() {
		   mediaController = new MediaController(this);
			videoView.setMediaController(mediaController);
			videoView.setVideoPath(videoPath);
			videoView.start();
	   }
	   
		   /**
		    * The dialog cannot be dismissed by touching outside or by back, so only its own
		    * buttons can close it. Both button listeners are handed the dialog instance, and the
		    * radio group reports to this activity through QualityCheckedListener.
		    */
		   public void showDurationDialog() {

			   	  LayoutInflater layoutInflater = getLayoutInflater();
		          View dialogView = layoutInflater.inflate(R.layout.video_duration_dialog, null);
		          RadioGroup radioGroup = (RadioGroup)dialogView.findViewById(R.id.points_radio_group);
		          Button okButton = (Button)dialogView.findViewById(R.id.dlg_ok_btn);
		          Button cancelButton = (Button)dialogView.findViewById(R.id.dlg_cancel_btn);
		           //Take your Activity`s Context
		          AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		          alertDialog.setView(dialogView,0,0,0,0);
		          alertDialog.setCanceledOnTouchOutside(false);
		          alertDialog.setCancelable(false);
		          
		          radioGroup.setOnCheckedChangeListener(new QualityCheckedListener(this));
		          okButton.setOnClickListener(new CancelDialogClickListener(this, alertDialog));
		          cancelButton.setOnClickListener(new DefaultLengthClickListener(this, alertDialog));
		         
		          alertDialog.show();

	   }
		   
		   /**
		    * Same non-cancelable setup, with a single OK button whose listener receives the
		    * dialog.
		    */
		   public void showWarningDialog() {

			   	  LayoutInflater layoutInflater = getLayoutInflater();
		          View dialogView = layoutInflater.inflate(R.layout.warning_dialog, null);
		          Button okButton = (Button)dialogView.findViewById(R.id.ok_btn);
		           //Take your Activity`s Context
		          AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		          alertDialog.setView(dialogView,0,0,0,0);
		          alertDialog.setCanceledOnTouchOutside(false);
		          alertDialog.setCancelable(false);
		          okButton.setOnClickListener(new CompressDialogDismissListener(this,alertDialog));
		         
		          alertDialog.show();
		          

	   }
		   
		   /**
		    * Called from onCreate, so this dialog appears on every creation of the activity,
		    * before the popup ads are set up.
		    */
		   public void showTipsDialog() {

			   	  LayoutInflater layoutInflater = getLayoutInflater();
		          View dialogView = layoutInflater.inflate(R.layout.tips_dialog, null);
		          Button okButton = (Button)dialogView.findViewById(R.id.ok_btn);
		           //Take your Activity`s Context
		          AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		          alertDialog.setView(dialogView,0,0,0,0);
		          alertDialog.setCanceledOnTouchOutside(false);
		          alertDialog.setCancelable(false);
		          okButton.setOnClickListener(new CompressDialogDismissListenerAlt(this,alertDialog));
		         
		          alertDialog.show();

	   }
		   public void cancelCompression() {
			   // Acts only when the latest task is RUNNING. A pending or finished task is left
			   // alone, so the output of a finished run is kept. cancel(true) also requests
			   // interruption of the worker thread.
			   if(compressTask!=null && compressTask.getStatus()==AsyncTask.Status.RUNNING) {
				   compressTask.cancel(true);	
				   File file = new File(outputPath);
				   // The partial file is deleted only if it exists, and the rescan follows so the
				   // gallery can drop the removed entry.
				   if(file.exists()) {
					   file.delete();	
					   scanMediaFile(outputPath);
					   
				    }
			    }
		   }
		 @Override
		 public void onBackPressed() {
		   // The first back press with the popup open only closes it, reloads ads and clears the
		   // popup gate; the activity stays.
		   if(layoutContainer.getVisibility()==View.VISIBLE)
		   {
		     loadAds();
		     popupAdPlaceholder.removeAllViews();
		     layoutContainer.setVisibility(View.GONE);
		     popupVisible = false;
		   }
		   else
		   {
		   if(interstitialAd.isLoaded()) {	   
			   interstitialAd.show();
		    }
		   // Cancelling before super.onBackPressed keeps a running task from going on after the
		   // user leaves.
		   cancelCompression();
		   super.onBackPressed();
		   }
	    }
		 
		@Override
			public void onClick(View v) { 
				
			 // Every click, including play, settings and compress, is ignored while the popup is
			 // open.
			 if(!popupVisible)
			 {
				switch (v.getId()) {
				
				case R.id.popupButton:
				    popupButton.clearAnimation();
				    scaleAnimation.cancel();
				    scaleAnimation.reset();
				    // The button is hidden as well as stopped, since its pulse animation repeats
				    // forever once started.
				    popupButton.setVisibility(View.INVISIBLE);
				    // The button stays disabled until the next ad load enables it again.
				    popupButton.setEnabled(false);
				    layoutContainer.setVisibility(View.VISIBLE);    
				    popupVisible = true;
				    
				    if(layoutContainer.getVisibility() == View.VISIBLE)
				    {
				      // useAppInstallAd tells which stored ad to render. It is set by whichever load
				      // callback fired last.
				      if(useAppInstallAd)
				      {
				       NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install_popup, null);
				       populateAppInstallAd(appInstallAd, adView);
				       popupAdPlaceholder.removeAllViews();
				       popupAdPlaceholder.addView(adView);
				       
				      }
				      else
				      {
				       NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.native_content_ads, null);
				       populateContentAd(contentAd, contentAdView);
				       popupAdPlaceholder.removeAllViews();
				       popupAdPlaceholder.addView(contentAdView);
				      }
				    }
				
				break;
				case R.id.play:
					playVideo();
					thumbnailView.setVisibility(View.INVISIBLE);
					videoView.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.INVISIBLE);
					break;
				case R.id.settings:
					showDurationDialog();
					break;
				case R.id.compress:
					
					 // Each case spelling is listed explicitly. "clip.Mp4" gives a ".mp4" output,
					 // while "clip.Flv" matches none of the branches and reaches the toast.
					 if(videoPath.endsWith("mp4")||videoPath.endsWith("MP4")||videoPath.endsWith("Mp4")||videoPath.endsWith("mP4")) {
						 // The name is "finalVideo" followed by the current epoch milliseconds,
						 // which keeps repeated runs from overwriting each other.
						 outputPath = Environment.getExternalStorageDirectory() + "/" +  "VideoCompressor"  + "/finalVideo"
									+ System.currentTimeMillis() + ".mp4";
					 }
					 else if(videoPath.endsWith("3gp")||videoPath.endsWith("3Gp")||videoPath.endsWith("3gP")||videoPath.endsWith("3GP")) {
						 outputPath = Environment.getExternalStorageDirectory() + "/" +  "VideoCompressor"  + "/finalVideo"
									+ System.currentTimeMillis() + ".3gp";
					 }
					 else if(videoPath.endsWith("avi")||videoPath.endsWith("AVI")||videoPath.endsWith("AvI")||videoPath.endsWith("AVi")||videoPath.endsWith("avI")||videoPath.endsWith("aVI")) {
						 outputPath = Environment.getExternalStorageDirectory() + "/" +  "VideoCompressor"  + "/finalVideo"
									+ System.currentTimeMillis() + ".avi";
					 }
					 else if(videoPath.endsWith("flv")||videoPath.endsWith("FLV")) {
						 outputPath = Environment.getExternalStorageDirectory() + "/" +  "VideoCompressor"  + "/finalVideo"
									+ System.currentTimeMillis() + ".flv";
					 }
					 else {
						 // Breaking here skips task creation, so outputPath keeps any value from
						 // an earlier run.
						 Toast.makeText(getApplicationContext(), "Supports only mp4,3gp,flv and avi formats...", Toast.LENGTH_LONG).show();
						 break;
					 }
					 
					   // A new task is created on each press, and the field is replaced, so
					   // cancelCompression only sees the most recent one.
					   compressTask = new CompressTask(this);
					   compressTask.execute();				
						
					break;

				default:
					break;
				}
			}
		}
		

		@Override
		public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
			 // requestWindowFeature has to come before setContentView, or Android throws when the
			 // content is added.
			 requestWindowFeature(Window.FEATURE_NO_TITLE);
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 setContentView(R.layout.compress_operation);
			 
			 // mkdir creates only the last folder level; the compress branch writes its output
			 // paths into this folder.
			 File rootDir = new File(Environment.getExternalStorageDirectory() + "/" +  "VideoCompressor"  + "/");
			  if (!rootDir.exists()) {
			   rootDir.mkdir();
			  }
			  
			 previewFrame = (FrameLayout) findViewById(R.id.relativelayout);
			 videoView = (VideoView)findViewById(R.id.ipVideoView);
			 compressButton = (Button)findViewById(R.id.compress);
			 playButton = (Button)findViewById(R.id.play);
			 settingsButton = (Button)findViewById(R.id.settings);
			 thumbnailView = (ImageView) findViewById(R.id.thumbnailView);
			 interstitialAd = new InterstitialAd(this);
			 interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			 startInterstitialAd = new InterstitialAd(this);
			 startInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			 adRequest = new AdRequest.Builder().build();
			 interstitialAdRequest = new AdRequest.Builder().build();
			 interstitialAd.loadAd(adRequest);
			
			  // context holds this activity so that FfmpegAndroid.init receives it.
			  context = this;
			    ffmpeg=new FfmpegAndroid();
		        ffmpeg.init(context);
		        // Only the width is used below, to size the preview; the height is stored but not
		        // read in this class.
		        Display display = getWindowManager().getDefaultDisplay();
		        screenHeight = display.getHeight();
		        screenWidth = display.getWidth(); 
		        
		        showTipsDialog();
		        
		        // Runs after setContentView, as initPopup requires.
		        initPopup();
		 
			 
			 Intent intent = getIntent();
			 if(intent!=null) {
			 // The path comes from the "videopath" extra. Everything below, from metadata and
			 // thumbnail to playback and output naming, depends on it.
			 videoPath = intent.getStringExtra("videopath");
			 }
			 else {
				 Toast.makeText(getApplicationContext(), "Error occured...", Toast.LENGTH_LONG).show();
				 finish(); 
			 }
			 
			 // The duration metadata is a string of milliseconds. For example, "62500" parses to
			 // 62500, and dividing by 1000 gives durationSeconds of 62.
			 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(videoPath);
				String duration = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				long durationMs = Integer.parseInt(duration);
				durationSeconds =(int) (durationMs/1000);
				// release() declares IOException from API 29 on; nothing is left to free then.
				try {
					retriever.release();
				} catch (IOException e) {
				}
			 // MINI_KIND asks for the small thumbnail size. It is set as the image view's
			 // background and not its source, so it stretches to the view bounds.
			 thumbnail =
			 ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
              thumbnailDrawable = new BitmapDrawable(thumbnail);
              thumbnailView.setBackgroundDrawable(thumbnailDrawable);
              // Both the preview frame and the thumbnail become squares with the screen width as
              // their side, so a 1080 px wide display gives 1080 by 1080.
              previewFrame.getLayoutParams().width = screenWidth;
              previewFrame.getLayoutParams().height = screenWidth;
              previewFrame.setBackgroundColor(Color.BLACK);
              thumbnailView.getLayoutParams().width = screenWidth;
              thumbnailView.getLayoutParams().height = screenWidth;
              
		     playButton.setOnClickListener(this);
		     compressButton.setOnClickListener(this);
		     settingsButton.setOnClickListener(this);
		     // The completion listener is bound to this activity, so it can reach the preview
		     // views.
		     videoView.setOnCompletionListener(new CompressCompletionListener(this));
		}


		 @Override
		    protected void onPause() {
		        // Pausing keeps the playback position, and the thumbnail and play button come back
		        // so the screen shows the preview when the user returns.
		        if (videoView.isPlaying()) {
		        	videoView.pause();
		        	thumbnailView.setVisibility(View.VISIBLE);
					videoView.setVisibility(View.INVISIBLE);
					playButton.setVisibility(View.VISIBLE);
		        }
		        super.onPause();
		    }
		    @Override
		    protected void onResume() {

		        // On return without playback, the thumbnail covers the video view so a stale frame
		        // is not shown.
		        if (!videoView.isPlaying()) {
		        	thumbnailView.setVisibility(View.VISIBLE);
					videoView.setVisibility(View.INVISIBLE);
					playButton.setVisibility(View.VISIBLE);
		        }
		        super.onResume();
		    }
		    @Override
		    protected void onStart() {
		    	// The start-screen interstitial is requested again each time the activity becomes
		    	// visible.
		    	startInterstitialAd.loadAd(interstitialAdRequest);
		        super.onStart();
		    }

		    @Override
		    protected void onStop() {
		        // onPause normally pauses first, so this swap only acts if playback is still
		        // running when the activity stops.
		        if (videoView.isPlaying()) {
		        	thumbnailView.setVisibility(View.VISIBLE);
					videoView.setVisibility(View.INVISIBLE);
					playButton.setVisibility(View.VISIBLE);
		        }
		        super.onStop();
		    }
		
    
}
