/*
 * Sign-in screen that checks three input fields, posts the credentials to a login endpoint off the
 * UI thread, and opens a screen chosen by the returned user type. A click with every field filled
 * starts LoginTask and also queues a separate Volley POST that sends the stored FCM token with the
 * school code and mobile number to a registration URL. LoginTask shares its result through the
 * entryArray field: onPreExecute clears it, doInBackground sets it only on a successful reply, and
 * onPostExecute reads it. On the UI thread, onPostExecute copies the first entry into the mobile,
 * password, idString and Type fields, and openHome then records the login in default preferences
 * and starts the matching activity.
 */
package com.taltafen.school.jupiter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
/**
 * Set to the default shared preferences inside openHome, which writes the login state through it.
 */
SharedPreferences prefs;
    EditText schoolcode,phoneNumber,passwordEdit;
    String phoneNumberString;
    Button signin;
    /**
     * LoginTask posts through this parser; a null reply is handled as a failed login.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * LoginTask posts mobile, password and school_code to this endpoint.
     */
    String url_login = "https://portal.example/apptest/app_multilogin.php";
    /**
     * Filled from the first login entry in onPostExecute and read by openHome, where Type picks
     * the destination screen.
     */
    String mobile = null, password = null,schoolCodeString=null,Type=null,idString=null;
    /**
     * Receives the FCM token, school code and mobile from the click handler's request.
     */
    String url = "https://portal.example/json/customRegNew.php";
                 /**
                  * Written on the background thread and read in onPostExecute; it stays null
                  * unless the reply had success 1 and a readable "entry" array.
                  */
                 JSONArray entryArray;
                   ProgressDialog progressDialog;
                  String jsonString,regid;
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String TAG = "GCMRelated";


@Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      try {
			/* Data inputs */

          schoolcode = (EditText) findViewById(R.id.schoolCode);
          phoneNumber = (EditText) findViewById(R.id.PhoneNo);
          passwordEdit = (EditText) findViewById(R.id.pasword);
          signin = (Button) findViewById(R.id.button3);

          // These are read while onCreate runs, before the user has typed; the click handler reads
          // the fields again itself.
          phoneNumberString = phoneNumber.getText().toString();
          schoolCodeString = schoolcode.getText().toString();
          // Preference file and key names come from string resources, and the default "" means no
          // token has been stored yet.
          SharedPreferences pref = getApplicationContext().getSharedPreferences(getString(R.string.fcm_pref), MODE_PRIVATE); // 0 - for private mode
          String token = pref.getString(getString(R.string.fcm_token),""); // getting String
          // Logs only whether a token exists, never its value.
          Log.d("token", token.isEmpty() ? "empty" : "present");

            signin.setOnClickListener(new View.OnClickListener() {

                  @Override
                  public void onClick(View v) {
                      Log.d("CalledButton","callled");
                      // Fields are checked in the order school code, phone, password; the first
                      // empty one gets an error and the return stops both requests. The check does
                      // not trim, so a field holding only spaces passes and is then sent as an
                      // empty string.
                      if(schoolcode.getText().toString().isEmpty()){
                          schoolcode.setError("Enter school code");
                          return;
                      }else if(phoneNumber.getText().toString().isEmpty()){
                          phoneNumber.setError("Enter Phonenumber");
                          return;
                      } else if(passwordEdit.getText().toString().isEmpty()){
                          passwordEdit.setError("Enter password");
                          return;
                      }else {
                          // Argument order (mobile, password, school code) must match the
                          // params[0..2] indexes read in doInBackground.
                          new LoginTask().execute(phoneNumber.getText().toString().trim(), passwordEdit.getText().toString().trim(), schoolcode.getText().toString().trim());

                      }

//passing in values to server, once every field is filled.
                      SharedPreferences pref = getApplicationContext().getSharedPreferences(getString(R.string.fcm_pref), MODE_PRIVATE); // 0 - for private mode
                      // Read again at click time, so a token stored after onCreate is still sent.
                      final String token = pref.getString(getString(R.string.fcm_token),""); // getting String
                      // Both listeners are empty, so the result of this request is ignored and the
                      // login flow never waits for it.
                      StringRequest stringRequest = new StringRequest(Request.Method.POST,url,
                              new Response.Listener<String>() {
                                  @Override
                                  public void onResponse(String response) {


                                  }

                              },
                              new Response.ErrorListener() {
                                  @Override
                                  public void onErrorResponse (VolleyError error) {

                                  }
                              }) {
                          @Override
                          protected Map<String, String> getParams () throws AuthFailureError {
                              Map<String, String> params = new HashMap<>();
                              params.put("fcm_token", token);
                              params.put("school_code", schoolcode.getText().toString());
                              params.put("mobile", phoneNumber.getText().toString());

                              return params;
                          }
                      };

                     // Queued through MySingleTon instead of a new queue.
                     MySingleTon.getmInstance(MainActivity.this).addToRequestQue(stringRequest);
                  }
              });

      }catch (Exception e){
          // Any exception during setup is only printed, leaving the screen without a working
          // button listener.
          e.printStackTrace();
      }
  }



  /**
   * Sends the same three parameters as the click handler's request, but on a new request queue
   * created per call, and it logs the response or error.
   */
  public void send(final String token) {
      RequestQueue requestQueue = Volley.newRequestQueue(this);
      String url = "https://portal.example/json/customRegNew.php";
      StringRequest postRequest = new StringRequest(Request.Method.POST, url,
              new Response.Listener<String>()
              {
                  @Override
                  public void onResponse(String response) {
                      // response
                      Log.d("Response", response);
                  }
              },
              new Response.ErrorListener()
              {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                      // error
                      Log.d("Error.Response", error.toString());
                  }
              }
      ) {
          @Override
          protected Map<String, String> getParams()
          {
              Map<String, String>  params = new HashMap<String, String>();
              params.put("fcm_token", token);
              params.put("school_code", schoolcode.getText().toString());
              params.put("mobile", phoneNumber.getText().toString());

              return params;
          }
      };

      // Initial timeout 0 ms, at most one retry, default backoff multiplier.
      postRequest.setRetryPolicy(new DefaultRetryPolicy(0,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      requestQueue.add(postRequest);
  }


  /**
   * Runs one login attempt; only the three String arguments are used, and its String result is
   * always null.
   */
  private class LoginTask extends AsyncTask<String,String,String>
  {
      @Override
      protected void onPreExecute()
      {
          super.onPreExecute();
          // Each attempt starts with no result, so a failed one never signs in with an earlier one's.
          entryArray = null;
          // A new dialog is made for every attempt and dismissed in onPostExecute. The back key
          // can close it, but that does not cancel the task.
          progressDialog = new ProgressDialog(MainActivity.this);
          progressDialog.setMessage("Loading..");

          progressDialog.setIndeterminate(false);
          progressDialog.setCancelable(true);
          progressDialog.setCanceledOnTouchOutside(false);
          progressDialog.show();

      }

      @Override
      protected String doInBackground(String... params)
      {
          // Arguments arrive in the order passed to execute in the click handler.
          String mobile = params[0];
          String p_pass = params[1];
          String sc = params[2];

          List<NameValuePair> params1 = new ArrayList<NameValuePair>();

          params1.add(new BasicNameValuePair("mobile", mobile));
          params1.add(new BasicNameValuePair("password", p_pass));
          params1.add(new BasicNameValuePair("school_code", sc));

          // Blocks this background thread until the parser returns.
          JSONObject json = jsonParser.makeHttpRequest(
                  url_login, "POST", params1);

          try
          {
              if (json != null)
              {
                  // optInt yields 0 when "success" is missing or not numeric, so such replies take
                  // the failure branch.
                  int success = json.optInt("success");
                  if (success == 1)
                  {
                      // Throws JSONException if "entry" is missing or not an array; the catch
                      // below then leaves entryArray null and no toast is shown.
                      entryArray = json.getJSONArray("entry");

                      // Toasts must be shown on the UI thread, and this method runs on a
                      // background thread.
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run()
                          {
                              Toast toast = Toast.makeText(getApplicationContext(), "Login Success", Toast.LENGTH_LONG);
                              View vieew = toast.getView();
                              // Replaces the toast's default background with the app's border
                              // drawable.
                              vieew.setBackgroundResource(R.drawable.textinputborder);
                              toast.setView(vieew);
                              toast.show();
                          }
                      });

                  }
                  else
                  {
                      runOnUiThread(new Runnable() {
                          @Override
                          public void run()
                          {
                              Toast toast = Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_LONG);
                              View vieew = toast.getView();
                              vieew.setBackgroundResource(R.drawable.textinputborder);
                              toast.setView(vieew);
                              toast.show();
                          }
                      });
                  }
              }

              else
              {
                  runOnUiThread(new Runnable() {
                      @Override
                      public void run()
                      {
                          Toast toast = Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_LONG);
                          View vieew = toast.getView();
                          vieew.setBackgroundResource(R.drawable.textinputborder);
                          toast.setView(vieew);
                          toast.show();

                      }
                  });
              }
          }
          catch (JSONException e)
          {
              e.printStackTrace();
          }

          // The result is not used; onPostExecute checks entryArray instead.
          return null;
      }

      @Override
      protected void onPostExecute(String s)
      {
          super.onPostExecute(s);
          // Null here covers a null reply, success other than 1, and a parse error.
          if (entryArray != null)
          {
              try
              {
                  // Only the first entry is used; an empty array throws here, the exception is
                  // caught, and no screen opens.
                  JSONObject person = entryArray.getJSONObject(0);

                  // getString throws when a key is missing, so openHome runs only when all four
                  // keys are present.
                  mobile = person.getString("mobile");
                  password = person.getString("password");
                  idString = person.getString("id");

                  Type   = person.getString("Type");
                  openHome( );


              }
              catch (JSONException e)
              {
                  e.printStackTrace();
              }

              }

          // Runs on every path, including failures, so the dialog never stays open.
          progressDialog.dismiss();

      }
  }
    /**
     * Type is matched exactly and is case-sensitive; any other value writes nothing and leaves the
     * user on this screen.
     */
    private void openHome( )
    {
        if (Type .equals("Student"))
        {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);

            SharedPreferences.Editor editor = prefs.edit();
            // Each branch sets UserLoggedIn and a role code in "idd": Student "1", Teacher "4",
            // Admin "3".
            editor.putBoolean("UserLoggedIn",true);
            editor.putString("idd","1");
            editor.putString("mobile",mobile );
            // The password is kept nowhere; remove clears one that an older version stored.
            editor.remove("password");
            // The school code comes from the input field, not from the server reply.
            editor.putString("school_code", schoolcode.getText().toString());
            // commit writes synchronously, so the next activity reads the updated values.
            editor.commit();

            Intent i = new Intent(getApplicationContext(),DashBoard.class);
            i.putExtra("mobile",mobile);
            // The server's password goes only into the intent extras.
            i.putExtra("password", password);

            i.putExtra("school_code", schoolcode.getText().toString());
            startActivity(i);
        }

         else if(Type.equals("Teacher"))
        {

            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("UserLoggedIn",true);
            // constant id for teacher
            editor.putString("idd","4");
            // Teachers use the t_mobile and t_password keys and also store the server id, while
            // students and admins share the plain "mobile" key.
            editor.putString("t_mobile",mobile );
            editor.remove("t_password");
            editor.putString("school_code", schoolcode.getText().toString());
            editor.putString("id", idString);
            editor.commit();
            Intent i = new Intent(getApplicationContext(),FirstPageAcceptUrlTeacher.class);
            i.putExtra("mobile",mobile);
            i.putExtra("password", password);
            i.putExtra("school_code", schoolcode.getText().toString());
            i.putExtra("id", idString );
            startActivity(i);

        }
        else if(Type.equals("Admin"))
        {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("UserLoggedIn",true);
            editor.putString("idd","3");

            editor.putString("mobile",mobile );
            editor.remove("password");
            editor.putString("school_code", schoolcode.getText().toString());
            editor.commit();
            Intent i = new Intent(getApplicationContext(),FirstPageAcceptUrlAdmin.class);
            i.putExtra("mobile",mobile);
            i.putExtra("password", password);
            i.putExtra("school_code", schoolcode.getText().toString());
            startActivity(i);
        }
    }

     // Restarts the splash screen, then sends the user to the home screen and exits the process.
     @Override
    public void onBackPressed(){

       Intent launcnextactivity = new Intent(MainActivity.this, SplashMain.class);

        // NEW_TASK together with CLEAR_TASK starts the splash as the only activity of a fresh
        // task.
        launcnextactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcnextactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcnextactivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(launcnextactivity);

       Intent intent3 = new Intent(Intent.ACTION_MAIN);
       intent3.addCategory(Intent.CATEGORY_HOME);
       intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       startActivity(intent3);
       finish();
       // Ends the process after the home screen intent has been sent.
       System.exit(0);
     }
}
