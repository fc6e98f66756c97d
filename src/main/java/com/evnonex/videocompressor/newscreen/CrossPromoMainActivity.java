/*
 * Runs the start screen of a video compression app: the user picks a video, and its path goes to
 * CompressOperation once its duration and file extension pass checks. On launch, a full-screen
 * loading layer covers the screen while an AdMob interstitial loads. The interstitial is shown as
 * soon as it loads, and closing or failing reveals the promo grid and native ad area, then checks
 * the launch intent for a promo dialog. A background task downloads a JSON list of promoted apps,
 * caches the raw text, fills a three-column grid and supplies the list for the exit dialog shown
 * on Back. A Facebook Audience Network native ad fills adContainer, with an AdmobAds fallback when
 * it errors.
 */
package com.evnonex.videocompressor.newscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.android.AdmobAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.evnonex.videocompressor.AppConstants;
import com.evnonex.videocompressor.CompressOperation;
import com.evnonex.videocompressor.R;
import com.evnonex.videocompressor.UriPathResolver;
import com.evnonex.videocompressor.PromoAppInfo;
import com.evnonex.videocompressor.PromoDialogAdapter;
import com.evnonex.videocompressor.RecyclerItemClickListener;
import com.evnonex.videocompressor.fcm.AppInstalledReciever;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the start_new button. The start button gets its own
 * anonymous listener with the same permission-then-picker logic.
 */
public class CrossPromoMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index 0 is read access and index 1 is write access. Both must be granted before the picker
     * opens, and the whole array is requested together under request code 103.
     */
    private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private String durationText;
    private String videoPath;
    private Uri videoUri;
    /**
     * Derived in onActivityResult by integer division of durationMs by 1000, so any clip shorter
     * than one second gives 0 and is rejected. For example, "4500" ms gives 4 seconds.
     */
    private int durationSec;
    private long durationMs;
    private FirebaseAnalytics firebaseAnalytics;
    RecyclerView crossPromoRecycler;
    PromoAppAdapter crossPromoAdapter;
    private LinearLayout recyclerLayout;
    private RelativeLayout adLoadingLayout;


    private boolean initialized = false;
    private int retryCount = 0;

    private InterstitialAd interstitialAd;

    private LinearLayout adContainer, adUnitView;
    private NativeAd fbNativeAd;
    private AdChoicesView adChoicesView;

    private int sdkVersion;
    /**
     * Created at the start of loadNativeAd so the Facebook error callback can request a fallback
     * native ad into the same container.
     */
    private AdmobAds admobAds = null;
    private Context context;
    String appPackage = "com.example.abc";
    AppInstalledReciever packageInstallReceiver;
    private LayoutInflater layoutInflater;

    /**
     * Filled from launch or new-intent extras. showFcmDialog reads both, and the dialog is shown
     * only when both are non-null.
     */
    String fcmPackageName = null;
    String fcmImageUrl = null;

    /**
     * Matched in onActivityResult. Results with any other request code are passed straight to
     * super.
     */
    private int videoPickRequestCode = 100;



    RecyclerView dialogRecycler;
    LinearLayoutManager dialogLayoutManager;
    PromoDialogAdapter dialogAdapter;
    /**
     * Appended to on the background thread by parsePromoApps from "item_array_dialog". When
     * non-empty, showPromoApps makes crossPromoApps refer to this same list.
     */
    ArrayList<PromoAppInfo> promoDialogApps = new ArrayList<>();
    /**
     * Starts empty in onCreate, so onBackPressed skips the exit dialog until the promo task has
     * delivered a non-empty list.
     */
    ArrayList<PromoAppInfo> crossPromoApps;
    /**
     * Set in onCreate before loadInterstitialAd sizes the loading layer with screenHeight. Later,
     * showFcmDialog sizes its image from screenWidth.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws when the content
        // has already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.first_layout2);

        // When another instance is already the task root, this one finishes before any ad, task or
        // receiver is set up. onDestroy then still runs, and its unregister call fails inside its
        // try block.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Applies a VM policy with no detections enabled, which replaces any StrictMode VM policy
        // set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        context = this;
        sdkVersion = Build.VERSION.SDK_INT;

        // Pixel sizes of the default display, read once here and reused for layout sizing below
        // and in the promo dialog.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        crossPromoApps = new ArrayList<>();


        SharedPreferences sharedPreferences = context.getSharedPreferences("nativeAd_pref", Context.MODE_PRIVATE);
        String appDetailsStr = sharedPreferences.getString("nativeAd_pref","disabled");

        adContainer = findViewById(R.id.nativeAdContainer);

        // Must be assigned before loadNativeAd, because the ad's onAdLoaded callback inflates the
        // ad unit with this inflater.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadNativeAd();


        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Besides starting the interstitial, this call looks up recyclerLayout. The network check
        // below dereferences recyclerLayout, so this call has to come first.
        loadInterstitialAd();

        // Offline, the promo grid, native ad and "try more" area are hidden, and start_new
        // replaces start as the visible button. The collapsing header gets the full background.
        if(!isNetworkAvailable()){
            findViewById(R.id.trMorerelative).setVisibility(View.GONE);
            findViewById(R.id.tryMore).setBackgroundResource(R.drawable.test_bg);
            recyclerLayout.setVisibility(View.GONE);

            findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.GONE);
            findViewById(R.id.nativeAdContainer).setVisibility(View.GONE);
            findViewById(R.id.start_new).setVisibility(View.VISIBLE);
            findViewById(R.id.start).setVisibility(View.GONE);


            findViewById(R.id.collapsingLayout).setBackgroundResource(R.drawable.test_bg);
            // Offline: the app bar gets a behavior that cannot be dragged
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            layoutParams.setBehavior(new AppBarLayout.Behavior());
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }else {
            // Online, the start button stays as the layout defines it. The grid stays empty until
            // the promo task finishes.
            recyclerLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.nativeAdContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.collapsingLayout).setBackgroundResource(R.drawable.test_bg_half);
            findViewById(R.id.recycler_view_crosspromtion).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.start_new).setOnClickListener(this);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)  {
                // On API 23 and later both storage permissions are checked at run time. Older
                // versions grant them at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if ((CrossPromoMainActivity.this.hasPermission(PERMISSIONS[0])) && (CrossPromoMainActivity.this.hasPermission(PERMISSIONS[1]))) {
                        openVideoPicker();
                    } else {
                        // The outcome arrives in onRequestPermissionsResult under code 103, which
                        // opens the picker when the first result is granted.
                        ActivityCompat.requestPermissions(CrossPromoMainActivity.this, PERMISSIONS, 103);
                    }
                }
                else {
                    openVideoPicker();

                }
            }
        });


        // execute passes a Void[] array, so the cast in doInBackground back to Void[] succeeds at
        // run time.
        new CrossPromoLoadTask().execute(new Void[0]);


        // Package broadcasts carry a "package:" data URI, so the filter needs
        // addDataScheme("package") to match them. The receiver is unregistered in onDestroy.
        packageInstallReceiver = new AppInstalledReciever();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        intentFilter.addDataScheme("package");
        registerReceiver(packageInstallReceiver, intentFilter);
    }


    /**
     * Raw AsyncTask. doInBackground runs fetchPromoApps on a worker thread, and onPostExecute
     * hands the list to showPromoApps on the UI thread.
     */
    public class CrossPromoLoadTask extends AsyncTask{


        /**
         * Sends a GET request with 10-second connect and read timeouts and reads the body line by
         * line, re-adding each newline. The raw text is saved under "jsonstring" before parsing.
         * Any exception yields null, which showPromoApps treats as nothing to show.
         */
        private ArrayList<PromoAppInfo> fetchPromoApps() {
            HttpURLConnection con = null;
            try {
                URL url = new URL("http://crosspromo.example/mobilestores/cross_promo_videoapps/cross_promo_videoapps_firstscreen.json");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);
                con.setDoOutput(true);
                con.connect();

                InputStream in = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder jsonStringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonStringBuilder.append(line).append("\n");
                }

                String string = jsonStringBuilder.toString();
                SharedPreferences sp = CrossPromoMainActivity.this.getSharedPreferences("string", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // apply writes asynchronously, and the cached text is stored even when the parse
                // below fails.
                editor.putString("jsonstring", string);
                editor.apply();
                return parsePromoApps(string);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Disconnecting also closes the response stream that the reader wraps.
                if (con != null) {
                    con.disconnect();
                }
            }
        }

        /**
         * Builds the grid list from "item_array" and appends entries from "item_array_dialog" to
         * promoDialogApps. Every entry needs string fields app_name, app_package and icon_url, or
         * getString throws and the whole method returns null. For example, four grid entries where
         * one is this app's own package give three results.
         */
        private ArrayList<PromoAppInfo> parsePromoApps(String jsonString){
            ArrayList<PromoAppInfo> appInfos = new ArrayList<>();
            try {
                JSONObject jsonObject=new JSONObject(jsonString);
                JSONArray jsonArray= jsonObject.getJSONArray("item_array");
                for (int i=0;i<jsonArray.length();i++){
                    PromoAppInfo promoAppInfo = new PromoAppInfo();
                    String app_name=jsonArray.getJSONObject(i).getString("app_name");
                    String app_package=jsonArray.getJSONObject(i).getString("app_package");
                    String icon_url = jsonArray.getJSONObject(i).getString("icon_url");

                    promoAppInfo.setName(app_name);
                    promoAppInfo.setPackageName(app_package);
                    promoAppInfo.setIconUrl(icon_url);
                    // Entries naming this app's own package are dropped, so the app never promotes
                    // itself.
                    if (!jsonArray.getJSONObject(i).getString("app_package").equals(CrossPromoMainActivity.this.getPackageName())) {
                        appInfos.add(promoAppInfo);
                    }
                }

                // A missing "item_array_dialog" throws here, after the grid list is built. The
                // method then returns null, and the dialog list is left unchanged.
                JSONArray jsonArray2 = jsonObject.getJSONArray("item_array_dialog");
                for (int i=0;i<jsonArray2.length();i++){
                    PromoAppInfo promoAppInfo = new PromoAppInfo();
                    String app_name=jsonArray2.getJSONObject(i).getString("app_name");
                    String app_package=jsonArray2.getJSONObject(i).getString("app_package");
                    String icon_url = jsonArray2.getJSONObject(i).getString("icon_url");

                    promoAppInfo.setName(app_name);
                    promoAppInfo.setPackageName(app_package);
                    promoAppInfo.setIconUrl(icon_url);
                    if (!jsonArray2.getJSONObject(i).getString("app_package").equals(CrossPromoMainActivity.this.getPackageName())) {
                        promoDialogApps.add(promoAppInfo);
                    }
                }
                return appInfos;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected ArrayList<PromoAppInfo> runInBackground(Void... params) {
            return fetchPromoApps();
        }

        /**
         * Runs on the UI thread. A null or empty result leaves the grid without an adapter and
         * crossPromoApps unchanged, so Back then skips the exit dialog.
         */
        protected void showPromoApps(final ArrayList<PromoAppInfo> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                // The exit dialog uses the dialog list when one was parsed. Otherwise
                // crossPromoApps stays the empty list created in onCreate.
                if (promoDialogApps != null && promoDialogApps.size() > 0){
                    crossPromoApps = promoDialogApps;
                }
                crossPromoRecycler =  findViewById(R.id.recycler_view_crosspromtion);
                // Three columns, so for example seven apps fill three rows, with one app on the
                // last row.
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(CrossPromoMainActivity.this, 3);
                crossPromoRecycler.setLayoutManager(mGridLayoutManager);
                crossPromoAdapter= new PromoAppAdapter(CrossPromoMainActivity.this,result);
                try {
                    PromoAppAdapter adapter = new PromoAppAdapter(CrossPromoMainActivity.this, result);
                    crossPromoRecycler.setAdapter(adapter);
                    crossPromoRecycler.setLayoutManager(mGridLayoutManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Position indexes into result, the same list the adapter shows. Each tap builds a
                // Play Store details URL for that package and opens it through openUrl, which
                // checks connectivity first.
                crossPromoRecycler.addOnItemTouchListener(new RecyclerItemClickListener(CrossPromoMainActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String appPackage = result.get(position).getPackageName();
                        String url = "https://play.google.com/store/apps/details?id=" + appPackage;
                        openUrl(url);
                    }
                }));
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The array from execute is a real Void[], so this cast succeeds.
            return runInBackground((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Unchecked cast. fetchPromoApps returns either an ArrayList of PromoAppInfo or null.
            showPromoApps((ArrayList<PromoAppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Fills the icon, title, body and call-to-action from the ad, then sizes the media view to
     * screen width with the cover's aspect ratio, capped at a quarter of the screen height. For
     * example, a 1200×628 cover on a 1080×1920 screen scales to 565 px, and the cap of 480 wins.
     * Registering adView at the end makes the whole unit clickable for the ad.
     */
    public static void bindNativeAd(NativeAd nativeAd, View adView,Context context ) {
        ImageView imgIcon = adView.findViewById(R.id.nativeAdIcon);
        TextView txtTitle = adView.findViewById(R.id.nativeAdTitle);
        TextView txtBody = adView.findViewById(R.id.nativeAdBody);
        MediaView mdMedia = adView.findViewById(R.id.nativeAdMedia);
        Button btnAction = adView.findViewById(R.id.nativeAdCallToAction);
        btnAction.setText(nativeAd.getAdCallToAction());
        btnAction.setVisibility(View.VISIBLE);
        txtTitle.setText(nativeAd.getAdTitle());
        txtBody.setText(nativeAd.getAdBody());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), imgIcon);
        NativeAd.Image image = nativeAd.getAdCoverImage();
        int width = image.getWidth();
        int height = image.getHeight();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        int displayHeight = metrics.heightPixels;
        // The division is done in double, so the width ratio keeps its fraction before the height
        // is multiplied and truncated to int.
        int adjustedHeight = (int) (((double) displayWidth / width) * height);
        int maxHeight = displayHeight / 4;
        mdMedia.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, Math.min(adjustedHeight, maxHeight)));
        mdMedia.setNativeAd(nativeAd);
        nativeAd.registerViewForInteraction(adView);
    }

    private boolean hasPermission(String permission) {
        // Below API 23 this returns true without asking the system, because permissions were
        // granted at install.
        return !needsRuntimePermission() || ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the URL with ACTION_VIEW only when a connection exists. An exception from
     * startActivity, such as no app able to handle the URL, is logged and ignored. Offline, a
     * toast is shown instead.
     */
    private void openUrl(String str) {
        if (isNetworkAvailable()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        Toast.makeText(this, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
    }

    private boolean needsRuntimePermission() {
        // True from API 23 upward, which is the same threshold as the SDK_INT >= M checks
        // elsewhere.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }


    /**
     * Asks for a video from the external MediaStore collection, limited to items stored on the
     * device. The result returns to onActivityResult under videoPickRequestCode.
     */
    private void openVideoPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }
        startActivityForResult(intent, videoPickRequestCode);
    }


    /**
     * The ad's callbacks run after loadAd returns, so adContainer and layoutInflater must already
     * be set when this is called from onCreate.
     */
    private void loadNativeAd() {

        // FB Native Ad
        admobAds = new AdmobAds(context, adContainer);

        fbNativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        fbNativeAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores a callback for an ad other than the current one, and hides the container
                // and cross image instead.
                if (fbNativeAd == null || fbNativeAd != ad) {
                    adContainer.setVisibility(View.INVISIBLE);
                    findViewById(R.id.imagecross).setVisibility(View.GONE);
                    return;
                }

                adContainer.setBackgroundResource(R.drawable.fb_native_ad_bg);
                // Clears any earlier view registration before the ad is bound to the freshly
                // inflated unit.
                fbNativeAd.unregisterView();

                // inflate with a root attaches the layout to adContainer and returns that root, so
                // adUnitView is adContainer itself, and later lookups search its whole subtree.
                adUnitView = (LinearLayout) layoutInflater.inflate(R.layout.ad_unit_new, adContainer);

                bindNativeAd(fbNativeAd, adUnitView, context);
                LinearLayout adChoiceNSponsorLayout = adUnitView.findViewById(R.id.adChoiceNSponsorLayout);

                // The AdChoices view is created once and kept in the field, so a repeated load
                // does not insert a second one at index 0.
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(context, fbNativeAd, true);
                    adChoiceNSponsorLayout.addView(adChoicesView, 0);
                }
                fbNativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    @SuppressLint("ClickableViewAccessibility")
                    public boolean onTouch(View v, MotionEvent event) {
                        // Both branches return false, so the listener never consumes a touch, and
                        // the ad's own click handling still receives it.
                        if (event.getAction() != MotionEvent.ACTION_DOWN) {
                            return false;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onError(Ad ad, AdError arg1) {
                Log.e("facebook", "arg1:" + arg1.getErrorMessage() + arg1.getErrorCode());
                // On any Facebook error, the AdmobAds instance made at the start of this method
                // requests a native ad for the same container.
                admobAds.refreshAd("YOUR_ADMOB_NATIVE_AD_UNIT_ID");
            }

            @Override
            public void onAdClicked(Ad arg0) {

            }

            @Override
            public void onLoggingImpression(Ad arg0) {

            }
        });
        fbNativeAd.loadAd();
    }

    /**
     * True when any network reported by the ConnectivityManager is CONNECTED. A null manager, a
     * null array or any exception gives false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager con = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (con != null) {
                NetworkInfo[] info = con.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo networkInfo : info) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Besides the interstitial, this method looks up adLoadingLayout and recyclerLayout, which
     * onCreate uses right after it returns. The loading layer is stretched to the full screen
     * height, for example 1920 px, so it covers everything until the ad closes or fails.
     */
    private void loadInterstitialAd() {

        adLoadingLayout = findViewById(R.id.ad_loading_layout);
        recyclerLayout = findViewById(R.id.layout_recyclerView);
        adLoadingLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = adLoadingLayout.getLayoutParams();
        layoutParams.height = screenHeight;
        adLoadingLayout.setLayoutParams(layoutParams);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adLoadingLayout.setVisibility(View.GONE);

                findViewById(R.id.trMorerelative).setVisibility(View.VISIBLE);
                findViewById(R.id.nativeAdContainer).setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.VISIBLE);
                handleIntentExtras();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adLoadingLayout.setVisibility(View.GONE);
                if(isNetworkAvailable()){
                    findViewById(R.id.nativeAdContainer).setVisibility(View.VISIBLE);
                    findViewById(R.id.trMorerelative).setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                }
                handleIntentExtras();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // onStop sets interstitialAd to null, so a load finishing after the activity
                    // stops is not shown.
                    if (interstitialAd != null && interstitialAd.isLoaded())
                        interstitialAd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when online and the promo list is non-empty. Otherwise Back
        // behaves normally.
        if(isNetworkAvailable() && (crossPromoApps.size()>0)){
            showExitDialog(crossPromoApps);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a full-screen, transparent-background dialog with a horizontal strip of promoted apps.
     * Tapping an app opens its Play Store page, and the Yes button leaves the activity.
     */
    void showExitDialog(final ArrayList<PromoAppInfo> list) {

        final Dialog dialog = new Dialog(this,R.style.AppTheme);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_confirm_dialog_layout_crosspromotion);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The later setCancelable call wins, so Back dismisses the dialog without leaving the
        // activity.
        dialog.setCancelable(true);

        dialogRecycler = dialog.findViewById(R.id.recycler);
        dialogLayoutManager=  new LinearLayoutManager(CrossPromoMainActivity.this, LinearLayoutManager.HORIZONTAL,false);
        dialogAdapter = new PromoDialogAdapter(CrossPromoMainActivity.this,list);
        dialogRecycler.setAdapter(dialogAdapter);
        dialogRecycler.setLayoutManager(dialogLayoutManager);


        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Calls the superclass onBackPressed directly, skipping this class's override, so
                // the exit dialog does not open again.
                CrossPromoMainActivity.super.onBackPressed();

            }
        });

        dialogRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes into list, the same list the dialog adapter shows.
                String appPackage= list.get(position).getPackageName();
                String url = "https://play.google.com/store/apps/details?id=" + appPackage;
                openUrl(url);
            }
        }));
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same permission-then-picker flow as the start button's listener in onCreate, used
            // when start_new is the visible button offline.
            case R.id.start_new:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((hasPermission(PERMISSIONS[0])) && (hasPermission(PERMISSIONS[1]))) {
                        openVideoPicker();
                    } else {
                        ActivityCompat.requestPermissions(CrossPromoMainActivity.this, PERMISSIONS, 103);
                    }
                } else {
                    openVideoPicker();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only results for the picker request that carry data are handled. resultCode is not
        // checked, so the data check alone decides.
        if (requestCode == videoPickRequestCode && data != null) {
            try {
                videoUri = data.getData();


                // The KitKat-and-later branch and the older branch differ only in that this one
                // also shows a loaded interstitial after starting the compression screen.
                if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                    try {
                        videoPath = UriPathResolver.getPath(context, videoUri);
                        MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                        try {
                            metaDataRetriever.setDataSource(videoPath);
                            durationText = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // A video with no duration metadata gives a null string, so parseInt
                            // throws, and the inner catch shows "Format not supported...". For
                            // example, "4500" parses to 4500 ms.
                            durationMs = Integer.parseInt(durationText);
                            durationSec = (int) (durationMs / 1000);
                        } finally {
                            // Released in finally so the retriever's native resources are freed
                            // even when setDataSource or parsing throws.
                            metaDataRetriever.release();
                        }

                            if (durationSec != 0) {

                                // The suffix is compared without a dot and only in all-lower or
                                // all-upper case. For example, "clip.mp4" passes, while "clip.Mp4"
                                // reaches the "Supports only" toast.
                                if (videoPath.endsWith("mp4") || videoPath.endsWith("MP4") || videoPath.endsWith("avi")
                                        || videoPath.endsWith("AVI") || videoPath.endsWith("3gp") || videoPath.endsWith("3GP")
                                        || videoPath.endsWith("flv") || videoPath.endsWith("FLV")) {
                                    Intent initOperation = new Intent(CrossPromoMainActivity.this, CompressOperation.class);
                                    initOperation.putExtra("videopath", videoPath);
                                    startActivity(initOperation);
                                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                                        interstitialAd.show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Supports only mp4,3gp,flv and avi formats...", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Format not supported....", Toast.LENGTH_SHORT).show();
                            }
                        } catch(Exception ec){
                            ec.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Format not supported...", Toast.LENGTH_SHORT).show();
                        }

                    } else if (sdkVersion < Build.VERSION_CODES.KITKAT) {
                        try {
                            videoPath = UriPathResolver.getPath(context, videoUri);
                            MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                            try {
                                metaDataRetriever.setDataSource(videoPath);
                                durationText = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                durationMs = Integer.parseInt(durationText);
                                durationSec = (int) (durationMs / 1000);
                            } finally {
                                metaDataRetriever.release();
                            }

                            if (durationSec != 0) {

                                if (videoPath.endsWith("mp4") || videoPath.endsWith("MP4") || videoPath.endsWith("avi")
                                        || videoPath.endsWith("AVI") || videoPath.endsWith("3gp") || videoPath.endsWith("3GP")
                                        || videoPath.endsWith("flv") || videoPath.endsWith("FLV")) {
                                    Intent initOperation = new Intent(CrossPromoMainActivity.this, CompressOperation.class);
                                    initOperation.putExtra("videopath", videoPath);
                                    startActivity(initOperation);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Supports only mp4,3gp,flv and avi formats...", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Format not supported...", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ec) {
                            ec.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Format not supported...", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch(Exception er){
                    Toast.makeText(getApplicationContext(), "Unsupported format....", Toast.LENGTH_SHORT).show();
                }
        }
        // super is called for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the reference makes the interstitial callbacks and onActivityResult skip
        // showing it. Hiding the loading layer keeps it from covering the screen when the activity
        // returns.
        interstitialAd = null;
        adLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 103 acts, and only grantResults[0], the read permission, decides
        // whether the picker opens.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                return;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openVideoPicker();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * getIntent still returns the launch intent here, because onNewIntent does not call setIntent.
     * Both extras must be present for the dialog to show and for the package to be saved under
     * "appPackageNameFromFCM". The method runs once per interstitial close or failure.
     */
    private void handleIntentExtras() {

        Intent intent = getIntent();
        if(intent != null) {
            fcmPackageName = intent.getStringExtra(AppConstants.EXTRA_APP_PACKAGE);
            fcmImageUrl = intent.getStringExtra(AppConstants.EXTRA_APP_IMAGE_URL);
            if(fcmPackageName != null && fcmImageUrl != null){
                showFcmDialog();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appPackageNameFromFCM",fcmPackageName);
                editor.apply();

            }
        }
        Log.d("onCreate","appPackageUrlFromFCM: "+fcmPackageName);
    }

    @Override
    public void onNewIntent(Intent intent){
        // Handles an intent delivered to the existing instance. A "type" of "test type" shows its
        // "message" as a toast. Then the same two extras drive the saved package and the promo
        // dialog, as in handleIntentExtras.
        Bundle bundle = intent.getExtras();
        if(bundle!=null) {
            if (bundle.containsKey("type") && bundle.getString("type").equals("test type")) {
                Toast.makeText(this, bundle.getString("message"), Toast.LENGTH_SHORT).show();
            }

            fcmPackageName = intent.getStringExtra(AppConstants.EXTRA_APP_PACKAGE);
            fcmImageUrl = intent.getStringExtra(AppConstants.EXTRA_APP_IMAGE_URL);
            Log.d("onNewIntent","appPackageNameFromFCM: "+fcmPackageName);
            if(fcmPackageName != null && fcmImageUrl != null) {
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appPackageNameFromFCM",fcmPackageName);
                editor.apply();
                showFcmDialog();
            }
        }
    }

    /**
     * Shows a full-screen dialog with one promo image sized to 90% of the screen width and a
     * height equal to the width. For example, 1080 px gives 972×1080, and Picasso resizes the
     * download to match. Tapping the image opens the store page for fcmPackageName, dismisses the
     * dialog and logs a SELECT_CONTENT event.
     */
    void showFcmDialog(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.FCMDialogAnimation;
        dialog.setContentView(R.layout.launch_fcm_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);

        // Its visibility changes only in the Picasso callbacks, so the close control appears once
        // the image has either loaded or failed.
        final ImageView adClose = dialog.findViewById(R.id.ad_close);

        adClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        FrameLayout frameLayout= dialog.findViewById(R.id.layoutContainer_dialog);
        frameLayout.setVisibility(View.VISIBLE);

        ImageView imageView = frameLayout.findViewById(R.id.image);
        imageView.getLayoutParams().width = screenWidth-(screenWidth/10);
        imageView.getLayoutParams().height = screenWidth;

        try {
            if (fcmImageUrl != null) {
                Picasso.with(this)
                        .load(fcmImageUrl).resize(screenWidth-(screenWidth/10),screenWidth)
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.error)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                adClose.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                adClose.setVisibility(View.VISIBLE);
                            }
                        });
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The market scheme hands the package id to whatever app handles store links
                    // on the device.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fcmPackageName)));
                    dialog.dismiss();
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, fcmPackageName);
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "clicked");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                        // Logged after the dialog is dismissed. A failure while logging is printed
                        // and does not affect navigation.
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because onCreate may have returned early for a non-root instance
            // before registering, and unregistering an unknown receiver throws.
            unregisterReceiver(packageInstallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
