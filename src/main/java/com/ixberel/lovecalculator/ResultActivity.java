package com.ixberel.lovecalculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.lovecalculator.activity.BaseAdActivity;
import com.ixberel.lovecalculator.permissions.Permission;
import com.ixberel.lovecalculator.util.RateAppHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ResultActivity extends BaseAdActivity implements View.OnClickListener {

    private TextView percentageView, yourNameView, partnerNameView, messageView;
    private ImageView shareButton;
    private String yourName, partnerName;

    private int percentage = 0;

    private void shareImage(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri photoUri = ScreenshotProvider.getUri(file);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, photoUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_img_using)));
    }

    /**
     * Bands are 1 to 59 for message_one and 60 to 79 for message_two. Anything else, including 0,
     * negatives and 80 upward, gets message_three. String.replace swaps every capital A and B in
     * the text. The first name's own capital Bs are held as NUL characters through
     * the B pass, so the name keeps them.
     */
    private void showMessage(int perc) {

        if (perc > 0 && perc < 60) {
            String message = getResources().getString(R.string.message_one);
            if (message.contains("A")) {
                message = message.replace("A", "" + yourName.replace('B', '\u0000'));
            }
            if (message.contains("B")) {
                message = message.replace("B", "" + partnerName).replace('\u0000', 'B');
            }
            messageView.setText(message);
            Log.d("pr", "perc" + perc);
        } else if (perc >= 60 && perc < 80) {
            String message = getResources().getString(R.string.message_two);
            if (message.contains("A")) {
                message = message.replace("A", "" + yourName.replace('B', '\u0000'));
            }
            if (message.contains("B")) {
                message = message.replace("B", "" + partnerName).replace('\u0000', 'B');
            }
            messageView.setText(message);
        } else {
            String message = getResources().getString(R.string.message_three);
            if (message.contains("A")) {
                message = message.replace("A", "" + yourName.replace('B', '\u0000'));
            }
            if (message.contains("B")) {
                message = message.replace("B", "" + partnerName).replace('\u0000', 'B');
            }
            messageView.setText(message);
        }
    }

    private void bindViews() {
        percentageView = (TextView) findViewById(R.id.tv_pResult);
        yourNameView = (TextView) findViewById(R.id.tv_yName);
        partnerNameView = (TextView) findViewById(R.id.tv_pName);
        messageView = (TextView) findViewById(R.id.tv_message);

        shareButton = (ImageView) findViewById(R.id.iv_btnshare);
        shareButton.setOnClickListener(this);
    }

    public void saveAndShare(Bitmap bitmap) {
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        OutputStream outStream = null;

        // An existing file is reused and overwritten by FileOutputStream. Its data is JPEG despite
        // the .png name, matching the image/jpeg share type.
        File file = new File(extStorageDirectory + "/screenshot.png");
        try {
            if (file.exists() || file.createNewFile()) {
                outStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                shareImage(file);
            } else {
                RateAppHelper.showToast(this, "Image file path: " + file + " Not exists.");
            }
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException ignore) {
            }
        }

    }

    public Bitmap captureScreen() {
        // create bitmap screen capture
        View v1 = findViewById(R.id.contentf).getRootView();
        // The drawing cache must be enabled before getDrawingCache. Taking it from the root view
        // captures the whole window.
        v1.setDrawingCacheEnabled(true);
        return v1.getDrawingCache();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btnshare:
                saveAndShare(captureScreen());
                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the flag already holds while the base onCreate runs.
        super.showAdImmediately = true;
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);

        // Must run after setContentView and before the extras are read, because the block below
        // writes into these views.
        bindViews();

        Bundle data = getIntent().getExtras();
        try {
            if (data != null) {
                // If a name extra is missing, getString returns null and this line throws. The
                // catch below logs it, and the rest of the screen stays unfilled.
                yourName = data.getString("first_name").replace(".", " ").trim();
                partnerName = data.getString("second_name").replace(".", " ").trim();
                yourNameView.setText(yourName);
                partnerNameView.setText(partnerName);

                // Defaults to 0 when absent, which later selects message_three.
                percentage = data.getInt("percentage");

                Log.d("PERC", "123/" + percentage);

                // Values 1 to 39 are lifted into 40 to 59 as 40 + p/2 with integer division, so 8
                // becomes 44 and 39 becomes 59. Zero and anything 40 or above are shown unchanged.
                if (percentage > 0 && percentage < 40) {
                    percentage = 40 + percentage / 2;
                    percentageView.setText(percentage + "%");
                } else if (percentage >= 40 && percentage < 60) {
                    percentageView.setText(percentage + "%");
                } else {
                    percentageView.setText(percentage + "%");
                }
                Log.d("PERC", "456/" + percentage);

                showMessage(percentage);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume because saveAndShare writes to the external storage root.
        checkPermissions(new Permission[]{Permission.WRITE_EXTERNAL_STORAGE});
    }


}
