/*
 * Displays the bundled PDF "a14.pdf" and lets a floating button switch night mode. onCreate shows
 * a loading dialog, reads the stored page with pageLoad, opens the document at that page, and
 * starts a timer that closes the dialog. The viewer then calls back onPageChanged on each page
 * turn and loadComplete once the document is open. saveData and loadData keep a second page record
 * in "shared_prefs2", apart from the one that reopens the document.
 */
package com.veltaria.yassine.hayat_yawmiya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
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
 * Shows the bundled asset "a14.pdf" and reopens it at the last page stored in "savePage14". It
 * stores the page again on every page change, and it passes itself to the viewer builder as both
 * page and load listener.
 */
public class Main14Activity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    /**
     * Log tag for the bookmark lines written by printBookmarksTree.
     */
    public static final String TAG = "Main14Activity";
    PDFView pdfView4;
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;

    private FloatingActionButton fabSetting;
    /**
     * Zero-based page the reader is on; pageLoad and every onPageChanged replace it, and save
     * writes it.
     */
    private int pageNumberes = 0;
    private AdView mAdView;
    /**
     * Used only by saveData and loadData, separate from the "savePage14" record that sets the
     * opening page.
     */
    private static final String SHARED_PREFS = "shared_prefs2";
    private static final String CURRENT_PAGES = "current_pages2";
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        fabSetting = findViewById(R.id.flBtnSetting);
        fabSetting = findViewById(R.id.flBtnSetting);

        pdfView4 = findViewById(R.id.pdf);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Loading Pages");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();

        // pageLoad must run first so pageNumberes holds the stored page when it reaches
        // defaultPage; in the other order the document would always open at page 0.
        pageLoad();
        displayFromAsset(pageNumberes);


        // Dismisses after 6000 ms, not when loading finishes; the finally block also dismisses if
        // the sleep is interrupted.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(6000);
                } catch (InterruptedException e) {
                    Log.d("Exception","Exception" + e);
                } finally {
                    mProgressDialog.dismiss();
                }
            }
        };
        thread.start();

        fabSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readingSetting();
            }
        });

    }

    /**
     * Saves and shows the viewer's zero-based page, so page 5 on screen is stored and announced as
     * 4.
     */
    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGES, pdfView4.getCurrentPage());
        editor.apply();
        Toast.makeText(this, " تم حفظ صفحة رقم " + pdfView4.getCurrentPage(), Toast.LENGTH_SHORT).show();

    }

    /**
     * Returns 0 when nothing was ever saved.
     */
    private int loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        currentPage = sharedPreferences.getInt(CURRENT_PAGES, 0);
        return currentPage;

    }

    /**
     * Builds a two-item list with a centred custom title; choosing an item runs the listener and
     * closes the list.
     */
    public void readingSetting() {
        TextView titleView = new TextView(this);
        titleView.setText("الإعدادات");
        titleView.setPadding(10, 20, 10, 20);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#62c8c4"));
        titleView.setTextSize(23);

        final String[] appearence = {"الوضع الليلي", "الوضع الصباحي"};
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(Main14Activity.this);

        mBuilder.setCustomTitle(titleView);
        // Setting up Single item Selection Using Specific Method
        mBuilder.setItems(appearence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Index 0 turns night mode on and index 1 turns it off; the choice is not written
                // to preferences.
                if (which == 0) {
                    pdfView4.setNightMode(true);
                    Toast.makeText(Main14Activity.this, "تم تفعيل الوضع الليلي", Toast.LENGTH_SHORT).show();
                }
                if (which == 1) {
                    pdfView4.setNightMode(false);
                    Toast.makeText(Main14Activity.this, "تم تفعيل الوضع الصباحي", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Creating an alert Dialog
        android.app.AlertDialog mDialog = mBuilder.create();

        // Showing the above Created Alert Dialog
        mDialog.show();
    }

    /**
     * Writes the value onPageChanged has already saved, then confirms with a toast.
     */
    public void save(View view) {
        pageSave(pageNumberes);
        Toast.makeText(this, "ثم حفظ الصفحة.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The field's current value is the default, so with no record the page stays 0.
     */
    public void pageLoad() {
        SharedPreferences sharedPreferences = getSharedPreferences("savePage14", MODE_PRIVATE);
        pageNumberes = sharedPreferences.getInt("page14", pageNumberes);

    }

    /**
     * load returns at once; the viewer later calls onPageChanged and loadComplete on this
     * activity.
     */
    private void displayFromAsset(int pageNumber) {
        pdfView4.fromAsset("a14.pdf")
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }

    /**
     * Logs the table of contents, starting the bookmark depth at one dash.
     */
    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView4.getDocumentMeta();
        printBookmarksTree(pdfView4.getTableOfContents(), "-");

    }

    /**
     * Depth-first walk that adds one dash per level: a chapter at index 0 logs "- Intro, p 0" and
     * its child at index 2 logs "-- Part, p 2". An empty list logs nothing.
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
     * page is zero-based, so page 4 of 120 shows "Page 5 / 120"; saving on every turn makes the
     * reopen point follow the last page viewed.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumberes = page;
        pageSave(page);
        setTitle(String.format("Page %s / %s", page + 1, pageCount));
    }

    /**
     * apply queues the disk write but updates the in-memory value at once.
     */
    public void pageSave(int pageNumber) {
        SharedPreferences sharedPreferences = getSharedPreferences("savePage14", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = sharedPreferences.edit();
        myEditor.putInt("page14", pageNumber);
        myEditor.apply();
    }


    /**
     * Fetches a PDF from strings[0] off the UI thread and hands the stream to the viewer on the UI
     * thread.
     */
    class RetrivePdfdStreame extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only HTTP 200 yields a stream; other codes, a malformed URL or a network error
                // give null.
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
    protected void onDestroy() {
        // A loading dialog left showing would leak its window with the screen; once closed here,
        // the timer's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
