/*
 * Shows the profile screen for one student and is the hub to that student's other screens.
 * onCreate takes the student id, class, section and year from the launching intent's extras and
 * saves the last three to default shared preferences. It reads stored addresses and login values,
 * sets up the toolbar, drawer and swipe refresh, then starts two background tasks. One fetches the
 * profile and fills the views. The other fetches a notification count for a blinking badge. Fields
 * filled on the background threads are read on the main thread in onPostExecute, and logout clears
 * the login flag before posting to the server.
 */
package com.taltafen.school.jupiter;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NextPage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Raw body of the last profile response, with a newline after each line read.
     */
    String jsonString;
    TextView fNameTextView,fatherTextView,motherTextView,dobTextView,genderTextView,addrTextView,mobileTextView,classTextView,sectionTextView;
    /**
     * Profile values written by outputProfile on a background thread and read in onPostExecute on
     * the main thread; each stays null until a profile element is parsed.
     */
    String jsonMobileNumber,jsonStudentFirstName,jsonStudentLastName,jsonFatherName,jsonMotherName,jsonDob,jsonSex,jsonAddress,jsonClassName,jsonSectionName;

    /**
     * Image address from the profile, used both to load the photo and to download it when the
     * photo is tapped.
     */
    String jsonStudentImage;
    ImageView studentImage,profile_id;
    String classString,sectionString,yearString;
    /**
     * Student id from the extras; appended to the profile and count requests and passed on as the
     * "id" extra to every screen opened from here.
     */
    String id;

    String jsonLoginPageUrl,jsonParentLoginPage,jsonStudentProfile,jsonAttendaceUrl,jsonAssignmentUrl,jsonCircularUrl,jsonGalleryUrl;
    SharedPreferences prefs;
    DownloadManager downloadManager;
    TextView notificationBadge;

    String jsonNotesUrl,jsonDailayUrl,jsonExamTimeUrl;
    String exammarks,app_exam;
    String assignmentImg;
    String leaverequest,leaveall,appointmentreq,appointmentall;

    /**
     * Its spinner is stopped only in GettingNotificationCount.onPostExecute, so a refresh ends
     * when the count task finishes.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    String jsonSchoolName ;
    /**
     * Read in onCreate and sent as the logout request's parameters.
     */
    String mobile,school_code;
    Toolbar toolbar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_next_page);
                // All setup below depends on the intent having extras; without them the layout
                // shows, but no views are bound and no task starts.
                Bundle b = getIntent().getExtras();
        if (b != null) {
            id = b.getString("id");

            classString = b.getString("jsonClass");
            sectionString = b.getString("jsonSection");
            yearString = b.getString("jsonYear");

            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("jsonClass", classString);
            editor.putString("jsonSection", sectionString);
            editor.putString("jsonYear", yearString);

            // commit writes to storage before returning, so the class, section and year are saved
            // before any screen opened from here runs.
            editor.commit();


            // Every lookup in this block falls back to its own key name when nothing is stored
            // under that key.
            mobile = prefs.getString("mobile","mobile");
            school_code = prefs.getString("school_code","school_code");

            jsonSchoolName = prefs.getString("SCHOOLNAME","SCHOOLNAME");

            jsonLoginPageUrl= prefs.getString("jsonLoginPageUrl","jsonLoginPageUrl");
            jsonParentLoginPage= prefs.getString("jsonParentLoginPage","jsonParentLoginPage");
            jsonStudentProfile= prefs.getString("jsonStudentProfile","jsonStudentProfile");
            jsonAttendaceUrl= prefs.getString("jsonAttendaceUrl","jsonAttendaceUrl");
            jsonAssignmentUrl= prefs.getString("jsonAssignmentUrl","jsonAssignmentUrl");
            jsonCircularUrl= prefs.getString("jsonCircularUrl","jsonCircularUrl");
            jsonNotesUrl= prefs.getString("jsonNotesUrl","jsonNotesUrl");
            jsonDailayUrl= prefs.getString("jsonDailayUrl","jsonDailayUrl");
            jsonGalleryUrl= prefs.getString("jsonGalleryUrl","jsonGalleryUrl");
            jsonExamTimeUrl= prefs.getString("jsonExamTimeUrl","jsonExamTimeUrl");
            exammarks= prefs.getString("exammarks","exammarks");
            app_exam= prefs.getString("app_exam","app_exam");

            //Assignment Img
            assignmentImg= prefs.getString("assignmentImg","assignmentImg");


            //LEAVES
            leaverequest= prefs.getString("leaverequest","leaverequest");
            leaveall= prefs.getString("leaveall","leaveall");
            appointmentreq= prefs.getString("appointmentreq","appointmentreq");
            appointmentall= prefs.getString("appointmentall","appointmentall");



            toolbar = (Toolbar) findViewById(R.id.toolbar_for_Me);

            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("Sample Academy");

            // Navigation drawer
            NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
            // Hands the drawer fragment its layout and the toolbar, which must already be the
            // support action bar from the lines above.
            drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

            // Swipe to refresh
            mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeMovieHits);
            // A swipe gesture calls onRefresh on this activity.
            mSwipeRefreshLayout.setOnRefreshListener(this);


            fNameTextView =(TextView)findViewById(R.id.fNameTextView);
            fatherTextView=(TextView)findViewById(R.id.fatherNameTextView);
            motherTextView=(TextView)findViewById(R.id.motherNameTextView);
            dobTextView=(TextView)findViewById(R.id.dateOfBirthTextView);
            genderTextView=(TextView)findViewById(R.id.sexTextView);
            addrTextView=(TextView)findViewById(R.id.pAddressTextView);
            mobileTextView=(TextView)findViewById(R.id.mobileTextView);
            classTextView=(TextView)findViewById(R.id.classTextView);
            sectionTextView=(TextView)findViewById(R.id.sectionTextView);
            studentImage=(ImageView)findViewById(R.id.studentImage);
            notificationBadge = (TextView)findViewById(R.id.new_game_btn);

            profile_id=(ImageView)findViewById(R.id.profile_id);


            // Runs after every view is bound, because onPostExecute writes to them. With
            // execute(), both tasks share AsyncTask's serial executor, so the count request starts
            // after the profile request ends.
            new GettingStudentProfile().execute();

            // Notification count
            new GettingNotificationCount().execute();


            // Tapping the photo downloads the student image
            studentImage.setOnClickListener( new View.OnClickListener() {

                // Queues the photo with the system download service, which shows a notification
                // when the download completes. Before a profile loads, jsonStudentImage is null
                // and Uri.parse throws; the catch only logs it.
                public void onClick(View v) {
                    try {
                        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(jsonStudentImage);
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        downloadManager.enqueue(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    @Override
    public void onBackPressed() {
        // "idd" is set to "1" by the logout confirmation. Only then does back open DashBoard with
        // the stored name, mobile and school code. super.onBackPressed is not called, so any other
        // value leaves the press with no action.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String value=prefs.getString("idd","idd");
        if(value.equals("1")){
            Intent i1 = new Intent(NextPage.this,DashBoard.class);

            i1.putExtra("g_fname",prefs.getString("g_fname","g_fname"));
            i1.putExtra("mobile",prefs.getString("mobile","mobile"));
            i1.putExtra("school_code",prefs.getString("school_code","school_code"));



            startActivity(i1);
        }


    }




    /**
     * Called by the swipe gesture.
     */
    @Override
    public void onRefresh() {
        // Re-sends the intent that started this screen, so the same extras, including "id", arrive
        // again; single top hands it to this screen instead of piling up another copy.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // The tasks are also rerun directly. The count task's onPostExecute stops the swipe
        // spinner.
        new GettingStudentProfile().execute();
        new GettingNotificationCount().execute();
    }



    //Logout Field
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dash_board_menu, menu);

        MenuItem menuItem               = menu.findItem(R.id.action_logout);

        // The font tag in the HTML sets the logout title to black.
        menuItem.setTitle(Html.fromHtml("<font color='#000000'>LOGOUT</font>"));


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local shadows the student id field inside this method.
        int id = item.getItemId();
        boolean returnValue;

        if(id==R.id.action_logout ){
            // The style resource is passed on as the dialog window's animation style.
            buildDialog(R.style.DialogTheme,"Are You Sure Do you Want to logout");
            returnValue=true;
        }

        else returnValue=super.onOptionsItemSelected(item);


        return returnValue;

    }


    // Asks for confirmation before logging out
    private void buildDialog(int animationSource, String message) {
        // animationSource goes into the window's windowAnimations, so it must be a style resource
        // that defines the dialog animations.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Use the Builder class for convenient dialog construction
        builder.setTitle("Logout");
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                // The logged-out flag and "idd" are saved before the request is sent, so they stay
                // saved even if the server call fails.
                prefs = PreferenceManager.getDefaultSharedPreferences(NextPage.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("UserLoggedIn", false);
                editor.putString("idd","1");
                editor.commit();


                uploadDetails();


            }
        });
        // AlertDialog dismisses itself on a button press, so "No" only closes the dialog.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        // Create the AlertDialog object and return it
        AlertDialog dialog = builder.create();
        // The window exists once create() has run, so the animation can be set before show().
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.show();
    }

    /**
     * Posts the school code and mobile number as form parameters. The progress dialog is
     * indeterminate: false and cancelable: false, so it blocks the screen until a response or
     * error arrives. On success it returns to MainActivity. On error it only dismisses the dialog
     * and leaves the user here, with the preferences already marked logged out.
     */
    private void uploadDetails() {

        final ProgressDialog loading = ProgressDialog.show(NextPage.this,"Processing...", "Please wait for a moment...", false,false);
        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/api/RegDelete.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //Disimissing the progress dialog
                        loading.dismiss();

                        Intent intent = new Intent(NextPage.this,MainActivity.class);
                        // NEW_TASK with CLEAR_TOP removes screens above an existing MainActivity
                        // instead of stacking another one on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Dismissing the progress dialog
                        loading.dismiss();
                    }
                }){




            // Volley calls this for a POST and sends the map form-encoded. Hashtable throws
            // NullPointerException on a null value, and both fields are null if onCreate found no
            // extras.
            protected Map<String, String> getParams() throws AuthFailureError {


                //Creating parameters
                Map<String, String> params = new Hashtable<String, String>();
                params.put("school_code", school_code);
                params.put("mobile",mobile);


                //Returning parameters
                return params;
            }
        };

        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(NextPage.this);
        //Adding request to the queue
        requestQueue.add(stringRequest);
    }



    /**
     * Opens the attendance screen with the student id, whatever the method name suggests; each
     * method below follows the same pattern for its own screen.
     */
    public void viewProfileActivity(View view) {
        Intent intent = new Intent(getApplicationContext(),ViewStudentAttendance.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    public void viewFeeDetails(View view) {
        Intent intent = new Intent(getApplicationContext(),ViewStudentFeeDetails.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    public void viewAssignmentsMethod(View view) {
        Intent intent = new Intent(getApplicationContext(),AssignmentMenu.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
    /**
     * Opens the assignment images screen, unlike viewAssignmentsMethod, which opens the assignment
     * menu.
     */
    public void viewAssignmentsUpdates(View view) {
        Intent intent = new Intent(getApplicationContext(),AssignmentImages.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
    /**
     * Opens CircularTabAll; ViewCircularsFromAdmin further down opens CircularTab instead.
     */
    public  void ViewCircularsFromAdmin1(View view){
        Intent intent = new Intent(getApplicationContext(),CircularTabAll.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }


    public  void ViewPhotosFromAdmin(View view){
        Intent intent = new Intent(getApplicationContext(),AllGallery.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }


    public  void ViewCircularsFromAdmin(View view){
        Intent intent = new Intent(getApplicationContext(),CircularTab.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }


    public void viewAllTheNotesGivenByTeachers(View view){
        Intent intent = new Intent(getApplicationContext(),NotesFromTeacherMenu.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }



    /**
     * Opens the timetable image screen.
     */
    public void viewStudentDailyTimeTable(View view){
        Intent intent = new Intent(getApplicationContext(),TimeTableImage.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    public void ViewExamTimeTabkle(View view){
        Intent intent = new Intent(getApplicationContext(),ExamTimeTableMenu.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    public void ViewExamMarksByTeacher(View view){
        Intent intent = new Intent(getApplicationContext(),ExamMarksMenu.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    // Calendar
    public void ViewCalenderFromAdmin(View view){
        // Opens the calendar screen with the same id extra.
        Intent intent = new Intent(getApplicationContext(),calendarWeb.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }




    //LEAVES
    public void viewLeavesMethod(View view){
        // Opens the leave request screen.
        Intent intent = new Intent(getApplicationContext(),LeaveRequestPare.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
    public void viewAllTheAppointments(View view){
        Intent intent = new Intent(getApplicationContext(),AppointmentRequest.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }



    /**
     * Loads the profile and stores its fields for onPostExecute. Any network or parse failure is
     * only logged, which leaves the fields as they were; with no profile ever loaded,
     * onPostExecute shows the connection alert.
     */
    class GettingStudentProfile extends AsyncTask<Void, Void, Void> {


        /**
         * Runs off the main thread, so it only stores values and leaves every view to
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                // The student id goes in the query string. The POST carries no body despite its
                // JSON content type. A malformed address makes the HttpPost constructor throw
                // outside the inner try, and the outer catch logs it.
                HttpPost httppost = new HttpPost(jsonStudentProfile+"?studentId="+id);
                httppost.setHeader("Content-type", "application/json");



                try {

                    // Execute HTTP Post Request
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    // read response data
                    InputStream in = entity.getContent();

                    // read response content
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in, "UTF-8"),8);
                    StringBuilder builder = new StringBuilder();
                    String line = null;
                    while ((line = rd.readLine()) != null)
                        builder.append(line + "\n");
                    jsonString = builder.toString();

                    // The response must be an object holding a "studentProfile" array; anything
                    // else throws JSONException, which is logged, leaving the fields unchanged.
                    JSONObject json = new JSONObject(jsonString);
                    JSONArray arrJson = json.getJSONArray("studentProfile");
                    outputProfile(arrJson);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the connection, and with it the response's stream.
                    httpclient.getConnectionManager().shutdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Fields never filled are null: the profile never arrived, which the alert below
                // tells of instead of showing the text "null".
                if (jsonStudentFirstName == null) {
                    throw new IllegalStateException("No profile");
                }
                // Written as first name, " .", then last name; for "Ann" and "Lee" the view shows
                // "Ann .Lee".
                fNameTextView.setText(jsonStudentFirstName+" ."+jsonStudentLastName);
                fatherTextView.setText("Father Name   : "+jsonFatherName);
                motherTextView.setText("Mother Name   : "+jsonMotherName);
                dobTextView.setText("Date Of Birth : "+jsonDob);
                genderTextView.setText("Gender        : "+jsonSex);
                addrTextView.setText("Address       : "+jsonAddress);
                mobileTextView.setText("Phone Number  : "+ jsonMobileNumber);
                classTextView.setText(jsonClassName);
                sectionTextView.setText(jsonSectionName);
                // The bundled user drawable shows while the photo loads and stays if it fails.
                Picasso.with(NextPage.this).load(jsonStudentImage).placeholder(R.drawable.user).error(R.drawable.user).into(studentImage);

            }catch (Exception e){
                // Reached when no profile arrived or filling a view throws. The only choice is to
                // leave the app.
                AlertDialog.Builder builder = new AlertDialog.Builder(NextPage.this)
                        .setTitle("Alert!!")
                        .setMessage("Please check  the  Internet connection")
                        .setCancelable(false)

                        .setPositiveButton(" EXIT ", new DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Brings up the home screen in a cleared task, finishes this
                                // screen, then ends the process with System.exit(0).
                                Intent a = new Intent(Intent.ACTION_MAIN);
                                a.addCategory(Intent.CATEGORY_HOME);
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(a);
                                finish();
                                System.exit(0);

                            }
                        });

                // Not cancelable, so the exit button is the only way to dismiss it.
                final AlertDialog alertDialog = builder.create();


                alertDialog.show();

                e.printStackTrace();
            }

        }

        /**
         * Each index of use matches one field in fixed order: 0 first name through 10 image
         * address. Every array element overwrites all the fields, so the last element wins, and an
         * empty array changes nothing. getString throws on a missing key and stops the loop. If
         * element 0 lacks "dob", the first four fields take new values while jsonDob and the rest
         * keep their old ones. Non-string JSON values come back as their string form.
         */
        protected void outputProfile(JSONArray arrJson) {

            String[] use = {"first_name","last_name","father_name","mother_name","dob","sex","paddress","mobile","class","section","final_file"};


            try {
                for(int i = 0 ; i < arrJson.length() ; i++) {


                    JSONObject translationObject = arrJson.getJSONObject(i);


                    jsonStudentFirstName = translationObject.getString(use[0]);
                    jsonStudentLastName = translationObject.getString(use[1]);
                    jsonFatherName = translationObject.getString(use[2]);
                    jsonMotherName = translationObject.getString(use[3]);
                    jsonDob = translationObject.getString(use[4]);
                    jsonSex= translationObject.getString(use[5]);
                    jsonAddress= translationObject.getString(use[6]);
                    jsonMobileNumber= translationObject.getString(use[7]);
                    jsonClassName= translationObject.getString(use[8]);
                    jsonSectionName= translationObject.getString(use[9]);
                    jsonStudentImage= translationObject.getString(use[10]);


                }
            }
            catch (JSONException e) {

                e.printStackTrace();
            }



        }




    }


    class GettingNotificationCount extends AsyncTask<Void, Void, Void> {
        /**
         * Log tag for the count requests.
         */
        private static final String TAG = "Her";
        /**
         * Body of the count response; stays null if that request fails.
         */
        String htmlResponse;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{


                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpHost targetHost = new HttpHost("host.com");
                HttpGet targetGet = new HttpGet("/this/that.html");



                // The count is requested by POST with the student id in the query string; the
                // whole body is read into htmlResponse.
                HttpPost httppost = new HttpPost("https://portal.example/api/count_notification_teacher.php?id="+id);
                Log.d(TAG,"https://portal.example/api/count_notification_teacher.php?id="+id);



                try {

                    // Execute HTTP Post Request
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();
                    htmlResponse = EntityUtils.toString(entity);
                    // A second GET to a fixed host replaces the response variable, and only that
                    // response is logged. htmlResponse keeps the count from the first request even
                    // if this call throws.
                    response = httpclient.execute(targetHost,targetGet);

                    Log.d(TAG,"hi"+response);

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try{
                // The spinner is stopped first, so a refresh ends even when the steps below throw.
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                super.onPostExecute(result);
                // If the request failed, htmlResponse is null: the badge text is cleared, then
                // equals throws, and the catch leaves the badge visibility as it was.
                notificationBadge.setText(htmlResponse);
                // Only the exact body "0" hides the badge; any other text, such as "3", shows it.
                if (htmlResponse.equals("0")){
                    notificationBadge.setVisibility(View.GONE);
                }
                else {
                    notificationBadge.setVisibility(View.VISIBLE);

                    // Fades from opaque to clear in 200 ms and reverses without end, so the badge
                    // blinks once every 400 ms.
                    Animation mAnimation = new AlphaAnimation(1, 0);
                    mAnimation.setDuration(200);
                    mAnimation.setInterpolator(new LinearInterpolator());
                    mAnimation.setRepeatCount(Animation.INFINITE);
                    mAnimation.setRepeatMode(Animation.REVERSE);
                    notificationBadge.startAnimation(mAnimation);


                        // Set again on each nonzero count, replacing the previous listener. A tap
                        // stops the blinking and opens the notification list with the student id.
                        notificationBadge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.clearAnimation();
                                Intent intent = new Intent(getApplicationContext(),NotificationNewLoad.class);
                                intent.putExtra("id",id);
                                startActivity(intent);
                            }
                        });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }






}
