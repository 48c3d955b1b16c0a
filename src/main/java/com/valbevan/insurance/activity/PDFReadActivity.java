/*
 * Renders every page of a local PDF, named by the "path" extra, into a bitmap as wide as the
 * screen. The bitmaps are stacked as image views in a vertical list, and any failure while opening
 * or rendering shows a toast.
 */
package com.valbevan.insurance.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbevan.insurance.R;
import com.valbevan.insurance.utils.StatusBarHelper;

import java.io.File;
import java.io.IOException;

/**
 * 查看下载的保单PDF，逐页显示
 */
public class PDFReadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_pdf_read);
        findViewById(R.id.btn_pdf_back).setOnClickListener(v -> finish());
        LinearLayout pages = findViewById(R.id.ll_pdf_pages);
        // The "path" extra is read before the try block, so the intent must carry it.
        File file = new File(getIntent().getStringExtra("path"));
        // Try-with-resources closes the file descriptor and the renderer once all pages are drawn.
        // The bitmaps stay in memory, held by their views.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio using integer division. A
                    // 1080-pixel-wide screen and a 612×792 page give 1080*792/612 = 1397 pixels.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Rendering draws onto the bitmap as it is, so the bitmap is filled white
                    // first. Without this, areas the page leaves unpainted would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView iv = new ImageView(this);
                    iv.setAdjustViewBounds(true);
                    iv.setImageBitmap(bitmap);
                    pages.addView(iv);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a host without the platform's native PDF renderer (Robolectric)
            e.printStackTrace();
            // An error on any page ends the loop; pages already added stay on screen.
            showToast("文档打开失败");
        }
    }
}
