/*
 * Displays the bundled PDF asset a2.pdf in a PDFView and reopens it at the page last stored under
 * "savePage2"/"page2". onCreate reads that index with pageLoad before displayFromAsset passes it
 * as the opening page. From then on, onPageChanged writes each new page back through pageSave, so
 * the reader resumes where they left off. A progress dialog covers the first six seconds and is
 * closed by a sleeping background thread, and the floating button opens a dialog that turns night
 * mode on or off. saveData and loadData keep a page in a second preferences file, and the inner
 * AsyncTask can fetch a PDF over HTTP and load that stream into the same view.
 */
package com.veltaria.yassine.hayat_yawmiya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdView;
import com.shockwave.pdfium.PdfDocument;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MainActivity2 extends AppCompatActivity  implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Log tag for the table-of-contents dump in printBookmarksTree.
     */
    public static final String TAG = "MainActivity2";
    PDFView pdfView2;
    ProgressBar progressBar;
    /**
     * Last value loadData read from the second preferences file, or 0 when nothing was stored
     * there.
     */
    private int currentPage;
    /**
     * Zero-based index of the page on screen: read from preferences in pageLoad, used as the
     * opening page, then replaced on each page change.
     */
    private int pageNumberes=0;
    /**
     * This file and key are used only by saveData and loadData, separately from the
     * "savePage2"/"page2" pair that pageLoad and pageSave use.
     */
    private static final String SHARED_PREFS = "shared_prefs2";
    private static final String CURRENT_PAGES = "current_pages2";
    private AdView mAdView ;
    private FloatingActionButton fabSetting;




    /**
     * Created and shown in onCreate, then dismissed by the timer thread and again by onDestroy.
     */
    ProgressDialog mProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        fabSetting=findViewById(R.id.flBtnSetting);




        fabSetting=findViewById(R.id.flBtnSetting);


        pdfView2=findViewById(R.id.pdf);




        mProgressDialog = new ProgressDialog(MainActivity2.this);
        mProgressDialog.setTitle("Loading Pages");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();

        // Must run before displayFromAsset, because the saved index has to be in pageNumberes when
        // it becomes the default page; otherwise the document opens at page 0.
        pageLoad();
        displayFromAsset(pageNumberes);


        // Sleeps 6000 ms and dismisses in finally, so the dialog closes even if the sleep is
        // interrupted. The timer is not tied to loadComplete, so the dialog can close before or
        // after the document is ready.
        Thread thread2 = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(6000);
                } catch (InterruptedException e) {
                    Log.d("Exception", "Exception"+ e);
                }

                finally {
                    mProgressDialog.dismiss();
                }
            }
        };
        thread2.start();

         fabSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        readingSetting();

                    }
                });
    }


    /**
     * Stores the page the view currently shows and reports it in a toast; the value goes to
     * shared_prefs2, which pageLoad never reads.
     */
    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGES, pdfView2.getCurrentPage());
        editor.apply();

        Toast.makeText(this, " تم حفظ صفحة رقم "+ pdfView2.getCurrentPage(), Toast.LENGTH_SHORT).show();

    }



    /**
     * Returns the page saved by saveData, or 0 if none, and caches it in currentPage.
     */
    private int loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        currentPage = sharedPreferences.getInt(CURRENT_PAGES, 0);

        return currentPage;
    }



    /**
     * Builds a two-item list dialog with a centered custom title; item 0 turns night mode on and
     * item 1 turns it off, matching their positions in items.
     */
    public void readingSetting(){

        TextView title =new TextView(this);
        // Set Custom Title
        title.setText("الإعدادات");
        title.setPadding(10,20,10,20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF62C8C4);
        title.setTextSize(23);
        String items[]={"الوضع الليلي",
                "الوضع الصباحي"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(title);

        builder.setItems(items, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which){
                if (which==0) {
                    pdfView2.setNightMode(true);
                    Toast.makeText(MainActivity2.this  , "تم تفعيل الوضع الليلي", Toast.LENGTH_SHORT).show();
                }
                if (which==1){
                    pdfView2.setNightMode(false);
                    Toast.makeText(MainActivity2.this, "تم تفعيل الوضع الصباحي", Toast.LENGTH_SHORT).show();
                }
            }});
        builder.create().show();

    }

    /**
     * Writes the index held in pageNumberes, which onPageChanged keeps current, so this stores the
     * same value the automatic save already wrote.
     */
    public void save(View view) {

        pageSave(pageNumberes);
        Toast.makeText(this, "ثم حفظ الصفحة.", Toast.LENGTH_SHORT).show();
    }
    /**
     * When "page2" is absent, the current pageNumberes is kept as the default, which is 0 on first
     * launch.
     */
    public void pageLoad(){

        SharedPreferences sharedPreferences = getSharedPreferences("savePage2",MODE_PRIVATE);
        pageNumberes = sharedPreferences.getInt("page2", pageNumberes);

    }

    private void displayFromAsset(int pageNumb) {




        // onPageChange and onLoad route the view's callbacks to this activity, so page saving and
        // the bookmark dump begin once load() runs.
        pdfView2.fromAsset("a2.pdf")
                .defaultPage(pageNumb)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }




    /**
     * Called when the document has loaded; walks the table of contents from its top level with a
     * one-dash prefix.
     */
    @Override
    public void loadComplete(int nbPages) {

        pdfView2.getDocumentMeta();
        printBookmarksTree(pdfView2.getTableOfContents(), "-");

    }

    /**
     * Logs each bookmark depth-first, adding one dash per level. A top entry shows as "- Title, p
     * 0" and its child as "-- Title, p 3", where p is the zero-based page index.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * The view reports a zero-based page, so the title adds one: page 0 of 120 becomes "Page 1 /
     * 120".
     */
    @Override
    public void onPageChanged(int pageNumberes, int pageCount) {

        // Copying to the field keeps save(View) in step, and saving on every change means the
        // place survives however the screen is left.
        this.pageNumberes = pageNumberes;
        pageSave(pageNumberes);
        setTitle(String.format("Page %s / %s", pageNumberes + 1, pageCount));

    }

    public void pageSave(int indexpage){
        SharedPreferences sharedPreferences = getSharedPreferences("savePage2", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("page2", indexpage);
        editor.apply();
    }





    /**
     * Downloads a PDF on a background thread and hands the resulting stream to the view on the
     * main thread.
     */
    class RetrivePdfdStreame extends AsyncTask<String, Void,InputStream> {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream is =null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Only a 200 response yields a stream. Any other status leaves is null, and an
                // IOException also returns null.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    is =new BufferedInputStream(connection.getInputStream());
                }

            }
            catch (IOException e){

                return null;

            }
            return is;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            // The stream from doInBackground, possibly null, goes straight to the view with
            // default settings, replacing whatever it showed.
            pdfView2.fromStream(inputStream)

                    .load();
        }
    }





    @Override
    protected void onDestroy() {
        // A loading dialog left showing would leak its window with the screen; once closed here,
        // the timer's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
