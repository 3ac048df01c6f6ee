/*
 * Shows a bundled PDF book and reopens it at the page last reached. onCreate reads the saved page
 * index from the "savePage18" store and gives it to the viewer as the starting page. The viewer's
 * page-change callback then writes every new page back to that store and updates the title. A
 * progress dialog covers the first six seconds of loading, and a floating button opens a choice
 * between night and normal rendering. A separate store used by saveData and loadData, plus an
 * inner AsyncTask that loads a PDF over HTTP into the same view, round out the class.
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

public class Main18Activity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener {

    public static final String TAG = "Main18Activity";

    /**
     * Used only by saveData and loadData, apart from the "savePage18" store that pageLoad and
     * pageSave share, so the two saved pages never overwrite each other.
     */
    private static final String SHARED_PREFS = "shared_prefs2";
    private static final String CURRENT_PAGES ="current_pages2";

    private AdView mAdView;
    private FloatingActionButton fabSetting;

    ProgressDialog mProgressDialog;
    ProgressBar progressBar;

    private int pageNumberes = 0;
    private int currentPage;

    PDFView pdfView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        fabSetting = findViewById(R.id.flBtnSetting);

        fabSetting = findViewById(R.id.flBtnSetting);

        pdfView4 = findViewById(R.id.pdf);

        mProgressDialog = new ProgressDialog(Main18Activity.this);
        mProgressDialog.setTitle("Loading Pages");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // pageLoad must run before displayFromAsset, or the book would open at page 0 instead of
        // the saved page.
        mProgressDialog.show();
        //=========================page load =====================================================
        pageLoad();
        //=========================page load =====================================================
        displayFromAsset(pageNumberes);

        // Dismiss the loading dialog after a fixed delay
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The wait is a fixed six seconds whatever the real load time, and the finally
                    // block closes the dialog even when the sleep is interrupted.
                    sleep(6000);

                } catch (InterruptedException e) {
                    Log.d("Exception", "Exception" + e);
                } finally {
                    mProgressDialog.dismiss();

                }

            }
        };
        thread.start();

        fabSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                readingSetting();
            }
        });

    }


    /**
     * Saves the viewer's current zero-based page under "current_pages2" and toasts that number;
     * apply writes in the background without blocking.
     */
    public void saveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(CURRENT_PAGES,pdfView4.getCurrentPage());

        editor.apply();

        Toast.makeText(this," تم حفظ صفحة رقم "+pdfView4.getCurrentPage(),Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns what saveData stored, or 0 when nothing was saved, caching it in currentPage.
     */
    private int loadData(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        currentPage = sharedPreferences.getInt(CURRENT_PAGES,0);

        return  currentPage;
    }

    /**
     * A list dialog with a centred custom title: item 0 turns night rendering on, item 1 turns it
     * off, each confirmed by a toast.
     */
    public void readingSetting() {

        TextView myMsg = new TextView(Main18Activity.this);
        myMsg.setText("الإعدادات");
        myMsg.setPadding(10, 20, 10, 20);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextColor(0xFF62C8C4);
        myMsg.setTextSize(23);

        String[] option = {"الوضع الليلي","الوضع الصباحي"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(Main18Activity.this);
        dialog.setCustomTitle(myMsg);
        dialog.setItems(option, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {

                    pdfView4.setNightMode(true);
                    Toast.makeText(Main18Activity.this,"تم تفعيل الوضع الليلي",Toast.LENGTH_SHORT).show();
                }
                if (which == 1) {
                    pdfView4.setNightMode(false);
                    Toast.makeText(Main18Activity.this,"تم تفعيل الوضع الصباحي",Toast.LENGTH_SHORT).show();
                }

            }
        });

        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }




    /**
     * onPageChanged already saves on each page turn, so this normally rewrites the same value.
     */
    public void save (View view) {
        pageSave(pageNumberes);
        Toast.makeText(this,"ثم حفظ الصفحة.",Toast.LENGTH_SHORT).show();
    }




    /**
     * The fallback is the field itself, 0 on a fresh activity, so a first launch opens page 0.
     */
    public void pageLoad() {

        SharedPreferences sharedPreferences = getSharedPreferences("savePage18",MODE_PRIVATE);
        pageNumberes = sharedPreferences.getInt("page18",pageNumberes);
    }

    /**
     * The parameter hides the field and becomes the opening page; scrolling is vertical and this
     * activity receives page-change and load callbacks.
     */
    private void displayFromAsset(int pageNumberes) {

        pdfView4.fromAsset("a18.pdf")
                .defaultPage(pageNumberes)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView4.getDocumentMeta();

        printBookmarksTree(pdfView4.getTableOfContents(), "-");

    }
    /**
     * Depth-first, one more dash per level: a top bookmark at index 3 logs "- Title, p 3", its
     * child "-- Title, p 5".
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
     * The page is zero-based, so page 0 of 120 shows "Page 1 / 120"; saving here is what lets
     * pageLoad resume at this page.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

        pageNumberes = page;
        pageSave(page);

        setTitle(String.format("Page %s / %s", page + 1, pageCount));

    }

    /**
     * Writes the key pageLoad reads.
     */
    public void pageSave (int pageNumberes) {

        SharedPreferences sharedPreferences = getSharedPreferences("savePage18",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("page18", pageNumberes);
        editor.apply();
    }

    /**
     * Opens a URL off the UI thread and shows the result in pdfView4.
     */
    class RetrivePdfdStreame extends AsyncTask<String, Void, InputStream >
    {
        @Override
        protected InputStream doInBackground(String... strings) {

            InputStream in = null;

            try{
                URL url = new URL(strings [0]);
                HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
                // Only a 200 response yields a stream; other codes leave it null, and an
                // IOException also returns null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                }
            }catch (IOException e){
                return null;
            }

            return in;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            // Runs on the UI thread, so touching the view is allowed.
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
