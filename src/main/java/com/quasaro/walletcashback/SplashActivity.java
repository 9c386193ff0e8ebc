/*
 * Shows the splash layout, then fetches a JSON document from AppConfig.dataUrl on a background
 * thread and copies its keys app1 through app6 into AppConfig's package slots. The AsyncTask keeps
 * the body in a field during doInBackground and parses it on the main thread after the request. On
 * a network or HTTP error the task cancels itself and onCancelled opens Welcome instead. Every
 * path ends by starting Welcome and finishing the splash screen.
 */
package com.quasaro.walletcashback;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The fetched config fills AppConfig's slots; Welcome comes next whether or not it loaded.
        new FetchConfigTask().execute(AppConfig.dataUrl);
    }

    private class FetchConfigTask extends AsyncTask<String, Void, Void> {

        /**
         * One client per task instance, and each task runs a single request.
         */
        private final HttpClient client = new DefaultHttpClient();
        /**
         * Written on the background thread and read in onConfigLoaded. It stays null only when the
         * request failed, and that path never reaches onConfigLoaded.
         */
        private String response;


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // params[0] is the single URL passed to execute in onCreate.
                HttpGet getRequest = new HttpGet(params[0]);
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the response body as a String.
                response = client.execute(getRequest, responseHandler);
            } catch (ClientProtocolException e) {
                // BasicResponseHandler throws for any status of 300 or above, so that case lands
                // here too. A cancelled task skips onPostExecute; onCancelled goes on to Welcome
                // with the default slots.
                cancel(true);
            } catch (IOException e) {
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            // Runs on the main thread after doInBackground returns from a cancelled task.
            startActivity(new Intent(SplashActivity.this, Welcome.class));
            finish();
        }

        @Override
        protected void onPostExecute(Void result) {
            // result is always null, because doInBackground returns null.
            onConfigLoaded(result);
        }

        protected void onConfigLoaded(Void result) {

            try {

                // Throws JSONException when the body is not a JSON object. In that case no slot
                // changes.
                JSONObject jsonData = new JSONObject(response);
                // Keys are assigned in order and getString throws on the first missing key. For
                // example, if "app3" is absent, app1 and app2 are already overwritten while app3
                // through app6 keep their earlier values.
                AppConfig.app1Package = jsonData.getString("app1");
                AppConfig.app2Package = jsonData.getString("app2");
                AppConfig.app3Package = jsonData.getString("app3");
                AppConfig.app4Package = jsonData.getString("app4");
                AppConfig.app5Package = jsonData.getString("app5");
                AppConfig.app6Package = jsonData.getString("app6");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Welcome comes next whether all six keys were read or not.
            startActivity(new Intent(SplashActivity.this, Welcome.class));
            finish();
        }
    }
}
