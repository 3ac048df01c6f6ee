/*
 * Keeps a PDF reader's position across launches. onCreate shows a loading dialog, then pageLoad
 * copies the stored page index into pageNumberes, and displayFromAsset opens the document there
 * while registering this activity for page and load callbacks. Each onPageChanged call updates
 * pageNumberes, writes it back through pageSave and puts a one-based count in the title, so the
 * field and the "savePage7" store stay in step. A timer thread and onDestroy both close the
 * dialog, and the floating button opens a chooser that switches the viewer between night and day
 * rendering.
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

/**
 * Shows the bundled asset a7.pdf, reopens it at the page stored under "savePage7"/"page7", and
 * stores the page again on every page change.
 */
public class Main7Activity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    ProgressBar progressBar;
    // Menu
    private FloatingActionButton fabSetting;

    /**
     * Zero-based page index shared by pageLoad, displayFromAsset, onPageChanged and save. Its
     * initial 0 is the fallback pageLoad passes when nothing is stored yet.
     */
    private int pageNumberes = 0;
    /**
     * Only saveData and loadData use this file and key. Main5Activity and Main6Activity declare
     * the same two names, so all three screens read and write one shared value, unlike the
     * per-screen "savePage7" store.
     */
    private  static final String SHARED_PREFS = "shared_prefs2";
    private  static final String CURRENT_PAGES = "current_pages2";
    public static final String TAG ="Main7Activity";

    private int currentPage;


    private AdView mAdView;
    ProgressDialog mProgressDialog;


    /**
     * Bound in onCreate before displayFromAsset runs, because the load chain, the night-mode
     * choice and the page-saving methods all call into it.
     */
    PDFView pdfView4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        fabSetting = findViewById(R.id.flBtnSetting);
        fabSetting =  findViewById(R.id.flBtnSetting);


        pdfView4=findViewById(R.id.pdf);
        mProgressDialog = new ProgressDialog(Main7Activity.this);
        // Set progressdialog title
        mProgressDialog.setTitle("Loading Pages");
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.show();

        // This must run before displayFromAsset, because it fills pageNumberes, which is then
        // passed on as the starting page. Swapping the two calls would open the document at page
        // 0.
        pageLoad();

        displayFromAsset(pageNumberes);

        // Dismiss the progress dialog after a fixed delay
        Thread myThread = new Thread() {
            @Override
            public void run() {
                // The finally block closes the dialog whether the 6000 ms run out or the sleep is
                // interrupted, so closing depends on this timer, not on loadComplete.
                try {


                    // Sleep for 6 seconds
                    sleep(6 * 1000);

                } catch (InterruptedException e) {
                    Log.d("Exception", "Exception" + e);

                } finally {
                    // Close progressdialog
                    mProgressDialog.dismiss();
                }

            }
        };
        // Start the Thread
        myThread.start();

        fabSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readingSetting();
            }
        });

    }



    /**
     * Reads the viewer's current page twice, once to store it and once for the toast text.
     */
    public void saveData(){
        SharedPreferences sp = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CURRENT_PAGES, pdfView4.getCurrentPage());
        editor.apply();
        Toast.makeText(this," تم حفظ صفحة رقم " + pdfView4.getCurrentPage(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns the value saveData stored, or 0 when none exists, and also keeps it in currentPage.
     */
    private int loadData(){
        SharedPreferences sp= getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        currentPage = sp.getInt(CURRENT_PAGES,0);
        return currentPage;

    }



    /**
     * The position of each label in elementes decides which branch of onClick it triggers.
     */
    public void readingSetting(){
        TextView title = new TextView(Main7Activity.this);
        title.setText("الإعدادات");
        title.setPadding(10, 20, 10, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF62C8C4);
        title.setTextSize(23);
        String[] elementes = {"الوضع الليلي", "الوضع الصباحي"};
        AlertDialog.Builder builder = new AlertDialog.Builder(Main7Activity.this);
        builder.setCustomTitle(title);

        builder.setItems(elementes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the first label and turns night rendering on, and index 1 turns it
                // off. Any other index does nothing.
                if (which == 0) {
                    pdfView4.setNightMode(true);

                    Toast.makeText(Main7Activity.this, "تم تفعيل الوضع الليلي", Toast.LENGTH_SHORT).show();
                }
                if (which == 1) {
                    pdfView4.setNightMode(false);
                    Toast.makeText(Main7Activity.this, "تم تفعيل الوضع الصباحي", Toast.LENGTH_SHORT).show();
                }

            }
        });


        builder.create().show();
    }

    /**
     * Stores pageNumberes, which is the last index reported by onPageChanged or the one loaded at
     * start, under the same key onPageChanged already updates.
     */
    public void save(View view) {
        pageSave(pageNumberes);
        Toast.makeText(this, "ثم حفظ الصفحة.", Toast.LENGTH_SHORT).show();
    }

    public void pageLoad() {
        SharedPreferences preferences = getSharedPreferences("savePage7", MODE_PRIVATE);
        // getInt returns its second argument when "page7" is missing, so a first launch keeps the
        // initial 0 and opens on the first page.
        pageNumberes = (preferences.getInt("page7", pageNumberes));
    }


    private void displayFromAsset(int pages) {

        // defaultPage takes a zero-based index. Passing this as both the onPageChange and onLoad
        // listener routes those callbacks to onPageChanged and loadComplete below.
        pdfView4.fromAsset("a7.pdf").defaultPage(pages).enableSwipe(true).swipeHorizontal(false).onPageChange(this)
                .enableAnnotationRendering(true).onLoad(this).scrollHandle(new DefaultScrollHandle(this)).load();

    }

    @Override
    public void loadComplete(int nbPages) {



        PdfDocument.Meta meta = pdfView4.getDocumentMeta();
        printBookmarksTree(pdfView4.getTableOfContents(), "-");

    }

    /**
     * Walks the bookmark outline depth first and adds one dash per level, so a top-level entry
     * logs as "- Title, p 3" and its child as "-- Title, p 4". An empty list logs nothing.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
        for (PdfDocument.Bookmark b : tableOfContents) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Opens an HTTP connection off the main thread and hands the response body to the viewer. The
     * first argument given to execute is the URL.
     */
    class RetrivePdfdStreame extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // A stream is produced only for a 200 reply. Any other status, or an IOException,
                // leaves the result null, and that null is what onPostExecute passes to
                // fromStream.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }

            } catch (IOException e) {

                return null;

            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            pdfView4.fromStream(inputStream).load();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumberes = page;
        // apply updates the in-memory value at once and writes to disk in the background, so
        // saving on every page turn does not wait on storage.
        pageSave(page);
        // The index arrives zero-based, so one is added: page 0 of 12 shows "Page 1 / 12".
        setTitle(String.format("Page %s / %s", page + 1, pageCount));

    }

    /**
     * Writes to the same "savePage7" file and "page7" key that pageLoad reads, so the two names
     * must stay matched.
     */
    public void pageSave(int pag) {
        SharedPreferences preferences = getSharedPreferences("savePage7", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("page7", pag);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // A loading dialog left showing would leak its window with the screen; once closed here,
        // the timer's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
