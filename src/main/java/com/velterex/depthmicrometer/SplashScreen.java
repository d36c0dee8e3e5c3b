/*
 * Makes the launch of MainActivity wait on a billing check and, for users without a purchase, on
 * ad consent. With a network, onCreate sets up BillingClass for the in-app and subscription IDs. A
 * paid or subscribed result goes straight on, while a free result or a failed setup leads to
 * cekConsent, which either records the stored choice or shows the consent form. Each step adds a
 * progress line to the screen, and the error paths end in a non-cancelable dialog whose OK button
 * kills the process.
 */
package com.velterex.depthmicrometer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {

    private BillingClass mbillingClass;
    /**
     * Kept as a field because onConsentFormLoaded calls show() on it; build() assigns it before
     * load() starts.
     */
    private ConsentForm consentForm;
    /**
     * Stays false unless a consent outcome sets it; the paid and subscriber paths never assign it.
     */
    public static boolean PERSONALIZED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalshscreen);
        if (isNetworkConnected()) {
            // Each billing callback is posted again to the UI thread, because every follow-up step
            // adds views, shows a dialog or starts an activity.
            mbillingClass=new BillingClass(this) {
                @Override
                public void requestSnackbar(final String txt) {
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addLaporan(txt);
                        }
                    });
                }

                @Override
                public void OnCheckPurchaseFinished() {
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkBuyorSub();
                        }
                    });
                }

                @Override
                public void onSetupFailed() {
                    // A failed billing setup is handled like a free user: it goes to the consent
                    // check without any purchase result.
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cekConsent();
                        }
                    });
                }
            };
            mbillingClass.addInnAppId(MainActivity.inappid);
            mbillingClass.addSubAppId(MainActivity.subappid);
            addLaporan("Checking purchased!..");
            mbillingClass.setup();
        }
        else{
            // Without a network the flow stops here, and the dialog's OK button ends the process.
            errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the link that provided in this privacy policy page of this app.",true);
        }
    }

    private void checkBuyorSub(){
        // The in-app purchase is checked first, so a user who owns both is reported as a paid
        // user; only a free user reaches the consent step.
        if (!BillingClass.isPurchased(MainActivity.inappid)){
            if (BillingClass.isPurchased(MainActivity.subappid)){
                addLaporan("Subcriber");
                maininitialized();
            }
            else{
                addLaporan("Free user");
                String price=BillingClass.getPrice(MainActivity.subappid);
                if (!price.isEmpty()){
                    addLaporan("No advertisement only "+price+" for "+BillingClass.getPeriod(MainActivity.subappid));
                }
                cekConsent();
            }
        }
        else{
            addLaporan("Paid user");
            maininitialized();
        }
    }

    private void cekConsent(){
        addLaporan("Checking consent!..");
        ConsentInformation consentInformation=ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds={getResources().getString(R.string.publisherid)};
        // The consent service is asked about this app's publisher ID. A known choice sets
        // PERSONALIZED and continues, an unknown one shows the form, and a failed lookup ends in
        // the fatal dialog.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentStatus==ConsentStatus.UNKNOWN){
                    displayConsentForm();
                }
                else if (consentStatus==ConsentStatus.PERSONALIZED){
                    PERSONALIZED=true;
                    addLaporan("Personalized");
                    maininitialized();
                }
                else if (consentStatus==ConsentStatus.NON_PERSONALIZED){
                    PERSONALIZED=false;
                    addLaporan("Non Personalized");
                    maininitialized();
                }
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                errorDialog(errorDescription);
            }
        });
    }

    private void displayConsentForm(){
        // The form offers both personalized and non-personalized ads and is shown only from
        // onConsentFormLoaded, after load() below has fetched it.
        consentForm=new ConsentForm.Builder(SplashScreen.this,getAppsPrivacyPolicy()).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                consentForm.show();
            }
            @Override
            public void onConsentFormOpened() {
                // do nothing
            }
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                addLaporan("Consent Status : "+consentStatus);
                // Any closing status continues to the app; a status that is neither of these two
                // leaves PERSONALIZED at its previous value.
                if (consentStatus==ConsentStatus.PERSONALIZED){
                    PERSONALIZED=true;
                }
                else if (consentStatus==ConsentStatus.NON_PERSONALIZED){
                    PERSONALIZED=false;
                }
                maininitialized();
            }
            @Override
            public void onConsentFormError(String errorDescription) {
                // Called when the consent form fails to load
                if (isNetworkConnected()){
                    if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()){
                        errorDialog(errorDescription);
                    }
                    else{
                        maininitialized();
                    }
                }
                else{
                    maininitialized();
                }
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        consentForm.load();
    }

    private URL getAppsPrivacyPolicy(){
        URL privacyUrl = null;
        try {
            // A malformed URL string leaves privacyUrl null, and that null is then passed to the
            // form builder.
            privacyUrl = new URL(getResources().getString(R.string.privacyurl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    private void maininitialized(){
        addLaporan("Go to app..");
        // After a 500 ms pause the splash screen starts MainActivity and finishes itself, so Back
        // does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i=new Intent(SplashScreen.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        },500);
    }

    private void errorDialog(String msg){errorDialog(msg,false);}

    private void errorDialog(String msg,boolean sertakan){
        AlertDialog alertDialog=new AlertDialog.Builder(this).create();
        alertDialog.setTitle("EEA Initialization Error");
        // The dialog can't be cancelled, so the only way out is OK, which kills the process
        // instead of going back to the flow.
        alertDialog.setCancelable(false);
        LayoutInflater factory=LayoutInflater.from(this);
        View textEntryView =factory.inflate(R.layout.notification,null);
        TextView tv=textEntryView.findViewById(R.id.note_text);
        tv.setText(msg);
        alertDialog.setView(textEntryView);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // The dialog is skipped when the activity is already finishing, since its window is going
        // away.
        if (!SplashScreen.this.isFinishing()){
            alertDialog.show();
        }
    }

    private boolean isNetworkConnected(){
        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; whether it actually reaches the internet is not
        // checked.
        return cm.getActiveNetworkInfo()!=null;
    }

    private void addLaporan(String text){
        // Each call adds one white, full-width line to the progress list. It touches views, so
        // callers run it on the UI thread.
        LinearLayout layout=findViewById(R.id.lap_progress);
        TextView textView=new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(textView);
    }
}
