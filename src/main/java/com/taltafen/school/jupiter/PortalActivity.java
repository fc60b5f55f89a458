package com.taltafen.school.jupiter;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A screen that shows what the school's portal answers at one of the school's URLs. The home
 * screens accept those URLs into the default preferences, and every screen reads them there the
 * way NextPage does.
 */
public abstract class PortalActivity extends AppCompatActivity {

    /**
     * Gets the rows of the portal's answer on the main thread; none when the request failed.
     */
    interface Rows {
        void show(JSONArray rows);
    }

    SharedPreferences prefs;
    JSONParser jsonParser = new JSONParser();
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    // As in NextPage, a missing preference yields the key name itself.
    String url(String key) {
        return prefs.getString(key, key);
    }

    /**
     * Fetches the school's URLs and stores every key of its entry in the default preferences,
     * then runs then.
     */
    void acceptUrls(String schoolCode, final Runnable then) {
        load("https://portal.example/apptest/app_urls.php", rows -> {
            JSONObject urls = rows.optJSONObject(0);
            if (urls != null) {
                SharedPreferences.Editor editor = prefs.edit();
                for (Iterator<String> keys = urls.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    editor.putString(key, urls.optString(key));
                }
                editor.commit();
            }
            then.run();
        }, "school_code", schoolCode);
    }

    /**
     * Makes a list the whole screen and asks url for its rows.
     */
    void showList(String url, Rows rows, String... params) {
        list = new ListView(this);
        setContentView(list);
        load(url, rows, params);
    }

    /**
     * Lists what the URL stored under key answers for the student in the "id" extra.
     */
    void showStudentList(String key, Rows rows) {
        showList(url(key), rows, "studentId", getIntent().getStringExtra("id"));
    }

    /**
     * Shows the image that the URL stored under key serves for the student in the "id" extra,
     * loaded as NextPage loads the photo.
     */
    void showStudentImage(String key) {
        ImageView image = new ImageView(this);
        setContentView(image);
        Picasso.with(this).load(url(key) + "?studentId=" + getIntent().getStringExtra("id")).placeholder(R.drawable.user).error(R.drawable.user).into(image);
    }

    /**
     * Asks url with GET in the background; params are name, value pairs.
     */
    void load(final String url, final Rows rows, String... params) {
        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (int i = 0; i < params.length; i += 2) {
            pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
        }
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return jsonParser.makeHttpRequest(url, "GET", pairs);
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                JSONArray entry = json == null ? null : json.optJSONArray("entry");
                rows.show(entry == null ? new JSONArray() : entry);
            }
        }.execute();
    }

    /**
     * Shows the rows in the plainest list, a row's given fields a line each.
     */
    void showFields(JSONArray rows, String... fields) {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < rows.length(); i++) {
            ArrayList<String> values = new ArrayList<String>();
            for (String field : fields) {
                values.add(rows.optJSONObject(i).optString(field));
            }
            items.add(TextUtils.join("\n", values));
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
    }

    /**
     * One field of every row, in the rows' order, as the adapters take them.
     */
    static ArrayList<String> column(JSONArray rows, String field) {
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < rows.length(); i++) {
            values.add(rows.optJSONObject(i).optString(field));
        }
        return values;
    }
}
